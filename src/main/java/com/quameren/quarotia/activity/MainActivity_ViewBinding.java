/*
 * Fills MainActivity's view fields from the source view by id and wires three tab buttons to the
 * activity's tab click methods. The superclass binding runs first and handles the fields it
 * covers. Each required lookup fails when the id is missing, and the typed variant also fails when
 * the view is not of the given class. The description string is used only in that failure message.
 * The tab buttons get no fields, only listeners, and a single local variable is reused for each of
 * them.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.viewpager.ExcellentViewPager;

public class MainActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public MainActivity_ViewBinding (MainActivity target, View source) {
        // Must come first so the superclass binding assigns its fields before this class's own
        // lookups and listeners.
        super(target, source);
        // The untyped lookup returns a plain View, which fits fields declared as View without a
        // cast.
        target.pagerMenuBottom = Utils.findRequiredView(source, R.id.pagerMenuBottom, "field 'pagerMenuBottom'");
        // The typed lookup casts to ExcellentViewPager, so the viewPager field keeps its pager
        // API.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ExcellentViewPager.class);
        target.navigationButton = Utils.findRequiredView(source, R.id.navigationButton, "field 'navigationButton'");
        target.searchHistoryLayoutContainer = Utils.findRequiredViewAsType(source, R.id.searchHistoryLayoutContainer, "field 'searchHistoryLayoutContainer'", LinearLayout.class);
        target.searchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.searchHistoryContainer, "field 'searchHistoryContainer'", LinearLayout.class);
        target.searchButton = Utils.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
        target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
        target.indicatorContainer = Utils.findRequiredView(source, R.id.indicatorContainer, "field 'indicatorContainer'");
        target.micIcon = Utils.findRequiredView(source, R.id.micIcon, "field 'micIcon'");
        target.searchRightIcon = Utils.findRequiredView(source, R.id.searchRightIcon, "field 'searchRightIcon'");
        target.busBgImage = Utils.findRequiredViewAsType(source, R.id.busBgImage, "field 'busBgImage'", ImageView.class);
        target.planeBgImage = Utils.findRequiredViewAsType(source, R.id.planeBgImage, "field 'planeBgImage'", ImageView.class);
        target.idoBgImage = Utils.findRequiredViewAsType(source, R.id.idoBgImage, "field 'idoBgImage'", ImageView.class);
        target.campaignContainer = Utils.findRequiredView(source, R.id.campaignContainer, "field 'campaignContainer'");
        target.campaignText = Utils.findRequiredViewAsType(source, R.id.campaignText, "field 'campaignText'", TextView.class);
        target.campaignImage = Utils.findRequiredViewAsType(source, R.id.campaignImage, "field 'campaignImage'", ImageView.class);
        target.campaignLoginContainer = Utils.findRequiredView(source, R.id.campaignLoginContainer, "field 'campaignLoginContainer'");
        target.campaignLoginText = Utils.findRequiredViewAsType(source, R.id.campaignLoginText, "field 'campaignLoginText'", TextView.class);
        target.campaignLoginButton = Utils.findRequiredView(source, R.id.campaignLoginButton, "field 'campaignLoginButton'");
        // Holds each tab button only long enough to attach its listener; reassigning it is safe
        // because every listener captures target, not this variable.
        View view;
        view = Utils.findRequiredView(source, R.id.idoTabButton, "method 'onIdoTabClick'");
        // The anonymous listener captures target, so target must stay effectively final;
        // reassigning it in this constructor would not compile.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onIdoTabClick();
            }
        });
        // Each tab id maps to the handler named in its description string, and the method names
        // are kept exactly as declared.
        view = Utils.findRequiredView(source, R.id.otobusTabButton, "method 'onBusTabClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onBusTabClick();
            }
        });
        // The method name here must match the activity's declaration character for character, or
        // the call would not compile.
        view = Utils.findRequiredView(source, R.id.ucakTabButton, "method 'onUcakTabClik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onUcakTabClik();
            }
        });
    }
}
