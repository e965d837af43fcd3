/*
 * Binds the dialog's annotated view fields to their views by id inside the given root view,
 * filling each public field in turn. Each lookup goes through ButterKnife's Utils, which raises an
 * error naming the field in the quoted text when the id is missing or, for typed lookups, has the
 * wrong class.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

/**
 * Built during binding; holds no reference to the dialog or its views.
 */
public class IdoPassengersDialog_ViewBinding implements Unbinder {

    /** IDO Yolcu Seç Dialog için Görünüm Bağlama Sınıfı */

    public IdoPassengersDialog_ViewBinding(IdoPassengersDialog dialog, View view) {

        // görünümlerin uygun görünüm grupları ile ilişkilendirilmesi
        dialog.yetiskinSpinner = Utils.findRequiredViewAsType(view, R.id.yetiskinSpinner, "field 'yetiskinSpinner'", Spinner.class);
        // Typed lookups cast to Spinner or TextView so the fields can be assigned without a cast.
        dialog.cocukSpinner = Utils.findRequiredViewAsType(view, R.id.cocukSpinner, "field 'cocukSpinner'", Spinner.class);
        dialog.basinSpinner = Utils.findRequiredViewAsType(view, R.id.basinSpinner, "field 'basinSpinner'", Spinner.class);
        dialog.yasliSpinner = Utils.findRequiredViewAsType(view, R.id.yasliSpinner, "field 'yasliSpinner'", Spinner.class);
        dialog.ogrenciSpinner = Utils.findRequiredViewAsType(view, R.id.ogrenciSpinner, "field 'ogrenciSpinner'", Spinner.class);
        dialog.gaziSpinner = Utils.findRequiredViewAsType(view, R.id.gaziSpinner, "field 'gaziSpinner'", Spinner.class);
        dialog.engelliSpinner = Utils.findRequiredViewAsType(view, R.id.engelliSpinner, "field 'engelliSpinner'", Spinner.class);
        dialog.aracTipSelector = Utils.findRequiredViewAsType(view, R.id.aracTipSelector, "field 'aracTipSelector'", TextView.class);
        dialog.aracSayiSpinner = Utils.findRequiredViewAsType(view, R.id.aracSayiSpinner, "field 'aracSayiSpinner'", Spinner.class);
        dialog.yetiskinAracSpinner = Utils.findRequiredViewAsType(view, R.id.yetiskinAracSpinner, "field 'yetiskinAracSpinner'", Spinner.class);
        dialog.cocukAracSpinner = Utils.findRequiredViewAsType(view, R.id.cocukAracSpinner, "field 'cocukAracSpinner'", Spinner.class);
        // Containers and mode buttons are bound as plain View because the dialog only changes
        // their visibility, alpha and click listener.
        dialog.withCarContainer = Utils.findRequiredView(view, R.id.withCarContainer, "field 'withCarContainer'");
        dialog.withoutCarContainer = Utils.findRequiredView(view, R.id.withoutCarContainer, "field 'withoutCarContainer'");
        dialog.withCarButton = Utils.findRequiredView(view, R.id.withCarButton, "field 'withCarButton'");
        dialog.withoutCarButton = Utils.findRequiredView(view, R.id.withoutCarButton, "field 'withoutCarButton'");
        // loadingArea must exist in the layout, since the dialog shows it while data loads.
        dialog.loadingArea = Utils.findRequiredView(view, R.id.loadingArea, "field 'loadingArea'");
    }

    /**
     * Does nothing, so the dialog's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }

}
