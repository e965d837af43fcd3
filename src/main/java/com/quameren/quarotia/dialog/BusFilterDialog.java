/*
 * Lets the user pick bus firms, a seat layout and a sort order, then reports the choice. The
 * caller's firm map is kept as selectedFirms, while the FirmSelectionAdapter works on a copy, so
 * ticking firms changes nothing outside the dialog until apply succeeds. Apply requires at least
 * one selected firm. It then writes the adapter's selections back into the caller's map in place,
 * passes the seat and sort choices to the FilterListener as integer codes, and closes the dialog.
 * updateFilters loads new data so the same dialog can be reused.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;

import com.quameren.quarotia.adapter.FirmSelectionAdapter;
import app.base.core.view.decoration.SpacingDecoration;
import app.ui.common.widget.message.MessageDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusFilterDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.busFirmsList)
    public RecyclerView busFirmsList;
    @BindView(R.id.firmaHepsiButton)
    public View firmaHepsiButton;
    @BindView(R.id.firmaHicbiriButton)
    public View firmaHicbiriButton;
    @BindView(R.id.koltukHepsi)
    public RadioButton koltukHepsi;
    @BindView(R.id.koltuk2_1)
    public RadioButton koltuk2_1;
    @BindView(R.id.koltuk2_2)
    public RadioButton koltuk2_2;
    @BindView(R.id.siralamaSaat)
    public RadioButton siralamaSaat;
    @BindView(R.id.siralamaFiyat)
    public RadioButton siralamaFiyat;
    @BindView(R.id.applyButton)
    public View applyButton;
    public RecyclerView.LayoutManager layoutManager;
    public Context context;
    public FirmSelectionAdapter firmAdapter;
    /**
     * This is the caller's own map, kept by reference and not copied, and it is cleared and
     * refilled on apply.
     */
    public HashMap<String, Boolean> selectedFirms;
    public FilterListener listener;

    public BusFilterDialog(Context context, HashMap<String, Boolean> firmFilter,
                           ArrayList<String> firms) {
        super(context);
        this.context = context;
        selectedFirms = firmFilter;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bus_filter);
        ButterKnife.bind(this);

        firmaHepsiButton.setOnClickListener(this);
        firmaHicbiriButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);


        // The adapter gets copies of the map and list, so its edits, including select all and
        // select none, stay local until apply.
        firmAdapter = new FirmSelectionAdapter(context, new HashMap<String, Boolean>(firmFilter),
                new ArrayList<String>(firms));
        layoutManager = new LinearLayoutManager(context);
        busFirmsList.setLayoutManager(layoutManager);
        busFirmsList.setItemAnimator(new DefaultItemAnimator());
        busFirmsList.addItemDecoration(new SpacingDecoration(context, DividerItemDecoration.VERTICAL, 0f, 0f));
        busFirmsList.setAdapter(firmAdapter);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Like the constructor, keeps the new map by reference and gives the adapter copies;
     * notifyDataSetChanged then redraws the list.
     */
    public void updateFilters(HashMap<String, Boolean> filterList, ArrayList<String> firmsList) {
        selectedFirms = filterList;
        firmAdapter.setData(new HashMap<String, Boolean>(filterList), new ArrayList<String>(firmsList));
        firmAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firmaHepsiButton:
                firmAdapter.selectAll();
                break;

            case R.id.firmaHicbiriButton:
                firmAdapter.deselectAll();
                break;

            case R.id.applyButton:
                boolean ok = false;
                // One true entry is enough. An empty or all-false selection shows the warning and
                // leaves the dialog open.
                for (Map.Entry<String, Boolean> entry : firmAdapter.getSelections().entrySet()) {
                    if (entry.getValue()) {
                        ok = true;
                        break;
                    }
                }
                if (!ok) {
                    MessageDialogs.getInstance().showMessage(context, context.getString(R.string.bus_filter_error_min),
                            R.drawable.warning_icon);
                    break;
                }
                // Clearing before putAll removes firms that are no longer among the adapter's
                // selections, since putAll alone would only overwrite keys that are present.
                selectedFirms.clear();
                selectedFirms.putAll(firmAdapter.getSelections());
                if (listener != null) {
                    int filter1 = 0;
                    // Seat code: 0 when koltukHepsi is checked, 1 when koltuk2_1 is checked,
                    // otherwise 2, so any state with both of those unchecked yields 2.
                    if (!koltukHepsi.isChecked()) {
                        if (koltuk2_1.isChecked()) {
                            filter1 = 1;
                        } else {
                            filter1 = 2;
                        }
                    }
                    int filter2 = 0;
                    // Sort code: 0 when siralamaSaat is checked, otherwise 1.
                    if (!siralamaSaat.isChecked()) {
                        filter2 = 1;
                    }
                    listener.onFilterApplied(filter1, filter2);
                }

                // Runs whether or not a listener is set, and by this point the firm map has
                // already been updated.
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface FilterListener {
        void onFilterApplied(int seatTypeFilter, int sortTypeFilter);
    }
}
