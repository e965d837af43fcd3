/*
 * Lets the user narrow a flight list by airline and by direct or connecting flights, and choose to
 * sort by time or by price. The dialog works on a copy of the caller's firm map held by
 * FirmSelectionAdapter, and the select-all and select-none buttons change only that copy. When
 * apply is pressed and at least one firm is ticked, the copy is written back into the caller's
 * map. The flight and sort choices then go to the FilterListener as small integer codes, and the
 * dialog closes.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.quameren.quarotia.adapter.FirmSelectionAdapter;
import app.base.core.view.decoration.SpacingDecoration;
import app.ui.common.widget.message.MessageDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FlightFilterDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.flightFirmList)
    public RecyclerView flightFirmList;

    public RecyclerView.LayoutManager layoutManager;

    public FirmSelectionAdapter firmAdapter;

    @BindView(R.id.firmaHepsiButton)
    public View firmaHepsiButton;

    @BindView(R.id.firmaHicbiriButton)
    public View firmaHicbiriButton;

    @BindView(R.id.ucusHepsi)
    public RadioButton ucusHepsi;

    @BindView(R.id.ucusDirekt)
    public RadioButton ucusDirekt;

    @BindView(R.id.ucusAktarma)
    public RadioButton ucusAktarma;

    @BindView(R.id.siralamaSaat)
    public RadioButton siralamaSaat;

    @BindView(R.id.siralamaFiyat)
    public RadioButton siralamaFiyat;

    @BindView(R.id.applyButton)
    public View applyButton;


    public interface FilterListener{
        void onFilterApplied(int ucusTip, int siralamaTip);
    }

    public FilterListener filterListener;

    /**
     * The caller's own map. It is left untouched while the user toggles firms and is overwritten
     * only on a valid apply, so the caller sees the new selection through its own reference.
     */
    public HashMap<String, Boolean> firmSelection;

    // 0 = all flights, 1 = direct, 2 = with transfer
    public int filterType = 0;

    /**
     * Builds the whole dialog: the title feature is dropped before setContentView, the views are
     * bound, and clicks on the three buttons come back to onClick below.
     */
    public FlightFilterDialog(Context context, HashMap<String, Boolean> firmSelection, ArrayList<String> bagajUcreti, int filterType ) {
        super(context);

        this.context = context;

        this.firmSelection = firmSelection;
        this.filterType = filterType;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_flight_filter);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        firmaHepsiButton.setOnClickListener(this);
        firmaHicbiriButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // Maps the code to a radio button. Any value other than 0, 1 or 2 checks none of them here
        // and leaves the layout's default.
        if( this.filterType == 0 ){
            ucusHepsi.setChecked(true);
        } else if( this.filterType == 2 ){
            ucusAktarma.setChecked(true);
        } else if( this.filterType == 1 ){
            ucusDirekt.setChecked(true);
        }


        // The adapter gets new copies of the map and the list, so toggles in the list do not reach
        // firmSelection until apply. The copies hold only Strings and Booleans, which cannot be
        // changed in place.
        this.firmAdapter = new FirmSelectionAdapter( context, new HashMap<String, Boolean>( firmSelection ), new ArrayList<>(bagajUcreti));
        this.layoutManager = new LinearLayoutManager( context );
        flightFirmList.setLayoutManager( layoutManager );

        flightFirmList.setItemAnimator(new DefaultItemAnimator());
        flightFirmList.addItemDecoration(new SpacingDecoration( context , 1 , 0.0F , 0.0F ));
        flightFirmList.setAdapter( firmAdapter );
    }

    /**
     * Works like the main constructor and also ticks the price sort when fiyat is true; when it is
     * false, the sort buttons keep their layout default.
     */
    public FlightFilterDialog(Context context, HashMap<String, Boolean> firmSelection, ArrayList<String> bagajUcreti, int filterType , boolean fiyat ) {
        this( context , firmSelection , bagajUcreti ,filterType );

        if( fiyat ){
            siralamaFiyat.setChecked(true);
        }
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Replaces the stored map reference and gives the adapter new copies, so the list redraws with
     * the new firms and the next apply writes into the map passed in here.
     */
    public void updateFirms( HashMap<String, Boolean> firmSelection , ArrayList<String> bagajUcretContainer ){

        this.firmSelection = firmSelection;
        this.firmAdapter.setData(new HashMap<String,Boolean>( firmSelection ), new ArrayList<>( bagajUcretContainer ) );
        this.firmAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same code-to-button mapping as the constructor, so one dialog can be reused with a
     * new flight type.
     */
    public void setFilterType( int filterType ){

        this.filterType = filterType;

        if( this.filterType == 0 ){
            ucusHepsi.setChecked(true);
        } else if( this.filterType == 2 ){
            ucusAktarma.setChecked(true);
        } else if( this.filterType == 1 ){
            ucusDirekt.setChecked(true);
        }
    }

    /**
     * Used in onClick to look up strings and to show the error message.
     */
    public Context context;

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

                // At least one firm has to stay selected
                boolean hasSelection = false;
                // Scans the adapter's copy and stops at the first firm whose value is true; an
                // empty map counts as no selection and blocks apply.
                Iterator<Map.Entry<String, Boolean>> iter = firmAdapter.getSelections().entrySet().iterator();

                while (iter.hasNext()) {
                    Map.Entry<String, Boolean> entry = iter.next();

                    if( entry.getValue() )  {
                        hasSelection = true;
                        break;
                    }
                }

                if( !hasSelection ){
                    // After the message, the dialog stays open and the user's toggles are kept.
                    MessageDialogs.getInstance().showMessage( context, context.getString( R.string.bus_filter_error_min ), R.drawable.warning_icon );
                    return;
                }


                // clear followed by putAll replaces the caller's contents in place, so firms
                // missing from the adapter's map are removed instead of keeping their old values.
                firmSelection.clear();
                firmSelection.putAll( firmAdapter.getSelections()  );

                // Example: with ucusAktarma checked, ucusTip is 2; with ucusDirekt, 1; with
                // ucusHepsi, 0. With siralamaSaat checked, secimTip is 0, and otherwise it is 1.
                int secimTip = 0;
                int ucusTip = 0;

                // ucusTip falls to 1 whenever neither the all nor the transfer button is checked,
                // and that includes the case where no flight radio is checked at all.
                if( !ucusHepsi.isChecked() ){

                    if( ucusAktarma.isChecked() ){
                        ucusTip = 2;
                    } else {
                        ucusTip = 1;
                    }
                }

                // secimTip becomes 1 whenever the time sort is unchecked, which covers the price
                // sort being checked.
                if( !siralamaSaat.isChecked() ){
                    secimTip = 1;
                }

                // The map has already been updated when the listener runs, so the listener can
                // read the new firm selection.
                if( filterListener != null ){
                    filterListener.onFilterApplied( ucusTip , secimTip );
                }

                dismiss();

                break;
        }
    }
}
