/*
 * Switches a passenger form between ID-number entry and passport entry when its checkbox changes.
 * Checking shows the passport block and hides the ID field. If the activity has no country list
 * yet, it loads one through CountryLoadCallback, which may untick the box again.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quameren.quarotia.customview.CountrySelector;

public class CountryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BusPassengerActivity activity;
    final LinearLayout layout;
    final EditText tcEdit;
    final CountrySelector selector;

    public CountryCheckListener(BusPassengerActivity activity, LinearLayout layout, EditText tcEdit, CountrySelector selector) {
        this.activity = activity;
        this.layout = layout;
        this.tcEdit = tcEdit;
        this.selector = selector;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            layout.setVisibility(View.VISIBLE);
            tcEdit.setVisibility(View.GONE);
            // The list is fetched only while none is cached; later checks reuse it.
            if (activity.getCountries() == null || activity.getCountries().size() == 0) {
                activity.loadCountries(new CountryLoadCallback(this, buttonView));
            }
        } else {
            layout.setVisibility(View.GONE);
            tcEdit.setVisibility(View.VISIBLE);
        }
    }
}
