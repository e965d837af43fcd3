/*
 * Binds the nine LoginFragment views by id from the inflated layout, writing each to its field in
 * the order listed. A missing id stops binding with an error that names the field.
 */
package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.quameren.quarotia.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Clickable entries such as kayitOl, facebookLogin, twitterLogin, sifreUnuttum and loginButton
   * are kept as plain View. Only views whose SDK or text methods the fragment calls are cast to
   * their type.
   */
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    target.kayitOl = Utils.findRequiredView(source, R.id.kayitOl, "field 'kayitOl'");
    // The layout must hold a LoginButton at this id and a TwitterLoginButton at the Twitter id,
    // because these casts fail otherwise.
    target.fbLoginButtonNative = Utils.findRequiredViewAsType(source, R.id.fb_login_button_native, "field 'fbLoginButtonNative'", LoginButton.class);
    target.fbLogin = Utils.findRequiredView(source, R.id.facebookLogin, "field 'fbLogin'");
    target.twitterLoginButtonNative = Utils.findRequiredViewAsType(source, R.id.twitter_login_button_native, "field 'twitterLoginButtonNative'", TwitterLoginButton.class);
    target.twitterLogin = Utils.findRequiredView(source, R.id.twitterLogin, "field 'twitterLogin'");
    target.sifreUnuttum = Utils.findRequiredView(source, R.id.sifreUnuttum, "field 'sifreUnuttum'");
    target.loginButton = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton'");
    // Both input fields are cast to EditText so the fragment can read their text.
    target.kullaniciAdi = Utils.findRequiredViewAsType(source, R.id.kullaniciAdi, "field 'kullaniciAdi'", EditText.class);
    target.sifre = Utils.findRequiredViewAsType(source, R.id.sifre, "field 'sifre'", EditText.class);
  }

  public void unbind() {
  }
}
