/*
 * Copies each view the fragment marks with @BindView out of the inflated layout into the matching
 * fragment field. ButterKnife.bind in BusMainFragment.onCreateView finds this class by its name
 * and runs its constructor. Every lookup is required: a missing ID throws IllegalStateException,
 * and the description string names the field in the message. A new @BindView field in the fragment
 * needs its own line here, or it stays null.
 */
package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

public class BusMainFragment_ViewBinding implements Unbinder {
    /**
     * Plain View fields use findRequiredView. Typed fields use findRequiredViewAsType, which also
     * casts the view it finds and fails the same way if the view is not of the given class, for
     * example when the layout swaps a TextView for another widget type.
     */
    public BusMainFragment_ViewBinding(BusMainFragment busMainFragment, View view) {
        busMainFragment.fromDateButton = Utils.findRequiredView(view, R.id.fromDateButton, "field 'fromDateButton'");
        busMainFragment.fromDayOfMonthText = Utils.findRequiredViewAsType(view, R.id.fromDayOfMonthText, "field 'fromDayOfMonthText'", TextView.class);
        busMainFragment.fromDateText = Utils.findRequiredViewAsType(view, R.id.fromDateText, "field 'fromDateText'", TextView.class);
        busMainFragment.fromDayText = Utils.findRequiredViewAsType(view, R.id.fromDayText, "field 'fromDayText'", TextView.class);
        busMainFragment.toDateButton = Utils.findRequiredView(view, R.id.toDateButton, "field 'toDateButton'");
        busMainFragment.toDayOfMonthText = Utils.findRequiredViewAsType(view, R.id.toDayOfMonthText, "field 'toDayOfMonthText'", TextView.class);
        busMainFragment.toDateText = Utils.findRequiredViewAsType(view, R.id.toDateText, "field 'toDateText'", TextView.class);
        busMainFragment.toDayText = Utils.findRequiredViewAsType(view, R.id.toDayText, "field 'toDayText'", TextView.class);
        busMainFragment.gidisDonusText = Utils.findRequiredViewAsType(view, R.id.gidisDonusText, "field 'gidisDonusText'", TextView.class);
        busMainFragment.gidisDonusRadio = Utils.findRequiredViewAsType(view, R.id.gidisDonusRadio, "field 'gidisDonusRadio'", RadioButton.class);
        busMainFragment.tekYonRadio = Utils.findRequiredViewAsType(view, R.id.tekYonRadio, "field 'tekYonRadio'", RadioButton.class);
        busMainFragment.kalkisAdiButton = Utils.findRequiredView(view, R.id.kalkisAdiButton, "field 'kalkisAdiButton'");
        busMainFragment.kalkisAdiText = Utils.findRequiredViewAsType(view, R.id.kalkisAdiText, "field 'kalkisAdiText'", TextView.class);
        busMainFragment.kalkisAdiInfoText = Utils.findRequiredViewAsType(view, R.id.kalkisAdiInfoText, "field 'kalkisAdiInfoText'", TextView.class);
        busMainFragment.varisAdiButton = Utils.findRequiredView(view, R.id.varisAdiButton, "field 'varisAdiButton'");
        busMainFragment.varisAdiText = Utils.findRequiredViewAsType(view, R.id.varisAdiText, "field 'varisAdiText'", TextView.class);
        busMainFragment.varisAdiInfoText = Utils.findRequiredViewAsType(view, R.id.varisAdiInfoText, "field 'varisAdiInfoText'", TextView.class);
        // Containers and buttons are bound as plain View, because the fragment only changes their
        // visibility, posts to them or attaches click listeners to them.
        busMainFragment.radioContainer = Utils.findRequiredView(view, R.id.radioContainer, "field 'radioContainer'");
        busMainFragment.cancelToButton = Utils.findRequiredView(view, R.id.cancelToButton, "field 'cancelToButton'");
        busMainFragment.biletalButton = Utils.findRequiredView(view, R.id.biletalButton, "field 'biletalButton'");
        busMainFragment.biletalBtnContainer = Utils.findRequiredView(view, R.id.biletalBtnContainer, "field 'biletalBtnContainer'");
        busMainFragment.changeButton = Utils.findRequiredView(view, R.id.changeButton, "field 'changeButton'");
        busMainFragment.changeImage = Utils.findRequiredViewAsType(view, R.id.changeImage, "field 'changeImage'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
