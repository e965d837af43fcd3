package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.facebook.login.widget.LoginButton;
import com.quameren.quarotia.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import f.b.c_2;

public class RegisterFragment_ViewBinding implements Unbinder {
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        target.girisYap = c_2.b(source, R.id.girisYap, "field 'girisYap'");
        target.isim = c_2.c(source, R.id.isim, "field 'isim'", EditText.class);
        target.soyisim = c_2.c(source, R.id.soyisim, "field 'soyisim'", EditText.class);
        target.eposta = c_2.c(source, R.id.eposta, "field 'eposta'", EditText.class);
        target.sifre = c_2.c(source, R.id.sifre, "field 'sifre'", EditText.class);
        target.sifreTekrar = c_2.c(source, R.id.sifreTekrar, "field 'sifreTekrar'", EditText.class);
        target.regButton = c_2.b(source, R.id.regButton, "field 'regButton'");
        target.fbLoginButtonNative = c_2.c(source, R.id.fb_login_button_native, "field 'fbLoginButtonNative'", LoginButton.class);
        // Two fields are bound on this line: fbLogin and twitterLoginButtonNative.
        target.fbLogin = c_2.b(source, R.id.facebookLogin, "field 'fbLogin'"); target.twitterLoginButtonNative = c_2.c(source, R.id.twitter_login_button_native, "field 'twitterLoginButtonNative'", TwitterLoginButton.class);
        target.twitterLogin = c_2.b(source, R.id.twitterLogin, "field 'twitterLogin'");
    }

}
