/*
 * Binds the tab layout and view pager fields of UserInfoActivity on top of the base activity
 * bindings, and releases them again on unbind.
 */
package com.cytavex.androidside.presentation.screen.userinfo.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class UserInfoActivity_ViewBinding extends CytavexActivity_ViewBinding {
    public UserInfoActivity target;

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, if the layout lacks the id or
        // holds a view of another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.user_info_tabLayout, "field 'tabLayout'", CytavexTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.user_info_viewPager, "field 'viewPager'", CytavexViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws. Otherwise this class clears its own fields
        // before super.unbind releases the base class's bindings.
        UserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tabLayout = null;
            target.viewPager = null;

            super.unbind();
        }
    }
}
