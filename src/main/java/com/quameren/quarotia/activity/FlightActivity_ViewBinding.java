package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.recycler.CustomRecyclerView;

import f.b.b;
import f.b.c_2;

/**
 * Binds the flight results screen's views to FlightActivity fields. Each quoted string names the
 * field it fills, so renaming a field or an id means changing the matching string too.
 */
public class FlightActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public FlightActivity_ViewBinding(FlightActivity target, View source) {
        // The base binding runs first, so the drawer views shared with DrawerBaseActivitiy are set
        // before this screen's own fields.
        super(target, source);

        target.dateText = c_2.c(source, R.id.dateText, "field 'dateText'", TextView.class);
        target.nextDayButton = c_2.b(source, R.id.nextDayButton, "field 'nextDayButton'");
        target.prevDayButton = c_2.b(source, R.id.prevDayButton, "field 'prevDayButton'");
        // One lookup serves both the field and the click listener, so backButton and the clicked
        // view are the same object.
        View view = c_2.b(source, R.id.backButton, "field 'backButton' and method 'onBackPressed'");
        target.backButton = view;
        // The anonymous listener reads target, which only compiles because the constructor
        // parameter is never reassigned.
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBackPressed();
            }
        });
        target.fromText = c_2.c(source, R.id.fromText, "field 'fromText'", TextView.class);
        target.toText = c_2.c(source, R.id.toText, "field 'toText'", TextView.class);
        target.recyclerView = c_2.c(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
        target.bottomAlert = c_2.c(source, R.id.bottomAlert, "field 'bottomAlert'", RelativeLayout.class);
        target.filterButton = c_2.b(source, R.id.filterButton, "field 'filterButton'");
        target.topText = c_2.c(source, R.id.topText, "field 'topText'", TextView.class);
        target.gidisBiletContainer = c_2.b(source, R.id.gidisBiletContainer, "field 'gidisBiletContainer'");
        target.otobusteAraContainer = c_2.b(source, R.id.otobusteAraContainer, "field 'otobusteAraContainer'");
        target.bottomFirmaLogo = c_2.c(source, R.id.bottomFirmaLogo, "field 'bottomFirmaLogo'", ImageView.class);
        target.bottomPlaceFrom = c_2.c(source, R.id.bottomPlaceFrom, "field 'bottomPlaceFrom'", TextView.class);
        target.bottomAirportFrom = c_2.c(source, R.id.bottomAirportFrom, "field 'bottomAirportFrom'", TextView.class);
        target.bottomPlaceTo = c_2.c(source, R.id.bottomPlaceTo, "field 'bottomPlaceTo'", TextView.class);
        target.bottomAirportTo = c_2.c(source, R.id.bottomAirportTo, "field 'bottomAirportTo'", TextView.class);
        target.bottomVoyageTarih = c_2.c(source, R.id.bottomVoyageTarih, "field 'bottomVoyageTarih'", TextView.class);
        target.bottomVoyageSaat = c_2.c(source, R.id.bottomVoyageSaat, "field 'bottomVoyageSaat'", TextView.class);
        // The field is singleDateContaier while the id is singleDateContainer. The quoted string
        // names the field, not the id.
        target.singleDateContaier = c_2.b(source, R.id.singleDateContainer, "field 'singleDateContaier'");
        target.doubleDateContainer = c_2.b(source, R.id.doubleDateContainer, "field 'doubleDateContainer'");
        target.gidisDateText = c_2.c(source, R.id.gidisDateText, "field 'gidisDateText'", TextView.class);
        target.gidisDayText = c_2.c(source, R.id.gidisDayText, "field 'gidisDayText'", TextView.class);
        target.donusDateText = c_2.c(source, R.id.donusDateText, "field 'donusDateText'", TextView.class);
        target.donusDayText = c_2.c(source, R.id.donusDayText, "field 'donusDayText'", TextView.class);
        target.noResultContainer = c_2.b(source, R.id.noResultContainer, "field 'noResultContainer'");
        target.noResultWithoutTransferContainer = c_2.b(source, R.id.noResultWithoutTransferContainer, "field 'noResultWithoutTransferContainer'");
        target.otobusAraButton = c_2.b(source, R.id.otobusAraButton, "field 'otobusAraButton'");
        target.shareButton = c_2.b(source, R.id.shareButton, "field 'shareButton'");
        target.shareView = c_2.b(source, R.id.shareView, "field 'shareView'");
        target.switchButton = c_2.b(source, R.id.switchButton, "field 'switchButton'");
        target.campaignMessageContainer = c_2.b(source, R.id.campaignMessageContainer, "field 'campaignMessageContainer'");
        target.campaignMessageText = c_2.c(source, R.id.campaignMessageText, "field 'campaignMessageText'", TextView.class);
    }
}
