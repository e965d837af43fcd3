/*
 * Finds the pager fragment's tab layout and view pager by id, fails if either is missing, and
 * assigns them to its fields; the parent binding handles the base views.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class FlightJourneyFilterPagerFragment_ViewBinding extends CytavexFragment_ViewBinding {

    public FlightJourneyFilterPagerFragment target;

    public FlightJourneyFilterPagerFragment_ViewBinding(FlightJourneyFilterPagerFragment target, View source) {
        super(target, source);
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tabLayout, "field 'tabLayout'", CytavexTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.filter_viewPager, "field 'viewPager'", CytavexViewPager.class);
    }

    @Override
    public void unbind() {
        FlightJourneyFilterPagerFragment target = this.target;
        // Bindings may be cleared only once; a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases this fragment's two views first, then lets the parent binding release the base
        // ones.
        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
