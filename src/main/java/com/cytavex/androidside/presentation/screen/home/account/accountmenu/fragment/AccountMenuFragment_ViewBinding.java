/*
 * Binds AccountMenuFragment's welcome text, menu list and sign-out row after the base fragment
 * binding, and nulls them again on unbind. The sign-out field is found by the generic item root
 * id, so the first view with that id in the fragment's layout is the one that gets the sign-out
 * click.
 */
package com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class AccountMenuFragment_ViewBinding extends CytavexFragment_ViewBinding {

    public AccountMenuFragment target;

    public AccountMenuFragment_ViewBinding(AccountMenuFragment target, View source) {
        super(target, source);

        this.target = target;

        target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_textView, "field 'welcomeTextView'", CytavexTextView.class);
        target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_menu_recyclerView, "field 'menuRecyclerView'", CytavexRecyclerView.class);
        target.signOutLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'signOutLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AccountMenuFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a repeated unbind throw; super.unbind runs last,
        // so the base fields are cleared after these.
        this.target = null;

        target.welcomeTextView = null;
        target.menuRecyclerView = null;
        target.signOutLayout = null;

        super.unbind();
    }
}
