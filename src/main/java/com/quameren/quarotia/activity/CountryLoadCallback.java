/*
 * Finishes a country load started by CountryCheckListener. It fills that form's selector from the
 * activity's list, or shows an error and unticks the box.
 */
package com.quameren.quarotia.activity;

import android.widget.CompoundButton;

import app.ui.common.widget.message.MessageDialogs;

import com.quameren.quarotia.R;

import core.client.common.service.PnrService;

public class CountryLoadCallback implements PnrService.CountriesCallback {
    private final CompoundButton button;
    private final CountryCheckListener listener;

    public CountryLoadCallback(CountryCheckListener listener, CompoundButton button) {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void onComplete() {
        if (listener.activity.getCountries() != null && listener.activity.getCountries().size() != 0) {
            listener.selector.setCountries(listener.activity.getCountries());
        } else {
            MessageDialogs.getInstance().showMessage(listener.activity, listener.activity.getString(R.string.error), R.drawable.error_icon);
            // Unticking fires the listener again, which hides the passport block and shows the ID
            // field again.
            button.setChecked(false);
        }
    }
}
