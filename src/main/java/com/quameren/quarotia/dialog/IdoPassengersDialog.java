/*
 * Collects IDO ferry passenger counts in one of two modes and hands them to a PassengersListener:
 * on foot with seven passenger categories, or with a vehicle using vehicle, adult and child
 * counts. The constructor stores the caller's earlier counts, mode and vehicle. initialize then
 * binds the layout, shows the dialog and runs setupViews, either at once or after AppDataManager
 * finishes loading. setupViews fills every spinner from the stored maps, sets the starting mode
 * and vehicle, and wires the mode buttons, vehicle selector and apply button. On apply, the
 * selected spinner positions are checked as counts, written back into the map for the current mode
 * and reported with the mode and vehicle.
 */
package com.quameren.quarotia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import quarotia.com.shared.model.IdoVehicle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;

import core.client.common.data.AirportDataManager;

import app.client.core.AppDataManager;
import app.client.core.AppDataManager.DataLoadListener;
import com.quameren.quarotia.adapter.StringSpinnerAdapter;
import app.ui.common.widget.message.MessageDialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// IDO Feribotu için Yolcu (Yetişkin - Çocuk) sayısı seçimi dialog sınıfı
public class IdoPassengersDialog extends Dialog implements View.OnClickListener {

    /**
     * Spinners for the on-foot mode, one per passenger category; each spinner's selected position
     * is read directly as that category's count.
     */
    @BindView(R.id.yetiskinSpinner) public Spinner yetiskinSpinner;
    @BindView(R.id.cocukSpinner) public Spinner cocukSpinner;
    @BindView(R.id.basinSpinner) public Spinner basinSpinner;
    @BindView(R.id.yasliSpinner) public Spinner yasliSpinner;
    @BindView(R.id.ogrenciSpinner) public Spinner ogrenciSpinner;
    @BindView(R.id.gaziSpinner) public Spinner gaziSpinner;
    @BindView(R.id.engelliSpinner) public Spinner engelliSpinner;
    /**
     * Shows the chosen vehicle's name; tapping it opens the popup menu built from the loaded
     * vehicle list.
     */
    @BindView(R.id.aracTipSelector) public TextView aracTipSelector;
    @BindView(R.id.aracSayiSpinner) public Spinner aracSayiSpinner;
    /**
     * Adult and child spinners for the with-car mode, kept apart from the on-foot spinners so each
     * mode remembers its own selection.
     */
    @BindView(R.id.yetiskinAracSpinner) public Spinner yetiskinAracSpinner;
    @BindView(R.id.cocukAracSpinner) public Spinner cocukAracSpinner;
    /**
     * Only one container is visible at a time; the active mode's button is drawn at alpha 1.0 and
     * the other at 0.5.
     */
    @BindView(R.id.withCarContainer) public View withCarContainer;
    @BindView(R.id.withoutCarContainer) public View withoutCarContainer;
    @BindView(R.id.withCarButton) public View withCarButton;
    @BindView(R.id.withoutCarButton) public View withoutCarButton;


    // yükleme ekranı
    @BindView(R.id.loadingArea) public View loadingArea;

    // tıklama dinleyicileri
    private PassengersListener listener;

    private Context context; // çağırıcı Aktivite Context'i
    private HashMap<String, Integer> passengerCounts; // yolcu sayıları ( tekrar gösterimler için )
    private boolean withCar; // araçlı olup olmama seçimi
    /**
     * Counts for the with-car mode under the keys "AracSayi", "YetiskinSayi" and "CocukSayi"; it
     * is read to preselect spinners and written on apply.
     */
    private HashMap<String, Integer> vehicleCounts;
    /**
     * Text shown on the vehicle selector; setupViews fills it from the selected vehicle's name
     * when it is still null.
     */
    private String selectedVehicleLabel;
    /**
     * Vehicle list taken from vehicleService in setupViews; showVehicleMenu iterates it.
     */
    private ArrayList<IdoVehicle> vehicles;

    /**
     * Starts as the caller's vehicle, falls back to the first loaded vehicle, is replaced by menu
     * picks and is passed to the listener on apply.
     */
    private IdoVehicle selectedVehicle;


    /**
     * Singleton that supplies the vehicle list.
     */
    private AirportDataManager vehicleService;

    // çağırıcı, dinleyici ve listelerin geçileceği yapıcı(constructor) metot
    public IdoPassengersDialog(Context context, PassengersListener listener, HashMap<String, Integer> vehicleCounts, HashMap<String, Integer> passengerCounts, boolean withCar, IdoVehicle selectedVehicle) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.vehicleCounts = vehicleCounts;
        this.passengerCounts = passengerCounts;
        this.withCar = withCar;
        this.selectedVehicleLabel = selectedVehicleLabel;
        this.selectedVehicle = selectedVehicle;

