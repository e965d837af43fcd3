/*
 * Binds a BusVoyageActivity's layout, after the drawer base binding. Each voyage-screen view is
 * found by id and assigned to the activity: the date navigation buttons, the from/to labels, the
 * CustomRecyclerView, the bottom alert with its logo, place, date and time labels, and the
 * no-result, share, switch and campaign-message areas. No click handlers are set here, so any
 * listeners on these views must be attached by the activity after binding.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.recycler.CustomRecyclerView;

import butterknife.internal.Utils;

public class BusVoyageActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
  /**
   * Every field is written before the activity's own code runs on it, so the activity can only
   * rely on them once binding has finished. Each required lookup throws if its id is missing from
   * source.
   */
  public BusVoyageActivity_ViewBinding(BusVoyageActivity target, View source) {
    super(target, source);

    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    // Plain findRequiredView results are stored as View without a type check. The AsType calls
    // check the widget class and fail at bind time on a mismatch.
    target.nextDayButton = Utils.findRequiredView(source, R.id.nextDayButton, "field 'nextDayButton'");
    target.prevDayButton = Utils.findRequiredView(source, R.id.prevDayButton, "field 'prevDayButton'");
    target.backButton = Utils.findRequiredView(source, R.id.backButton, "field 'backButton'");
    target.fromText = Utils.findRequiredViewAsType(source, R.id.fromText, "field 'fromText'", TextView.class);
    target.toText = Utils.findRequiredViewAsType(source, R.id.toText, "field 'toText'", TextView.class);
    // The view under recyclerView must be a CustomRecyclerView, not a plain RecyclerView, or the
    // typed lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
    target.bottomAlert = Utils.findRequiredViewAsType(source, R.id.bottomAlert, "field 'bottomAlert'", RelativeLayout.class);
    target.filterButton = Utils.findRequiredView(source, R.id.filterButton, "field 'filterButton'");
    target.topText = Utils.findRequiredViewAsType(source, R.id.topText, "field 'topText'", TextView.class);
    target.gidisBiletContainer = Utils.findRequiredView(source, R.id.gidisBiletContainer, "field 'gidisBiletContainer'");
    target.ucaktaAraContainer = Utils.findRequiredView(source, R.id.ucaktaAraContainer, "field 'ucaktaAraContainer'");
    target.bottomFirmaLogo = Utils.findRequiredViewAsType(source, R.id.bottomFirmaLogo, "field 'bottomFirmaLogo'", ImageView.class);
    target.bottomPlaceFrom = Utils.findRequiredViewAsType(source, R.id.bottomPlaceFrom, "field 'bottomPlaceFrom'", TextView.class);
    target.bottomPlaceTo = Utils.findRequiredViewAsType(source, R.id.bottomPlaceTo, "field 'bottomPlaceTo'", TextView.class);
    target.bottomVoyageTarih = Utils.findRequiredViewAsType(source, R.id.bottomVoyageTarih, "field 'bottomVoyageTarih'", TextView.class);
    target.bottomVoyageSaat = Utils.findRequiredViewAsType(source, R.id.bottomVoyageSaat, "field 'bottomVoyageSaat'", TextView.class);
    target.noResultContainer = Utils.findRequiredView(source, R.id.noResultContainer, "field 'noResultContainer'");
    target.ucakAraButton = Utils.findRequiredView(source, R.id.ucakAraButton, "field 'ucakAraButton'");
    target.shareButton = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
    // shareView is cast to RelativeLayout while shareButton stays a plain View. Changing
    // shareView's element type in the layout means changing this cast too.
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", RelativeLayout.class);
    target.switchButton = Utils.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.campaignMessageContainer = Utils.findRequiredView(source, R.id.campaignMessageContainer, "field 'campaignMessageContainer'");
    target.campaignMessageText = Utils.findRequiredViewAsType(source, R.id.campaignMessageText, "field 'campaignMessageText'", TextView.class);
  }
}
