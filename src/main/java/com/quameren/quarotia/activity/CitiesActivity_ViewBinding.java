/*
 * Connects a CitiesActivity to its inflated layout. The constructor finds each view by id under
 * the given root, checks its class where a type is given, stores it in the activity's public
 * fields, and then wires the backButton click to onBackPressed. The superclass constructor runs
 * first, so the inherited fields are bound before these. Every lookup is a required one, so a
 * layout lacking any of these ids fails during binding rather than later, when showCityInfo would
 * write into an unset field.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CitiesActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
    /**
     * target is final so the click listener created at the end can call back into it.
     */
    public CitiesActivity_ViewBinding(final CitiesActivity target, View view) {
        super(target, view);

        View view2;
        // findRequiredView returns a plain View. cityTitleContainer and content only need
        // visibility changes and click handling, so no type is requested for them.
        target.cityTitleContainer = Utils.findRequiredView(view, R.id.cityTitleContainer, "field 'cityTitleContainer'");

        target.content = Utils.findRequiredView(view, R.id.content, "field 'content'");
        // findRequiredViewAsType also checks the view's class. The quoted text names the field in
        // the error reported when the id is missing or the view has the wrong type.
        target.ilNo = Utils.findRequiredViewAsType(view, R.id.ilNo, "field 'ilNo'", TextView.class);
        target.cityName = Utils.findRequiredViewAsType(view, R.id.cityName, "field 'cityName'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        // Each LinearLayout section container is bound next to the TextView it holds, in the same
        // pairs that showCityInfo shows and hides together.
        target.layoutPhoneCode = Utils.findRequiredViewAsType(view, R.id.layoutPhoneCode, "field 'layoutPhoneCode'", LinearLayout.class);
        target.txtTelefonKodu = Utils.findRequiredViewAsType(view, R.id.txtTelefonKodu, "field 'txtTelefonKodu'", TextView.class);
        target.layoutGovernorShip = Utils.findRequiredViewAsType(view, R.id.layoutGovernorShip, "field 'layoutGovernorShip'", LinearLayout.class);
        target.txtValilik = Utils.findRequiredViewAsType(view, R.id.txtValilik, "field 'txtValilik'", TextView.class);
        target.layoutMunicipality = Utils.findRequiredViewAsType(view, R.id.layoutMunicipality, "field 'layoutMunicipality'", LinearLayout.class);
        target.txtBelediye = Utils.findRequiredViewAsType(view, R.id.txtBelediye, "field 'txtBelediye'", TextView.class);
        target.layoutCities = Utils.findRequiredViewAsType(view, R.id.layoutCities, "field 'layoutCities'", LinearLayout.class);
        target.txtIlceler = Utils.findRequiredViewAsType(view, R.id.txtIlceler, "field 'txtIlceler'", TextView.class);
        target.layoutMeasurement = Utils.findRequiredViewAsType(view, R.id.layoutMeasurement, "field 'layoutMeasurement'", LinearLayout.class);
        target.txtYuzOlcumu = Utils.findRequiredViewAsType(view, R.id.txtYuzOlcumu, "field 'txtYuzOlcumu'", TextView.class);
        target.layoutAbout = Utils.findRequiredViewAsType(view, R.id.layoutAbout, "field 'layoutAbout'", LinearLayout.class);
        target.txtHakkinda = Utils.findRequiredViewAsType(view, R.id.txtHakkinda, "field 'txtHakkinda'", TextView.class);
        target.layoutWhatToEat = Utils.findRequiredViewAsType(view, R.id.layoutWhatToEat, "field 'layoutWhatToEat'", LinearLayout.class);
        target.txtNeYenirNeMeshur = Utils.findRequiredViewAsType(view, R.id.txtNeYenirNeMeshur, "field 'txtNeYenirNeMeshur'", TextView.class);
        target.layoutPlacesVisit = Utils.findRequiredViewAsType(view, R.id.layoutPlacesVisit, "field 'layoutPlacesVisit'", LinearLayout.class);
        target.txtGezilecekYerler = Utils.findRequiredViewAsType(view, R.id.txtGezilecekYerler, "field 'txtGezilecekYerler'", TextView.class);
        target.layoutWhatToDo = Utils.findRequiredViewAsType(view, R.id.layoutWhatToDo, "field 'layoutWhatToDo'", LinearLayout.class);
        target.txtNeYapmali = Utils.findRequiredViewAsType(view, R.id.txtNeYapmali, "field 'txtNeYapmali'", TextView.class);
        target.layoutTransportationRoad = Utils.findRequiredViewAsType(view, R.id.layoutTransportationRoad, "field 'layoutTransportationRoad'", LinearLayout.class);
        target.txtKarayolu = Utils.findRequiredViewAsType(view, R.id.txtKarayolu, "field 'txtKarayolu'", TextView.class);
        target.layoutTransportationAir = Utils.findRequiredViewAsType(view, R.id.layoutTransportationAir, "field 'layoutTransportationAir'", LinearLayout.class);
        target.txtHavayolu = Utils.findRequiredViewAsType(view, R.id.txtHavayolu, "field 'txtHavayolu'", TextView.class);
        target.layoutTransportationRail = Utils.findRequiredViewAsType(view, R.id.layoutTransportationRail, "field 'layoutTransportationRail'", LinearLayout.class);
        target.txtDemiryolu = Utils.findRequiredViewAsType(view, R.id.txtDemiryolu, "field 'txtDemiryolu'", TextView.class);
        target.layoutTransportationSea = Utils.findRequiredViewAsType(view, R.id.layoutTransportationSea, "field 'layoutTransportationSea'", LinearLayout.class);
        target.txtDenizyolu = Utils.findRequiredViewAsType(view, R.id.txtDenizyolu, "field 'txtDenizyolu'", TextView.class);

        // Here the description names the method the view is wired to, for the error text when
        // backButton is absent.
        view2 = Utils.findRequiredView(view, R.id.backButton, "method 'onBackPressed'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap does not run onBackPressed twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
            }
        });

    }
}
