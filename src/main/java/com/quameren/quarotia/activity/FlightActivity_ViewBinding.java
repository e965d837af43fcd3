/*
 * Wires a FlightActivity to its inflated layout. The constructor looks up each view by resource ID
 * in source, stores it in a field of the target, and attaches one click listener, on the back
 * button. The parent binding runs first through super, so the fields it handles are set before
 * these. Every lookup is required, so the layout must contain each ID. ButterKnife throws at the
 * first view that is absent or of the wrong type, which leaves the activity only partly bound.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.recycler.CustomRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FlightActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public FlightActivity_ViewBinding(FlightActivity target, View source) {
        // This must stay first: Java requires the super call before other statements, and it lets
        // the parent binding fill its own fields on the same target and source.
        super(target, source);

        // findRequiredViewAsType both looks up and casts the view. The quoted description only
        // appears in the exception message, when the view is missing or is not a TextView.
        target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
        target.nextDayButton = Utils.findRequiredView(source, R.id.nextDayButton, "field 'nextDayButton'");
        target.prevDayButton = Utils.findRequiredView(source, R.id.prevDayButton, "field 'prevDayButton'");
        // The view is kept in a local because it has two uses: it is stored as the backButton
        // field and it gets the click listener below. findRequiredView does no cast, so the field
        // gets a plain View.
        View view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackPressed'");
        target.backButton = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the
        // main thread, so a quick double tap calls onBackPressed once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        target.fromText = Utils.findRequiredViewAsType(source, R.id.fromText, "field 'fromText'", TextView.class);
        target.toText = Utils.findRequiredViewAsType(source, R.id.toText, "field 'toText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
        target.bottomAlert = Utils.findRequiredViewAsType(source, R.id.bottomAlert, "field 'bottomAlert'", RelativeLayout.class);
        target.filterButton = Utils.findRequiredView(source, R.id.filterButton, "field 'filterButton'");
        target.topText = Utils.findRequiredViewAsType(source, R.id.topText, "field 'topText'", TextView.class);
        target.gidisBiletContainer = Utils.findRequiredView(source, R.id.gidisBiletContainer, "field 'gidisBiletContainer'");
        target.otobusteAraContainer = Utils.findRequiredView(source, R.id.otobusteAraContainer, "field 'otobusteAraContainer'");
        target.bottomFirmaLogo = Utils.findRequiredViewAsType(source, R.id.bottomFirmaLogo, "field 'bottomFirmaLogo'", ImageView.class);
        target.bottomPlaceFrom = Utils.findRequiredViewAsType(source, R.id.bottomPlaceFrom, "field 'bottomPlaceFrom'", TextView.class);
        target.bottomAirportFrom = Utils.findRequiredViewAsType(source, R.id.bottomAirportFrom, "field 'bottomAirportFrom'", TextView.class);
        target.bottomPlaceTo = Utils.findRequiredViewAsType(source, R.id.bottomPlaceTo, "field 'bottomPlaceTo'", TextView.class);
        target.bottomAirportTo = Utils.findRequiredViewAsType(source, R.id.bottomAirportTo, "field 'bottomAirportTo'", TextView.class);
        target.bottomVoyageTarih = Utils.findRequiredViewAsType(source, R.id.bottomVoyageTarih, "field 'bottomVoyageTarih'", TextView.class);
        target.bottomVoyageSaat = Utils.findRequiredViewAsType(source, R.id.bottomVoyageSaat, "field 'bottomVoyageSaat'", TextView.class);
        // The field name and the layout ID are spelled differently here. The lookup goes by
        // R.id.singleDateContainer, so renaming either the field or the ID means this line has to
        // be changed to match.
        target.singleDateContaier = Utils.findRequiredView(source, R.id.singleDateContainer, "field 'singleDateContaier'");
        target.doubleDateContainer = Utils.findRequiredView(source, R.id.doubleDateContainer, "field 'doubleDateContainer'");
        target.gidisDateText = Utils.findRequiredViewAsType(source, R.id.gidisDateText, "field 'gidisDateText'", TextView.class);
        target.gidisDayText = Utils.findRequiredViewAsType(source, R.id.gidisDayText, "field 'gidisDayText'", TextView.class);
        target.donusDateText = Utils.findRequiredViewAsType(source, R.id.donusDateText, "field 'donusDateText'", TextView.class);
        target.donusDayText = Utils.findRequiredViewAsType(source, R.id.donusDayText, "field 'donusDayText'", TextView.class);
        target.noResultContainer = Utils.findRequiredView(source, R.id.noResultContainer, "field 'noResultContainer'");
        target.noResultWithoutTransferContainer = Utils.findRequiredView(source, R.id.noResultWithoutTransferContainer, "field 'noResultWithoutTransferContainer'");
        target.otobusAraButton = Utils.findRequiredView(source, R.id.otobusAraButton, "field 'otobusAraButton'");
        target.shareButton = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
        target.shareView = Utils.findRequiredView(source, R.id.shareView, "field 'shareView'");
        target.switchButton = Utils.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
        target.campaignMessageContainer = Utils.findRequiredView(source, R.id.campaignMessageContainer, "field 'campaignMessageContainer'");
        target.campaignMessageText = Utils.findRequiredViewAsType(source, R.id.campaignMessageText, "field 'campaignMessageText'", TextView.class);
    }
}
