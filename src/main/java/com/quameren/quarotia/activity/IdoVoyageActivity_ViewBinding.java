/*
 * Fills the voyage screen's public view fields from its layout and wires its back button. The
 * parent binding runs first, so the drawer base class fields are set before this class adds its
 * own. Every view is required: a missing id or a view of the wrong type stops binding with an
 * exception whose message includes the quoted field text. Only the back button gets a listener
 * here; all other views are simply assigned for the activity to use.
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

public class IdoVoyageActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
  public IdoVoyageActivity_ViewBinding(IdoVoyageActivity target, View source) {
    super(target, source);

    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.nextDayButton = Utils.findRequiredView(source, R.id.nextDayButton, "field 'nextDayButton'");
    target.prevDayButton = Utils.findRequiredView(source, R.id.prevDayButton, "field 'prevDayButton'");
    // The back button lookup is held in a local so the same view can be stored in the field and
    // also given its click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackPressed'");
    target.backButton = view;
    // The debouncing listener ignores further clicks until the handled one has been processed,
    // which guards onBackPressed against a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.fromText = Utils.findRequiredViewAsType(source, R.id.fromText, "field 'fromText'", TextView.class);
    target.toText = Utils.findRequiredViewAsType(source, R.id.toText, "field 'toText'", TextView.class);
    // The list is typed as the app's own recycler view subclass, so the layout must use that class
    // for this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
    target.bottomAlert = Utils.findRequiredViewAsType(source, R.id.bottomAlert, "field 'bottomAlert'", RelativeLayout.class);
    target.topText = Utils.findRequiredViewAsType(source, R.id.topText, "field 'topText'", TextView.class);
    target.bottomFirmaLogo = Utils.findRequiredViewAsType(source, R.id.bottomFirmaLogo, "field 'bottomFirmaLogo'", ImageView.class);
    target.bottomPlaceFrom = Utils.findRequiredViewAsType(source, R.id.bottomPlaceFrom, "field 'bottomPlaceFrom'", TextView.class);
    target.bottomKodFrom = Utils.findRequiredViewAsType(source, R.id.bottomKodFrom, "field 'bottomKodFrom'", TextView.class);
    target.bottomPlaceTo = Utils.findRequiredViewAsType(source, R.id.bottomPlaceTo, "field 'bottomPlaceTo'", TextView.class);
    target.bottomKodTo = Utils.findRequiredViewAsType(source, R.id.bottomKodTo, "field 'bottomKodTo'", TextView.class);
    target.bottomVoyageTarih = Utils.findRequiredViewAsType(source, R.id.bottomVoyageTarih, "field 'bottomVoyageTarih'", TextView.class);
    target.bottomVoyageSaat = Utils.findRequiredViewAsType(source, R.id.bottomVoyageSaat, "field 'bottomVoyageSaat'", TextView.class);
    target.noResultContainer = Utils.findRequiredView(source, R.id.noResultContainer, "field 'noResultContainer'");
    target.shareButton = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
    target.shareView = Utils.findRequiredView(source, R.id.shareView, "field 'shareView'");
    target.switchButton = Utils.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.campaignMessageContainer = Utils.findRequiredView(source, R.id.campaignMessageContainer, "field 'campaignMessageContainer'");
    target.campaignMessageText = Utils.findRequiredViewAsType(source, R.id.campaignMessageText, "field 'campaignMessageText'", TextView.class);
  }
}
