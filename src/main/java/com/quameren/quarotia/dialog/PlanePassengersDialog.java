/*
 * Lets the user choose a count for each of seven passenger kinds with spinners and pick
 * sinifBusiness or sinifEkonomi, then checks the totals and reports them to listener. Each
 * spinner's selected position is used directly as its count, so position n of plane_pass_counts
 * must stand for n passengers. The constructor stores its arguments, then setupView builds the
 * view, preselects counts from passengerCounts and calls show itself, so creating the dialog is
 * enough to display it. A valid apply calls the listener and then hide.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;

import com.quameren.quarotia.adapter.StringSpinnerAdapter;
import app.ui.common.widget.message.MessageDialogs;

import java.util.Arrays;
import java.util.HashMap;

public class PlanePassengersDialog extends Dialog {
    @BindView(R.id.yetiskinSpinner)
    public Spinner yetiskinSpinner;
    @BindView(R.id.cocukSpinner)
    public Spinner cocukSpinner;
    @BindView(R.id.bebekSpinner)
    public Spinner bebekSpinner;
    @BindView(R.id.yasliSpinner)
    public Spinner yasliSpinner;
    @BindView(R.id.ogrenciSpinner)
    public Spinner ogrenciSpinner;
    @BindView(R.id.gencSpinner)
    public Spinner gencSpinner;
    @BindView(R.id.askerSpinner)
    public Spinner askerSpinner;
    @BindView(R.id.sinifBusiness)
    public RadioButton sinifBusiness;
    @BindView(R.id.sinifEkonomi)
    public RadioButton sinifEkonomi;
    @BindView(R.id.domesticContainer)
    public View domesticContainer;
    public PassengerListener listener;
    public HashMap<String, Integer> passengerCounts;
    public boolean domestic=true;
    /**
     * 2 stands for sinifBusiness and 3 for sinifEkonomi; apply overwrites it from the radio
     * buttons.
     */
    public int classType=3;

    public PlanePassengersDialog(Context context, PassengerListener listener, HashMap<String, Integer> passengerCounts, int classType, boolean domestic) {
        super(context);
        this.listener=listener;
        this.passengerCounts=passengerCounts;
        this.domestic=domestic;
        this.classType=classType;
        setupView(context);
    }

    public void setupView(Context context){

        this.listener =listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Field binding below depends on this layout holding every bound id, including
        // domesticContainer.
        setContentView(R.layout.dailog_plane_passenger);
        ButterKnife.bind(this);
        if(domestic)
            domesticContainer.setVisibility(View.VISIBLE);
        else
            domesticContainer.setVisibility(View.GONE);
        populateSpinners(context);
        // Only 2 checks sinifBusiness; any other value leaves the radio buttons as the layout sets
        // them.
        if(this.classType==2)
            sinifBusiness.setChecked(true);

        findViewById(R.id.applyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // count totals all seven kinds, cocukSayi adds bebek and cocuk, and yetiskinSayi
                // adds yetiskin, yasli, ogrenci, genc and asker.
                int count=0;
                int cocukSayi=0;
                int yetiskinSayi=0;
                count+=yetiskinSpinner.getSelectedItemPosition();
                count+=cocukSpinner.getSelectedItemPosition();
                count+=bebekSpinner.getSelectedItemPosition();
                count+=yasliSpinner.getSelectedItemPosition();
                count+=ogrenciSpinner.getSelectedItemPosition();
                count+=gencSpinner.getSelectedItemPosition();
                count+=askerSpinner.getSelectedItemPosition();

                cocukSayi+=bebekSpinner.getSelectedItemPosition();
                cocukSayi+=cocukSpinner.getSelectedItemPosition();

                yetiskinSayi+=yetiskinSpinner.getSelectedItemPosition();
                yetiskinSayi+=yasliSpinner.getSelectedItemPosition();
                yetiskinSayi+=ogrenciSpinner.getSelectedItemPosition();
                yetiskinSayi+=gencSpinner.getSelectedItemPosition();
                yetiskinSayi+=askerSpinner.getSelectedItemPosition();


                // The checks run in this order and the first failure returns. Example: yetiskin 4
                // plus ogrenci 4 gives count 8 and is rejected. Example: yetiskin 1 and bebek 2
                // passes the first three checks, then fails at the bebek check because 2 > 1.
                if(count>7){
                    MessageDialogs.getInstance().showMessage(context,context.getResources().getString(R.string.error_max_7_plane_passenger),R.drawable.warning_icon);
                    return;
                }
                if(count==0){
                    MessageDialogs.getInstance().showMessage(context,context.getResources().getString(R.string.error_min_plane_passenger),R.drawable.warning_icon);
                    return;
                }
                // Any cocuk or bebek passenger needs at least one passenger from the yetiskinSayi
                // group.
                if(cocukSayi>0&&yetiskinSayi==0){
                    MessageDialogs.getInstance().showMessage(context,context.getResources().getString(R.string.error_passenger_child_plane),R.drawable.warning_icon);
                    return;
                }
                // Each bebek needs its own passenger from the yetiskinSayi group.
                if(bebekSpinner.getSelectedItemPosition()>yetiskinSayi){
                    MessageDialogs.getInstance().showMessage(context,context.getResources().getString(R.string.error_passenger_baby_count),R.drawable.warning_icon);
                    return;
                }
                // Anything other than sinifEkonomi being checked counts as 2.
                classType=sinifEkonomi.isChecked()?3:2;
                if (listener != null)
                    listener.onPassengersSelected(yetiskinSpinner.getSelectedItemPosition(), cocukSpinner.getSelectedItemPosition(), bebekSpinner.getSelectedItemPosition(), yasliSpinner.getSelectedItemPosition(), ogrenciSpinner.getSelectedItemPosition(), gencSpinner.getSelectedItemPosition(), askerSpinner.getSelectedItemPosition(),classType);
                // hide takes the window off screen without dismissing, so the same instance and
                // its selections stay in place.
                hide();
            }
        });
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setupView shows the dialog itself once the view and the apply handler are ready.
        show();
    }

    public void populateSpinners(Context context){
        // One adapter backs all seven spinners, so they share the same list of counts.
        String[] list = context.getResources().getStringArray(R.array.plane_pass_counts);
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(context, R.layout.spinner_item, Arrays.asList(list));
        yetiskinSpinner.setAdapter(adapter);
        // By default yetiskin starts at 1 and every other kind at 0. A stored value is used
        // directly as a position, so it must be non-null and inside the array's range.
        if (passengerCounts != null && passengerCounts.containsKey("YetiskinSayi"))
            yetiskinSpinner.setSelection(passengerCounts.get("YetiskinSayi"));
        else
            yetiskinSpinner.setSelection(1);
        cocukSpinner.setAdapter(adapter);
        if (passengerCounts != null && passengerCounts.containsKey("CocukSayi"))
            cocukSpinner.setSelection(passengerCounts.get("CocukSayi"));
        else
            cocukSpinner.setSelection(0);
        bebekSpinner.setAdapter(adapter);
        if (passengerCounts != null && passengerCounts.containsKey("BebekSayi"))
            bebekSpinner.setSelection(passengerCounts.get("BebekSayi"));
        else
            bebekSpinner.setSelection(0);
        yasliSpinner.setAdapter(adapter);
        if (passengerCounts != null && passengerCounts.containsKey("YasliSayi"))
            yasliSpinner.setSelection(passengerCounts.get("YasliSayi"));
        else
            yasliSpinner.setSelection(0);
        ogrenciSpinner.setAdapter(adapter);
        if (passengerCounts != null && passengerCounts.containsKey("OgrenciSayi"))
            ogrenciSpinner.setSelection(passengerCounts.get("OgrenciSayi"));
        else
            ogrenciSpinner.setSelection(0);
        gencSpinner.setAdapter(adapter);
        if (passengerCounts != null && passengerCounts.containsKey("GencSayi"))
            gencSpinner.setSelection(passengerCounts.get("GencSayi"));
        else
            gencSpinner.setSelection(0);
        askerSpinner.setAdapter(adapter);
        if (passengerCounts != null && passengerCounts.containsKey("AskerSayi"))
            askerSpinner.setSelection(passengerCounts.get("AskerSayi"));
        else
            askerSpinner.setSelection(0);
    }

    public interface PassengerListener {
        void onPassengersSelected(int yetiskin, int cocuk, int bebek, int yasli, int ogrenci, int genc, int asker, int classType);
    }
}
