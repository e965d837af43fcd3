/*
 * Binds MainActivity's root coordinator layout, bottom navigation and view pager from the inflated
 * view, after the base activity binding has bound its own fields, and clears them again on unbind.
 * Each lookup throws when the id is missing or the view has another type, so the layout and the
 * field types must stay in step.
 */
package com.cytavex.androidside.presentation.screen.home;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexBottomNavigationView;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class MainActivity_ViewBinding extends CytavexActivity_ViewBinding {

    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.main_root_layout, "field 'rootLayout'", CoordinatorLayout.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.main_navigationView, "field 'bottomNavigationView'", CytavexBottomNavigationView.class);
        target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mainViewPager'", CytavexViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of nulling the fields twice;
        // the base class is released last, mirroring the constructor's order.
        this.target = null;

        target.rootLayout = null;
        target.bottomNavigationView = null;
        target.mainViewPager = null;

        super.unbind();
    }
}
