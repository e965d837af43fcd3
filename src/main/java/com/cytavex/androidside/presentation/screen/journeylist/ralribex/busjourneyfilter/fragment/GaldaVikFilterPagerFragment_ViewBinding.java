/*
 * Butter Knife binding for the inner filter pager. After the base binding runs, it finds the tab
 * bar and ViewPager and assigns them to the fragment. unbind clears them before calling the base
 * unbind, and since no clicks are bound, no views are kept for listener removal.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class GaldaVikFilterPagerFragment_ViewBinding extends CytavexFragment_ViewBinding {
    public GaldaVikFilterPagerFragment target;

    @UiThread
    public GaldaVikFilterPagerFragment_ViewBinding(GaldaVikFilterPagerFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.filter_tabLayout, "field 'tabLayout'", CytavexTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.filter_viewPager, "field 'viewPager'", CytavexViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GaldaVikFilterPagerFragment target = this.target;
        // A second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // The base unbind runs after this class's own fields are cleared.
        super.unbind();
    }
}
