/*
 * Assigns BusFilterDialog's views, looked up by id inside the given root, to its public fields.
 * The list and radio buttons are typed to their classes, and the three buttons are left as plain
 * View. No click listeners are added here, because BusFilterDialog registers itself for its
 * buttons in its constructor. unbind leaves every field in place.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class BusFilterDialog_ViewBinding implements Unbinder {
    public BusFilterDialog_ViewBinding(BusFilterDialog target, View source) {
        target.busFirmsList = Utils.findRequiredViewAsType(source, R.id.busFirmsList, "field 'busFirmsList'", RecyclerView.class);
        target.firmaHepsiButton = Utils.findRequiredView(source, R.id.firmaHepsiButton, "field 'firmaHepsiButton'");
        target.firmaHicbiriButton = Utils.findRequiredView(source, R.id.firmaHicbiriButton, "field 'firmaHicbiriButton'");
        target.koltukHepsi = Utils.findRequiredViewAsType(source, R.id.koltukHepsi, "field 'koltukHepsi'", RadioButton.class);
        target.koltuk2_1 = Utils.findRequiredViewAsType(source, R.id.koltuk2_1, "field 'koltuk2_1'", RadioButton.class);
        target.koltuk2_2 = Utils.findRequiredViewAsType(source, R.id.koltuk2_2, "field 'koltuk2_2'", RadioButton.class);
        target.siralamaSaat = Utils.findRequiredViewAsType(source, R.id.siralamaSaat, "field 'siralamaSaat'", RadioButton.class);
        target.siralamaFiyat = Utils.findRequiredViewAsType(source, R.id.siralamaFiyat, "field 'siralamaFiyat'", RadioButton.class);
        target.applyButton = Utils.findRequiredView(source, R.id.applyButton, "field 'applyButton'");
    }

    @Override
    public void unbind() {
    }
}