        // Everything after storing the arguments, including show(), happens inside the
        // constructor, so creating the dialog also displays it.
        initialize(context);
    }

    // gerekli arayüz eylemlerini oluşturan metot
    public void initialize(Context context) {
        this.listener = listener; // dinleyici

        requestWindowFeature(Window.FEATURE_NO_TITLE); // başlıksız dialog
        setContentView(R.layout.dialog_ido_passengers);
        ButterKnife.bind(this); // XML'deki eşlenmiş elemanların bağlanması için

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        vehicleService = AirportDataManager.getInstance();

        // The dialog is shown before setupViews runs, so while data loads the user sees the
        // loading area over empty spinners.
        show();

        if(AppDataManager.getInstance().isDataLoaded()) {
            setupViews();
        }else {
            loadingArea.setVisibility(View.VISIBLE);
            // The callback is posted through runOnUiThread because it touches views, and this
            // requires the constructor's context to be an Activity.
            AppDataManager.getInstance().loadData(new DataLoadListener() {
                @Override
                public void onDataLoaded() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            setupViews();
                            loadingArea.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }

    }

    /**
     * Must run only after data is loaded, since it reads the vehicle list and sets up every
     * spinner and click handler.
     */
    private void setupViews() {

        vehicles = vehicleService.getVehicles();

        // When the caller gave no vehicle, the first entry of the loaded list becomes the default.
        if(vehicles != null && selectedVehicle == null) {
            selectedVehicle = vehicles.get(0);
        }

        // Applies the starting mode's visibility and alpha, matching what onClick does when the
        // mode is switched later.
        if(withCar) {
            withCarContainer.setVisibility(View.VISIBLE);
            withoutCarContainer.setVisibility(View.GONE);
            withCarButton.setAlpha(1.0f);
            withoutCarButton.setAlpha(0.5f);
        }else {
            withCarContainer.setVisibility(View.GONE);
            withoutCarContainer.setVisibility(View.VISIBLE);
            withCarButton.setAlpha(0.5f);
            withoutCarButton.setAlpha(1.0f);
        }

        // spinner'lar için menülerin oluşturulması
        populateSpinners(context);

        // tıklama dinleyicilerinin ayarlanması
        aracTipSelector.setOnClickListener(this);
        withCarButton.setOnClickListener(this);
        withoutCarButton.setOnClickListener(this);

        // The label is taken from the vehicle only when none is set, so a vehicle picked later in
        // the menu updates the text directly in showVehicleMenu.
        if(selectedVehicleLabel == null && selectedVehicle != null)
            selectedVehicleLabel = selectedVehicle.getAd();

        aracTipSelector.setText(selectedVehicleLabel);

        // onay butonu
        findViewById(R.id.applyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            // yolcu sayılarının atanması
            if(withCar){
                 // Counts come from spinner positions, so position 2 on the adult spinner and 1 on
                 // the child spinner give 3 passengers.
                 int totalPassengers = yetiskinAracSpinner.getSelectedItemPosition() + cocukAracSpinner.getSelectedItemPosition();

                // A with-car booking needs at least one vehicle; position 0 means none.
                if(aracSayiSpinner.getSelectedItemPosition() == 0) {
                    MessageDialogs.getInstance().showMessage(context, context.getResources().getString(R.string.error_vehicle_min), R.drawable.warning_icon);
                    return;
                }else if(totalPassengers > selectedVehicle.getYolcuKapasite() * aracSayiSpinner.getSelectedItemPosition()) {
                    MessageDialogs.getInstance().showMessage(context, context.getResources().getString(R.string.error_vehicle_max_passenger, String.format("%d", selectedVehicle.getYolcuKapasite())), R.drawable.warning_icon);
                    return;
                }else if(totalPassengers + aracSayiSpinner.getSelectedItemPosition() > 7) {
                    MessageDialogs.getInstance().showMessage(context, context.getResources().getString(R.string.error_ido_with_car_max_passenger, String.format("%d", 7)), R.drawable.warning_icon);
                    return;
                }

                // Writes into the map the caller passed in (or a new one when none was given), so
                // the caller's map holds these counts afterwards. The same keys are read back when
                // the spinners are filled.
                if(vehicleCounts == null) {
                    vehicleCounts = new HashMap<String, Integer>();
                }
                // "YetiskinSayi" and "CocukSayi" are also used in passengerCounts, but the two
                // maps are separate, so each mode keeps its own values.
                vehicleCounts.put("YetiskinSayi", yetiskinAracSpinner.getSelectedItemPosition());
                vehicleCounts.put("CocukSayi", cocukAracSpinner.getSelectedItemPosition());
                vehicleCounts.put("AracSayi", aracSayiSpinner.getSelectedItemPosition());

                // With no listener the counts are still saved into the map, but nothing is
                // reported.
                if(listener != null) {
                    listener.onPassengersSelected(withCar, vehicleCounts, selectedVehicle);
                }

            }else {

                // her bir menüdeki yolcu sayılarının toplanması
                int totalCounts = yetiskinSpinner.getSelectedItemPosition() + cocukSpinner.getSelectedItemPosition() + basinSpinner.getSelectedItemPosition()
                        + yasliSpinner.getSelectedItemPosition() + ogrenciSpinner.getSelectedItemPosition() + gaziSpinner.getSelectedItemPosition() + engelliSpinner.getSelectedItemPosition();

                // maksimum yolcu sayısı kontrolü
                if(totalCounts > 7) {
                    MessageDialogs.getInstance().showMessage(context, context.getResources().getString(R.string.error_max_7_plane_passenger), R.drawable.warning_icon);
                    return;
                }else if(totalCounts == 0) { // minimum yolcu sayısı kontrolü
                    // Rejects a total of zero, which happens when every category spinner is at
                    // position 0.
                    MessageDialogs.getInstance().showMessage(context, context.getResources().getString(R.string.error_min_plane_passenger), R.drawable.warning_icon);
                    return;
                }else if(totalCounts == cocukSpinner.getSelectedItemPosition()) { // çocuk yolcu kontrolü ( Minimum 1 Yetişkin zorunlu )
                    // The total equals the child count only when every other category is 0, so 2
                    // children alone are rejected while 1 child with 1 student passes.
                    MessageDialogs.getInstance().showMessage(context, context.getResources().getString(R.string.error_passenger_child), R.drawable.warning_icon);
                    return;
                }

                // As in the with-car branch, the caller's map is filled in place when one was
                // given.
                if(passengerCounts == null) {
                    passengerCounts = new HashMap<String, Integer>();
                }
                passengerCounts.put("YetiskinSayi", yetiskinSpinner.getSelectedItemPosition());
                passengerCounts.put("CocukSayi", cocukSpinner.getSelectedItemPosition());
                passengerCounts.put("BasinSayi", basinSpinner.getSelectedItemPosition());
                passengerCounts.put("EngelliSayi", engelliSpinner.getSelectedItemPosition());
                passengerCounts.put("GaziSayi", gaziSpinner.getSelectedItemPosition());
                passengerCounts.put("OgrenciSayi", ogrenciSpinner.getSelectedItemPosition());
                passengerCounts.put("YasliSayi", yasliSpinner.getSelectedItemPosition());

                if(listener != null) {
                    listener.onPassengersSelected(withCar, passengerCounts, selectedVehicle);
                }

            }

                // Reached only when a branch passes every check, because each failed check returns
                // early and leaves the dialog open.
                hide();
            }
        });

    }

    // spinner'lar için menülerin oluşturulması
    public void populateSpinners(Context context) {


        // One adapter built from the plane_pass_counts array is shared by all ten spinners, so
        // they all offer the same list and the selected position doubles as the count.
        List<String> passCounts = Arrays.asList(context.getResources().getStringArray(R.array.plane_pass_counts));
        StringSpinnerAdapter passAdapter = new StringSpinnerAdapter(context, R.layout.spinner_item, passCounts);

        // yetişkin
        yetiskinSpinner.setAdapter(passAdapter);
        // A saved count is used as a spinner position, which only works when the stored value is
        // within the adapter's range.
        if(passengerCounts != null && passengerCounts.containsKey("YetiskinSayi")) {
            yetiskinSpinner.setSelection(passengerCounts.get("YetiskinSayi"));
        }else {
            // With no saved value, the adult spinner starts at position 1 and every other spinner
            // starts at 0, so an untouched on-foot form already passes the minimum checks.
            yetiskinSpinner.setSelection(1);
        }

        // çocuk
        cocukSpinner.setAdapter(passAdapter);
        if(passengerCounts != null && passengerCounts.containsKey("CocukSayi")) {
            cocukSpinner.setSelection(passengerCounts.get("CocukSayi"));
        }else {
            cocukSpinner.setSelection(0);
        }

        // basın
        basinSpinner.setAdapter(passAdapter);
        if(passengerCounts != null && passengerCounts.containsKey("BasinSayi")) {
            basinSpinner.setSelection(passengerCounts.get("BasinSayi"));
        }else {
            basinSpinner.setSelection(0);
        }

        // yaşlı
        yasliSpinner.setAdapter(passAdapter);
        if(passengerCounts != null && passengerCounts.containsKey("YasliSayi")) {
            yasliSpinner.setSelection(passengerCounts.get("YasliSayi"));
        }else {
            yasliSpinner.setSelection(0);
        }

        // öğrenci
        ogrenciSpinner.setAdapter(passAdapter);
        if(passengerCounts != null && passengerCounts.containsKey("OgrenciSayi")) {
            ogrenciSpinner.setSelection(passengerCounts.get("OgrenciSayi"));
        }else {
            ogrenciSpinner.setSelection(0);
        }

        // gazi
        gaziSpinner.setAdapter(passAdapter);
        if(passengerCounts != null && passengerCounts.containsKey("GaziSayi")) {
            gaziSpinner.setSelection(passengerCounts.get("GaziSayi"));
        }else {
            gaziSpinner.setSelection(0);
        }

        // engelli
        engelliSpinner.setAdapter(passAdapter);
        if(passengerCounts != null && passengerCounts.containsKey("EngelliSayi")) {
            engelliSpinner.setSelection(passengerCounts.get("EngelliSayi"));
        }else {
            engelliSpinner.setSelection(0);
        }


        // ARAÇ SAYISI spinner'ı
        aracSayiSpinner.setAdapter(passAdapter);
        // Vehicle, adult and child spinners in the with-car form are restored from vehicleCounts
        // rather than passengerCounts.
        if(vehicleCounts != null && vehicleCounts.containsKey("AracSayi")) {
            aracSayiSpinner.setSelection(vehicleCounts.get("AracSayi"));
        }else {
            aracSayiSpinner.setSelection(0);
        }

        // YETİŞKİN (ARAÇLI) spinner'ı
        yetiskinAracSpinner.setAdapter(passAdapter);
        if(vehicleCounts != null && vehicleCounts.containsKey("YetiskinSayi")) {
            yetiskinAracSpinner.setSelection(vehicleCounts.get("YetiskinSayi"));
        }else {
            yetiskinAracSpinner.setSelection(0);
        }

        // ÇOCUK (ARAÇLI) spinner'ı
        cocukAracSpinner.setAdapter(passAdapter);
        if(vehicleCounts != null && vehicleCounts.containsKey("CocukSayi")) {
            cocukAracSpinner.setSelection(vehicleCounts.get("CocukSayi"));
        }else {
            cocukAracSpinner.setSelection(0);
        }

    }

    private void showVehicleMenu() {
        // Anchored to the selector text so the menu opens next to it.
        PopupMenu vehicleMenu = new PopupMenu(getContext(), aracTipSelector);

        // Each menu item carries its vehicle as a serializable Intent extra, so the click handler
        // can get the object back from the item.
        for(IdoVehicle vehicle : vehicles) {
            // menü öğelerinin oluşturulması
            vehicleMenu.getMenu().add(vehicle.getAd()).setIntent(new Intent().putExtra("vehicle", vehicle));
        }

        // tıklamanın ayarlanması
        vehicleMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // seçili aracın depolanması
                selectedVehicle = (IdoVehicle) menuItem.getIntent().getSerializableExtra("vehicle");
                // Updates only the label and selectedVehicle; the counts are checked against this
                // vehicle's capacity on the next apply.
                aracTipSelector.setText(selectedVehicle.getAd());

                // Returning false reports the click as not handled to the PopupMenu.
                return false;
            }
        });

        vehicleMenu.show();
    }

    @Override
    public void onClick(View view) {
        // Handles taps on the vehicle selector and the two mode buttons; the apply button has its
        // own listener.
        switch (view.getId()) {
            case R.id.aracTipSelector:

                showVehicleMenu();

                break;

            case R.id.withCarButton:

                // The guard makes a tap on the mode that is already active do nothing, and withCar
                // decides which branch apply will use.
                if(!withCar) {
                    withCarButton.setAlpha(1.0f);
                    withoutCarButton.setAlpha(0.5f);
                    withoutCarContainer.setVisibility(View.GONE);
                    withCarContainer.setVisibility(View.VISIBLE);
                    withCar = true;
                }

                break;

            case R.id.withoutCarButton:

                // Mirrors the with-car case; spinner selections in the hidden container stay as
                // they were.
                if(withCar) {
                    withoutCarButton.setAlpha(1.0f);
                    withCarButton.setAlpha(0.5f);
                    withoutCarContainer.setVisibility(View.VISIBLE);
                    withCarContainer.setVisibility(View.GONE);
                    withCar = false;
                }

                break;

            default:
                break;
        }
    }

    // seçilen yolcular için tıklama dinleyicileri
    public interface PassengersListener {
        /**
         * passengerCounts is vehicleCounts when withCar is true and the on-foot map otherwise, and
         * vehicle is the current selection in both modes.
         */
        void onPassengersSelected(boolean withCar, HashMap<String, Integer> passengerCounts, IdoVehicle vehicle);
    }

}
