/*
 * Connects MembershipFragment's view fields to views in an inflated layout and later releases
 * them. The constructor lets the parent binding do its own lookups first, then finds six views by
 * resource id and assigns each, cast to its field type. unbind clears these six fields and then
 * hands off to the parent's unbind.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

public class MembershipFragment_ViewBinding extends CytavexFragment_ViewBinding {

    public MembershipFragment target;

    public MembershipFragment_ViewBinding(MembershipFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup needs the id to be present in source and the view to be of the given class;
        // otherwise Utils throws, with the quoted field name in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CytavexToolbar.class);
        target.loginWithFacebookTextView = Utils.findRequiredViewAsType(source, R.id.login_with_facebook_textView, "field 'loginWithFacebookTextView'", CytavexTextView.class);
        target.loginWithGoogleTextView = Utils.findRequiredViewAsType(source, R.id.login_with_google_textView, "field 'loginWithGoogleTextView'", CytavexTextView.class);
        target.loginWithFacebook = Utils.findRequiredViewAsType(source, R.id.login_with_facebook_layout, "field 'loginWithFacebook'", ConstraintLayout.class);
        target.loginWithGoogle = Utils.findRequiredViewAsType(source, R.id.login_with_google_layout, "field 'loginWithGoogle'", ConstraintLayout.class);
        target.installReferrerLayout = Utils.findRequiredViewAsType(source, R.id.from_install_referrer_layout, "field 'installReferrerLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MembershipFragment target = this.target;
        // target is nulled before the fields are cleared, so any later unbind call stops at this
        // check instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.loginWithFacebookTextView = null;
        target.loginWithGoogleTextView = null;
        target.loginWithFacebook = null;
        target.loginWithGoogle = null;
        target.installReferrerLayout = null;

        super.unbind();
    }
}
