package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

public class CitiesActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
    public CitiesActivity_ViewBinding(final CitiesActivity target, View view) {
        // The base binding runs first, so the drawer fields inherited from the base activity are
        // set before these.
        super(target, view);

        View view2;
        // Plain View fields are looked up without a class argument. The lookups below pass the
        // class each field is declared as.
        target.cityTitleContainer = c_2.b(view, R.id.cityTitleContainer, "field 'cityTitleContainer'");

        target.content = c_2.b(view, R.id.content, "field 'content'");
        target.ilNo = c_2.c(view, R.id.ilNo, "field 'ilNo'", TextView.class);
        target.cityName = c_2.c(view, R.id.cityName, "field 'cityName'", TextView.class);
        target.scrollView = c_2.c(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        target.layoutPhoneCode = c_2.c(view, R.id.layoutPhoneCode, "field 'layoutPhoneCode'", LinearLayout.class);
        target.txtTelefonKodu = c_2.c(view, R.id.txtTelefonKodu, "field 'txtTelefonKodu'", TextView.class);
        target.layoutGovernorShip = c_2.c(view, R.id.layoutGovernorShip, "field 'layoutGovernorShip'", LinearLayout.class);
        target.txtValilik = c_2.c(view, R.id.txtValilik, "field 'txtValilik'", TextView.class);
        target.layoutMunicipality = c_2.c(view, R.id.layoutMunicipality, "field 'layoutMunicipality'", LinearLayout.class);
        target.txtBelediye = c_2.c(view, R.id.txtBelediye, "field 'txtBelediye'", TextView.class);
        target.layoutCities = c_2.c(view, R.id.layoutCities, "field 'layoutCities'", LinearLayout.class);
        target.txtIlceler = c_2.c(view, R.id.txtIlceler, "field 'txtIlceler'", TextView.class);
        target.layoutMeasurement = c_2.c(view, R.id.layoutMeasurement, "field 'layoutMeasurement'", LinearLayout.class);
        target.txtYuzOlcumu = c_2.c(view, R.id.txtYuzOlcumu, "field 'txtYuzOlcumu'", TextView.class);
        target.layoutAbout = c_2.c(view, R.id.layoutAbout, "field 'layoutAbout'", LinearLayout.class);
        target.txtHakkinda = c_2.c(view, R.id.txtHakkinda, "field 'txtHakkinda'", TextView.class);
        target.layoutWhatToEat = c_2.c(view, R.id.layoutWhatToEat, "field 'layoutWhatToEat'", LinearLayout.class);
        target.txtNeYenirNeMeshur = c_2.c(view, R.id.txtNeYenirNeMeshur, "field 'txtNeYenirNeMeshur'", TextView.class);
        target.layoutPlacesVisit = c_2.c(view, R.id.layoutPlacesVisit, "field 'layoutPlacesVisit'", LinearLayout.class);
        target.txtGezilecekYerler = c_2.c(view, R.id.txtGezilecekYerler, "field 'txtGezilecekYerler'", TextView.class);
        target.layoutWhatToDo = c_2.c(view, R.id.layoutWhatToDo, "field 'layoutWhatToDo'", LinearLayout.class);
        target.txtNeYapmali = c_2.c(view, R.id.txtNeYapmali, "field 'txtNeYapmali'", TextView.class);
        target.layoutTransportationRoad = c_2.c(view, R.id.layoutTransportationRoad, "field 'layoutTransportationRoad'", LinearLayout.class);
        target.txtKarayolu = c_2.c(view, R.id.txtKarayolu, "field 'txtKarayolu'", TextView.class);
        target.layoutTransportationAir = c_2.c(view, R.id.layoutTransportationAir, "field 'layoutTransportationAir'", LinearLayout.class);
        target.txtHavayolu = c_2.c(view, R.id.txtHavayolu, "field 'txtHavayolu'", TextView.class);
        target.layoutTransportationRail = c_2.c(view, R.id.layoutTransportationRail, "field 'layoutTransportationRail'", LinearLayout.class);
        target.txtDemiryolu = c_2.c(view, R.id.txtDemiryolu, "field 'txtDemiryolu'", TextView.class);
        target.layoutTransportationSea = c_2.c(view, R.id.layoutTransportationSea, "field 'layoutTransportationSea'", LinearLayout.class);
        target.txtDenizyolu = c_2.c(view, R.id.txtDenizyolu, "field 'txtDenizyolu'", TextView.class);

        // Only the back button gets a listener here, matching the @OnClick on onBackPressed. The
        // title's click listener is set later in onCreate, after the cities load.
        view2 = c_2.b(view, R.id.backButton, "method 'onBackPressed'");
        view2.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onBackPressed();
            }
        });

    }
}
