/*
 * Looks up each view AddPassengerDialog needs by id inside the given root view and assigns it to
 * the dialog's public fields, using required lookups typed to each field's class. It also attaches
 * click handlers to the cancel and accept buttons, which call onCancel and onApply. These handlers
 * are DebouncingOnClickListener, which drops rapid repeat clicks. unbind does nothing, so the
 * fields and listeners stay set.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.CustomCheckBox;
import com.quameren.quarotia.customview.edittext.MaskedEditText;

public class AddPassengerDialog_ViewBinding implements Unbinder {

    public AddPassengerDialog_ViewBinding(final AddPassengerDialog target, View source) {

        target.isim = Utils.findRequiredViewAsType(source, R.id.isim, "field 'isim'", EditText.class);
        target.soyisim = Utils.findRequiredViewAsType(source, R.id.soyisim, "field 'soyisim'", EditText.class);
        target.cinsiyet = Utils.findRequiredViewAsType(source, R.id.cinsiyet, "field 'cinsiyet'", TextView.class);
        target.dogumTarih = Utils.findRequiredViewAsType(source, R.id.dogumTarih, "field 'dogumTarih'", MaskedEditText.class);
        target.tcno = Utils.findRequiredViewAsType(source, R.id.tcno, "field 'tcno'", EditText.class);
        // The field name and the id differ here: the view with id tcYokCheck goes into tcDegil.
        target.tcDegil = Utils.findRequiredViewAsType(source, R.id.tcYokCheck, "field 'tcDegil'", CustomCheckBox.class);

        Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancel'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancel();
            }
        });
        Utils.findRequiredView(source, R.id.acceptButton, "method 'onApply'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onApply();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
