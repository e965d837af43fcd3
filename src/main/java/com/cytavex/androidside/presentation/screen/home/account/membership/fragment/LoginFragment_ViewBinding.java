/*
 * Binds the login screen's views into the LoginFragment fields and clears them again. The parent
 * binding runs first in the constructor, then each required view is looked up by id in source and
 * stored on the fragment. unbind reverses this: it nulls this class's fields and only then unbinds
 * the parent. A binding can be cleared only once.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class LoginFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and puts the quoted field description in the message, so a layout change that drops
    // one of these ids fails here at bind time.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.login_root_layout, "field 'rootLayout'", FrameLayout.class);
    // Only checked for presence; the card view is not kept on the fragment
    Utils.findRequiredViewAsType(source, R.id.login_cardView, "field 'loginCardView'", MaterialCardView.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", CytavexInputLayout.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", CytavexInputLayout.class);
    target.showPasswordImageView = Utils.findRequiredViewAsType(source, R.id.show_password_imageView, "field 'showPasswordImageView'", CytavexImageView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", CytavexButton.class);
    target.signUpNowLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_now_layout, "field 'signUpNowLayout'", LinearLayout.class);
    target.forgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.forgot_password_label_textView, "field 'forgotPasswordTextView'", CytavexTextView.class);
    target.notMemberLabelTextView = Utils.findRequiredViewAsType(source, R.id.not_member_label_textView, "field 'notMemberLabelTextView'", CytavexTextView.class);
    target.signUpNowLabelTextView = Utils.findRequiredViewAsType(source, R.id.login_sign_up_now_label_textview, "field 'signUpNowLabelTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing an already
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.emailInputLayout = null;
    target.passwordInputLayout = null;
    target.showPasswordImageView = null;
    target.loginButton = null;
    target.signUpNowLayout = null;
    target.forgotPasswordTextView = null;
    target.notMemberLabelTextView = null;
    target.signUpNowLabelTextView = null;

    // The parent is unbound last, the reverse of the constructor, where super ran before this
    // class bound its own fields.
    super.unbind();
  }
}
