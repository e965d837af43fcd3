/*
 * Fills RegisterFragment's view fields from the inflated layout; ButterKnife.bind does this by
 * creating this class with the fragment and its root view. Each findRequiredView call looks up one
 * id under source and throws, naming the quoted field, when that id is missing. The AsType
 * variants also check the view's class.
 */
package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.facebook.login.widget.LoginButton;
import com.quameren.quarotia.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import butterknife.internal.Utils;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * source must be the root of a layout that contains all eleven ids looked up here.
     */
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        target.girisYap = Utils.findRequiredView(source, R.id.girisYap, "field 'girisYap'");
        target.isim = Utils.findRequiredViewAsType(source, R.id.isim, "field 'isim'", EditText.class);
        target.soyisim = Utils.findRequiredViewAsType(source, R.id.soyisim, "field 'soyisim'", EditText.class);
        target.eposta = Utils.findRequiredViewAsType(source, R.id.eposta, "field 'eposta'", EditText.class);
        target.sifre = Utils.findRequiredViewAsType(source, R.id.sifre, "field 'sifre'", EditText.class);
        target.sifreTekrar = Utils.findRequiredViewAsType(source, R.id.sifreTekrar, "field 'sifreTekrar'", EditText.class);
        target.regButton = Utils.findRequiredView(source, R.id.regButton, "field 'regButton'");
        target.fbLoginButtonNative = Utils.findRequiredViewAsType(source, R.id.fb_login_button_native, "field 'fbLoginButtonNative'", LoginButton.class);
        // This line holds two assignments: the tappable Facebook view and the Twitter SDK button.
        target.fbLogin = Utils.findRequiredView(source, R.id.facebookLogin, "field 'fbLogin'"); target.twitterLoginButtonNative = Utils.findRequiredViewAsType(source, R.id.twitter_login_button_native, "field 'twitterLoginButtonNative'", TwitterLoginButton.class);
        target.twitterLogin = Utils.findRequiredView(source, R.id.twitterLogin, "field 'twitterLogin'");
    }

    /** The binding keeps no reference to the fragment or its views, so there is nothing to release. */
    @Override
    public void unbind() {
    }

}
