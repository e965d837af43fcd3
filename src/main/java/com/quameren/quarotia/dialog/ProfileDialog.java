/*
 * Shows the profile menu dialog and routes its five buttons. The constructor inflates the layout,
 * binds the views and sets this dialog as the shared click listener. It then reads the login flag
 * and user name from Hawk storage once, to choose between the login and logout sections. Callers
 * attach listeners through the chained setters after construction. onClick passes login and logout
 * to AuthListener, opens screens or the PNR search dialog for the other buttons, and dismisses the
 * dialog after every tap.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.PaymentAndReservationActivity;
import com.quameren.quarotia.activity.SavedPersonsActivity;

import com.orhanobut.hawk.Hawk;

/**
 * Profil menüsü dialogu
 * 1- giriş alanı tıklanınca giriş aksiyonu listener'a iletilir
 * 2- ödeme- rezervasyon sayfasına yönlendirir
 * 3- pnr dialog gösterir
 * 4- kayıtlı yolcular, sayfasını gösterir
 * 5- çıkış
 */

public class ProfileDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.userNameText)
    public TextView userNameText;

    @BindView(R.id.girisContainer)
    public View girisContainer;
    @BindView(R.id.girisButton)
    public View girisButton;
    @BindView(R.id.biletButton)
    public View biletButton;
    @BindView(R.id.pnrButton)
    public View pnrButton;
    @BindView(R.id.kayitliButton)
    public View kayitliButton;

    @BindView(R.id.cikisContainer)
    public View cikisContainer;
    @BindView(R.id.cikisButton)
    public View cikisButton;

    /**
     * Used to start activities and to create the PNR dialog from onClick; the same context is
     * passed to the superclass.
     */
    public Context context;

    /**
     * Both listeners are optional, and every call site checks for null, so an unset listener just
     * skips its callback.
     */
    public AuthListener authListener;
    public ProfileActionListener actionListener;

    public ProfileDialog(Context context) {
        super(context);
        this.context = context;
        // This must come before setContentView, because Android refuses a window feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_profile);
        // Binding needs the content view to exist, and the listener wiring below needs the bound
        // fields, so these steps must keep this order.
        ButterKnife.bind(this);

        girisButton.setOnClickListener(this);
        biletButton.setOnClickListener(this);
        pnrButton.setOnClickListener(this);
        kayitliButton.setOnClickListener(this);
        cikisButton.setOnClickListener(this);

        // The flag is read only here, so logging in or out while the dialog is open does not
        // change what it shows; a missing key counts as logged out.
        Boolean isLoggedIn = Hawk.get("isUserLoggedIn", Boolean.FALSE);
        if (isLoggedIn) {
            girisContainer.setVisibility(View.GONE);
            cikisContainer.setVisibility(View.VISIBLE);
            // A logged-in user with no stored name is shown the visitor label; a missing surname
            // leaves the name followed by a trailing space.
            String name = Hawk.get("deviceServiceUserName", context.getString(R.string.dialog_profile_visitor));
            String surname = Hawk.get("deviceServiceUserSurname", "");
            userNameText.setText(name + " " + surname);
        } else {
            girisContainer.setVisibility(View.VISIBLE);
            cikisContainer.setVisibility(View.GONE);
            userNameText.setText(context.getString(R.string.dialog_profile_visitor));
        }
    }

    /**
     * Profile dialog aksiyonlarını dinlemek için
     */
    public interface ProfileActionListener {
        /**
         * Called after one of the three navigation buttons has started its target, but not for
         * login or logout.
         */
        void onClick();
    }

    /**
     * Profile dialog giriş/ çıkış aksiyonlarını dinleme
     */
    public interface AuthListener {
        void onLogin();

        void onLogout();
    }

    /**
     * Returns this so the call can be chained with setAuthListener before show().
     */
    public ProfileDialog setActionListener(ProfileActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public ProfileDialog setAuthListener(AuthListener authListener) {
        this.authListener = authListener;
        return this;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.girisButton:
                if (authListener != null) {
                    authListener.onLogin();
                }
                break;
            case R.id.cikisButton:
                if (authListener != null) {
                    authListener.onLogout();
                }
                break;
            case R.id.biletButton:
                Intent i = new Intent(context, PaymentAndReservationActivity.class);
                context.startActivity(i);
                if (actionListener != null) {
                    actionListener.onClick();
                }
                break;
            case R.id.pnrButton:
                // The PNR search dialog is shown before this one is dismissed below, and it stays
                // open on its own afterwards.
                ZalteBexDialog dialog = new ZalteBexDialog(context);
                dialog.show();
                if (actionListener != null) {
                    actionListener.onClick();
                }
                break;
            case R.id.kayitliButton:
                Intent j = new Intent(context, SavedPersonsActivity.class);
                context.startActivity(j);
                if (actionListener != null) {
                    actionListener.onClick();
                }
                break;
        }
        // Runs for every id, including login and logout, so the menu closes after any tap.
        dismiss();
    }

}
