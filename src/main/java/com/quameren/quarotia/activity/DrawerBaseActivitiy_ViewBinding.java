/*
 * Binds every drawer view field on a DrawerBaseActivitiy to the view with the matching id under
 * the given root. The header, drawer container, user picture, navigation entries, profile area,
 * login and logout containers and version text are all covered. Every lookup is required, so a
 * layout lacking any id throws during binding, and the message names the field from its
 * description string. Only fields are assigned here, with no click listeners, so drawer actions
 * must be wired elsewhere. FaqActivity_ViewBinding calls this constructor first, so subclasses of
 * the drawer activity get these fields before their own.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class DrawerBaseActivitiy_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public DrawerBaseActivitiy_ViewBinding(DrawerBaseActivitiy target, View view) {
        // Fields bound with findRequiredView are kept as plain View, so the layout may use any
        // view class for them. The AsType variants also check the found view against the given
        // class and fail when it differs.
        target.headerTop = Utils.findRequiredView(view, R.id.headerTop, "field 'headerTop'");
        // The DrawerLayout must really be a DrawerLayout in the layout, since the field is typed
        // and the lookup casts to that class.
        target.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.drawerTextContainer = Utils.findRequiredViewAsType(view, R.id.drawerTextContainer, "field 'drawerTextContainer'", LinearLayout.class);
        target.drawerUserPic = Utils.findRequiredViewAsType(view, R.id.drawerUserPic, "field 'drawerUserPic'", ImageView.class);
        target.drawerCallIcon = Utils.findRequiredViewAsType(view, R.id.drawerCallIcon, "field 'drawerCallIcon'", ImageView.class);
        // The navigation entries are all untyped Views, so each can be any clickable container in
        // the layout without changing this binding.
        target.navBiletAraBtn = Utils.findRequiredView(view, R.id.navBiletAraBtn, "field 'navBiletAraBtn'");
        target.navProfilimBtn = Utils.findRequiredView(view, R.id.navProfilimBtn, "field 'navProfilimBtn'");
        target.navCampaignsBtn = Utils.findRequiredView(view, R.id.navCampaignsBtn, "field 'navCampaignsBtn'");
        target.navShopBtn = Utils.findRequiredView(view, R.id.navShopBtn, "field 'navShopBtn'");
        target.navCheckInBtn = Utils.findRequiredView(view, R.id.navCheckInBtn, "field 'navCheckInBtn'");
        target.navNeYenirBtn = Utils.findRequiredView(view, R.id.navNeYenirBtn, "field 'navNeYenirBtn'");
        target.navSSSBtn = Utils.findRequiredView(view, R.id.navSSSBtn, "field 'navSSSBtn'");
        target.navHakkimizdaBtn = Utils.findRequiredView(view, R.id.navHakkimizdaBtn, "field 'navHakkimizdaBtn'");
        target.navOneriBtn = Utils.findRequiredView(view, R.id.navOneriBtn, "field 'navOneriBtn'");
        target.navBiletlerimButton = Utils.findRequiredView(view, R.id.navBiletlerimButton, "field 'navBiletlerimButton'");
        target.navPnrButton = Utils.findRequiredView(view, R.id.navPnrButton, "field 'navPnrButton'");
        target.navSavedButton = Utils.findRequiredView(view, R.id.navSavedButton, "field 'navSavedButton'");
        // The profile block needs its exact container classes, a RelativeLayout outside and a
        // LinearLayout inside, because the fields are declared with those types.
        target.profilContainer = Utils.findRequiredViewAsType(view, R.id.profilContainer, "field 'profilContainer'", RelativeLayout.class);
        target.profilSubContainer = Utils.findRequiredViewAsType(view, R.id.profilSubContainer, "field 'profilSubContainer'", LinearLayout.class);
        target.profilIcon = Utils.findRequiredViewAsType(view, R.id.profilIcon, "field 'profilIcon'", ImageView.class);
        // The sign button and name label are typed as TextView, so their text can be set directly
        // without a cast.
        target.navSignButton = Utils.findRequiredViewAsType(view, R.id.navSignButton, "field 'navSignButton'", TextView.class);
        target.navIsimSoyisim = Utils.findRequiredViewAsType(view, R.id.navIsimSoyisim, "field 'navIsimSoyisim'", TextView.class);
        // callArea is bound as a plain View, like the navigation entries.
        target.callArea = Utils.findRequiredView(view, R.id.callArea, "field 'callArea'");
        target.scrollContent = Utils.findRequiredViewAsType(view, R.id.scrollContent, "field 'scrollContent'", LinearLayout.class);
        // The logout and login containers are both bound unconditionally, so each id must exist in
        // the layout even though the user is either logged in or not.
        target.navLogoutBtnContainer = Utils.findRequiredView(view, R.id.navLogoutBtnContainer, "field 'navLogoutBtnContainer'");
        target.navLoginBtnContainer = Utils.findRequiredView(view, R.id.navLoginBtnContainer, "field 'navLoginBtnContainer'");
        // This is the last lookup, so any missing id earlier in the list stops binding before the
        // version text is reached.
        target.drawerVersionText = Utils.findRequiredViewAsType(view, R.id.drawerVersionText, "field 'drawerVersionText'", TextView.class);
    }
}
