/*
 * Binds ProfileActivity's three views from the inflated layout after the base binding has run, and
 * clears them again in unbind; Utils.findRequiredViewAsType throws when an id is missing or its
 * view has another type, so a layout change fails at bind time.
 */
package com.cytavex.androidside.presentation.screen.home.account.profile.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class ProfileActivity_ViewBinding extends CytavexActivity_ViewBinding {

    public ProfileActivity target;

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        super(target, source);

        this.target = target;

        target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_textView, "field 'welcomeTextView'", CytavexTextView.class);
        target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_menu_recyclerView, "field 'menuRecyclerView'", CytavexRecyclerView.class);
        target.signOutLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'signOutLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // A second unbind call throws because target is cleared first; the subclass fields are
        // nulled before the base class releases its own bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.welcomeTextView = null;
        target.menuRecyclerView = null;
        target.signOutLayout = null;

        super.unbind();
    }
}
