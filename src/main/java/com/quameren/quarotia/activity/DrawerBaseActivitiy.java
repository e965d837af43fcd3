/*
 * Base activity that puts a left-side navigation drawer around any subclass layout. The overridden
 * setContentView binds the views, wires the drawer items, draws the header for a logged-in or
 * anonymous user from values kept in Hawk, sizes icons once layout has run, and on Lollipop and
 * later blends the status bar colour as the drawer slides. navClickListener sends item clicks to
 * activities or dialogs, and several items only act when the network is available. Login goes
 * through SignActivity with request code 1001 and onActivityResult redraws the header; logout
 * deletes the stored user keys. A chain of posted runnables measures the profile section,
 * collapses it and installs a toggle that animates its height.
 */
package com.quameren.quarotia.activity;

import com.facebook.appevents.AppEventsLogger;

import com.orhanobut.hawk.Hawk;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.login.LoginManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.ZalteBexDialog;
import com.quameren.quarotia.dialog.ProfileDialog;
import com.quameren.quarotia.dialog.SuggestionDialog;

import app.ui.common.util.AppUtils;
import common.app.core.util.ScreenInfo;

public class DrawerBaseActivitiy extends BaseActivity {

    /**
     * primaryColor is set in setContentView and is the colour the status bar moves toward as the
     * drawer opens. drawerState keeps the last DrawerLayout state so a move out of idle can be
     * detected. savedStatusBarColor is the colour captured at that moment and is where the blend
     * starts.
     */
    private int primaryColor, drawerState = 0, savedStatusBarColor = 0;
    /**
     * When true, the search item only closes the drawer instead of bringing MainActivity forward;
     * subclasses set it through setMainScreen.
     */
    private boolean mainScreen = false;
    /**
     * Kept so that a setDrawerEnabled call made before the layout exists is still applied once
     * setContentView has bound drawerLayout.
     */
    private boolean drawerEnabled = true;
    /**
     * Built on the first logout click and reused on every later one.
     */
    private AlertDialog logoutDialog;

    /**
     * ButterKnife.bind in setContentView fills every bound field, so they stay null until then and
     * the layout passed there must contain each of these ids.
     */
    @BindView(R.id.drawerUserPic) public ImageView drawerUserPic;
    @BindView(R.id.navBiletlerimButton) public View navBiletlerimButton;
    @BindView(R.id.navBiletAraBtn) public View navBiletAraBtn;
    @BindView(R.id.navShopBtn) public View navShopBtn;
    @BindView(R.id.navCampaignsBtn) public View navCampaignsBtn;
    @BindView(R.id.navCheckInBtn) public View navCheckInBtn;
    @BindView(R.id.navNeYenirBtn) public View navNeYenirBtn;
    @BindView(R.id.navSSSBtn) public View navSSSBtn;
    @BindView(R.id.navHakkimizdaBtn) public View navHakkimizdaBtn;
    @BindView(R.id.navSavedButton) public View navSavedButton;
    @BindView(R.id.navPnrButton) public View navPnrButton;
    @BindView(R.id.navOneriBtn) public View navOneriBtn;
    @BindView(R.id.navProfilimBtn) public View navProfilimBtn;
    @BindView(R.id.navSignButton) public TextView navSignButton;
    @BindView(R.id.navIsimSoyisim) public TextView navIsimSoyisim;
    @BindView(R.id.drawerLayout) public DrawerLayout drawerLayout;
    @BindView(R.id.headerTop) public View headerTop;
    @BindView(R.id.profilIcon) public ImageView profilIcon;
    @BindView(R.id.profilSubContainer) public LinearLayout profilSubContainer;
    @BindView(R.id.profilContainer) public RelativeLayout profilContainer;
    @BindView(R.id.scrollContent) public LinearLayout scrollContent;
    @BindView(R.id.callArea) public View callArea;
    @BindView(R.id.drawerCallIcon) public ImageView drawerCallIcon;
    @BindView(R.id.drawerVersionText) public TextView drawerVersionText;
    @BindView(R.id.navLoginBtnContainer) public View navLoginBtnContainer;
    @BindView(R.id.navLogoutBtnContainer) public View navLogoutBtnContainer;
    @BindView(R.id.drawerTextContainer) public LinearLayout drawerTextContainer;

    /**
     * Switches on the clicked view's id. The network-gated entries do nothing at all when offline,
     * so the drawer stays open; entries without that check always open their screen.
     */
    public View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it are finished, so a second copy is not
                // stacked.
                case R.id.navBiletAraBtn:
                    logger.log("Drawer bilet ara click.");
                    closeDrawer();
                    if (!mainScreen) {
                        intent = new Intent(DrawerBaseActivitiy.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    break;
                case R.id.navCheckInBtn:
                    // The drawer is closed only after the activity has been started, which means
                    // an offline tap leaves everything as it was.
                    if (AppUtils.isNetworkAvailable(DrawerBaseActivitiy.this)) {
                        intent = new Intent(DrawerBaseActivitiy.this, CheckInActivity.class);
                        startActivity(intent);
                        closeDrawer();
                    }
                    break;
                case R.id.navBiletlerimButton:
                    if (AppUtils.isNetworkAvailable(DrawerBaseActivitiy.this)) {
                        logger.log("Drawer biletlerim click.");
                        intent = new Intent(DrawerBaseActivitiy.this, PaymentAndReservationActivity.class);
                        startActivity(intent);
                        closeDrawer();
                    }
                    break;
                case R.id.navShopBtn:
                    if (AppUtils.isNetworkAvailable(DrawerBaseActivitiy.this)) {
                        intent = new Intent(DrawerBaseActivitiy.this, ShopActivity.class);
                        startActivity(intent);
                        closeDrawer();
                    }
                    break;
                case R.id.navCampaignsBtn:
                    if (AppUtils.isNetworkAvailable(DrawerBaseActivitiy.this)) {
                        intent = new Intent(DrawerBaseActivitiy.this, CampaignsActivity.class);
                        startActivity(intent);
                        closeDrawer();
                    }
                    break;
                case R.id.navNeYenirBtn:
                    if (AppUtils.isNetworkAvailable(DrawerBaseActivitiy.this)) {
                        intent = new Intent(DrawerBaseActivitiy.this, CitiesActivity.class);
                        startActivity(intent);
                        closeDrawer();
                    }
                    break;
                case R.id.navSSSBtn:
                    intent = new Intent(DrawerBaseActivitiy.this, FaqActivity.class);
                    startActivity(intent);
                    closeDrawer();
                    break;
                case R.id.navHakkimizdaBtn:
                    intent = new Intent(DrawerBaseActivitiy.this, AboutUsActivity.class);
                    startActivity(intent);
                    closeDrawer();
                    break;
                case R.id.navOneriBtn:
                    logger.log("Drawer öneri click.");
                    new SuggestionDialog(DrawerBaseActivitiy.this).show();
                    closeDrawer();
                    break;
                case R.id.navSavedButton:
                    logger.log("Drawer kayıtlı yolcular click.");
                    intent = new Intent(DrawerBaseActivitiy.this, SavedPersonsActivity.class);
                    startActivity(intent);
                    closeDrawer();
                    break;
                case R.id.navPnrButton:
                    logger.log("Drawer pnr arama click.");
                    // Unlike the other entries, this one shows its dialog without closing the
                    // drawer.
                    new ZalteBexDialog(DrawerBaseActivitiy.this).show();
                    break;
                case R.id.drawerUserPic:
                    // The dialog's auth callbacks reuse the login and logout listeners with a null
                    // view, which both listeners ignore; its action callback only closes the
                    // drawer.
                    logger.log("Drawer profil fotoğrafı click.");
                    ProfileDialog dialog = new ProfileDialog(DrawerBaseActivitiy.this);
                    dialog.setAuthListener(new ProfileDialog.AuthListener() {
                        @Override
                        public void onLogin() {
                            loginClickListener.onClick(null);
                        }

                        @Override
                        public void onLogout() {
                            logoutClickListener.onClick(null);
                        }
                    });
                    dialog.setActionListener(new ProfileDialog.ProfileActionListener() {
                        @Override
                        public void onClick() {
                            closeDrawer();
                        }
                    });
                    dialog.show();
                    break;
                case R.id.callArea:
                    // The event is logged to both analytics services before the dialer opens.
                    // ACTION_DIAL only pre-fills the number from the string resource and leaves
                    // placing the call to the user; the drawer is not closed here.
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("phonecall_button", null);
                    AppEventsLogger.newLogger(getApplicationContext()).logEvent("phonecall_button");
                    intent = new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", getString(R.string.navigation_telefon), null));
                    startActivity(intent);
                    break;
            }
        }
    };

    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logger.log("Login start");
            Intent intent = new Intent(DrawerBaseActivitiy.this, SignActivity.class);
            // The request code 1001 must match the check in onActivityResult, or a finished login
            // will not refresh the header.
            startActivityForResult(intent, 1001);
        }
    };

    private View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first click builds the confirmation dialog and keeps it in logoutDialog, and
            // later clicks show that same instance again.
            if (logoutDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DrawerBaseActivitiy.this);
                builder.setMessage(getString(R.string.dialog_logout_confirm_content));
                builder.setPositiveButton(getString(R.string.dialog_logout_confirm_positive),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Deletes the five stored user keys and stores the logged-in flag
                                // as false before updateLoginState runs, because that method reads
                                // the flag to choose the anonymous header. A Facebook session is
                                // logged out only when a current access token exists.
                                Hawk.delete("deviceServiceUserEmail");
                                Hawk.delete("deviceServiceUserName");
                                Hawk.delete("deviceServiceUserSurname");
                                Hawk.delete("deviceServiceUserID");
                                Hawk.delete("deviceServiceUserNo");
                                Hawk.put("isUserLoggedIn", Boolean.FALSE);
                                AppUtils.clearUserData(DrawerBaseActivitiy.this, null);
                                updateLoginState();
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    LoginManager.getInstance().logOut();
                                }
                                logger.log("Logout başarılı");
                            }
                        }
                );
                builder.setNegativeButton(getString(R.string.dialog_logout_confirm_negative),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );
                logoutDialog = builder.show();
            } else {
                logoutDialog.show();
            }
        }
    };

    public void updateLoginState() {
        // EĞER KULLANICI GİRİŞ YAPMIŞSA NAVIGATION'DAKİ PROFİL FOTOĞRAFI
        // KULLANICI İÇİN DEĞİŞECEK

        if (Hawk.get("isUserLoggedIn", Boolean.FALSE).booleanValue()) {
            // A missing first name falls back to a default text and a missing surname to an empty
            // string, so the label can end with a space.
            navIsimSoyisim.setText((String) Hawk.get("deviceServiceUserName", "Kullanıcı")
                    + " " + (String) Hawk.get("deviceServiceUserSurname", ""));
            navSignButton.setText(getString(R.string.navigation_log_out));
            navSignButton.setOnClickListener(logoutClickListener);
            drawerUserPic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.logged_user_icon));
            navLoginBtnContainer.setVisibility(View.GONE);
            navLogoutBtnContainer.setVisibility(View.VISIBLE);
            drawerUserPic.post(new Runnable() {
                @Override
                public void run() {
                    drawerUserPic.setVisibility(View.VISIBLE);
                    // The picture is sized to three quarters of its parent's height, for example a
                    // parent of 80 px gives a 60 px square. The text container's left margin
                    // becomes that size plus twice its current margin, so with a margin of 16 it
                    // is 60 + 32 = 92.
                    int h = ((View) drawerUserPic.getParent()).getHeight();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) drawerUserPic.getLayoutParams();
                    int size = h * 3 / 4;
                    params.height = size;
                    params.width = size;
                    drawerUserPic.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) drawerTextContainer.getLayoutParams();
                    params.leftMargin = size + params.leftMargin * 2;
                    params.bottomMargin = 0;
                    // Passing 0 removes the CENTER_VERTICAL rule so the text sits at the bottom
                    // beside the picture; the anonymous branch does the reverse.
                    params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    drawerTextContainer.setLayoutParams(params);
                }
            });
        } else {
            navIsimSoyisim.setText(getString(R.string.navigation_not_logged_in));
            navSignButton.setText(getString(R.string.navigation_log_in));
            navSignButton.setOnClickListener(loginClickListener);
            navLoginBtnContainer.setOnClickListener(loginClickListener);
            drawerUserPic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.anonim_user_icon));
            navLoginBtnContainer.setVisibility(View.VISIBLE);
            navLogoutBtnContainer.setVisibility(View.GONE);
            drawerUserPic.post(new Runnable() {
                @Override
                public void run() {
                    // With no picture shown, the margins go back to the standard left padding and
                    // a 5 dp bottom margin, and the text is centred vertically.
                    drawerUserPic.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) drawerTextContainer.getLayoutParams();
                    params.leftMargin = (int) getResources().getDimension(R.dimen.global_left_padding);
                    params.bottomMargin = (int) AppUtils.dpToPx(5.0F, DrawerBaseActivitiy.this);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    drawerTextContainer.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Posted on profilContainer from setContentView, so run sees the container's height with the
     * sub-container still visible and stores it as expandedHeight. It then hides the sub-container
     * and posts the next step, which waits for another layout pass. It also holds the state the
     * toggle shares: the expanded flag, starting false, and a 300 ms duration.
     */
    protected class ProfileSectionInit implements Runnable {
        int expandedHeight;
        boolean expanded;
        int subHeight;
        LinearLayout.LayoutParams containerParams;
        long animationDuration;

        ProfileSectionInit() {
            expanded = false;
            animationDuration = 300;
        }

        @Override
        public void run() {
            expandedHeight = profilContainer.getHeight();
            profilSubContainer.setVisibility(View.GONE);
            profilSubContainer.post(new ProfileSectionPost(this));
        }
    }

    protected class ProfileSectionPost implements Runnable {
        final ProfileSectionInit section;

        ProfileSectionPost(ProfileSectionInit section) {
            this.section = section;
        }

        @Override
        public void run() {
            // After that relayout the container has its collapsed height, so the difference is the
            // sub-container's share, for example 200 expanded and 120 collapsed give subHeight 80.
            section.subHeight = section.expandedHeight - profilContainer.getHeight();
            section.containerParams = (LinearLayout.LayoutParams) profilContainer.getLayoutParams();
            // expandedHeight - subHeight equals the collapsed height just measured. Fixing it in
            // the params keeps the container at that height when the sub-container is made visible
            // again, so the sub-container stays clipped until expanded.
            section.containerParams.height = section.expandedHeight - section.subHeight;
            profilContainer.setLayoutParams(section.containerParams);
            profilSubContainer.setVisibility(View.VISIBLE);
            // navProfilimBtn gets its listener only here, so taps before both layout passes have
            // finished do nothing.
            navProfilimBtn.setOnClickListener(new ProfileToggleListener(this));
        }
    }

    /**
     * Each tap animates from the container's current height, so a tap during an animation starts
     * from wherever the container is. The target is the collapsed height when expanded and
     * expandedHeight otherwise, while the arrow icon turns to 0 or 90 degrees. The flag flips as
     * soon as the animation starts, not when it ends.
     */
    protected class ProfileToggleListener implements View.OnClickListener {
        final ProfileSectionPost post;

        ProfileToggleListener(ProfileSectionPost post) {
            this.post = post;
        }

        @Override
        public void onClick(View view) {
            if (post.section.expanded) {
                profilIcon.animate()
                        .rotation(0)
                        .setDuration(post.section.animationDuration).start();
                ValueAnimator va = ValueAnimator.ofInt(profilContainer.getHeight(),
                        post.section.expandedHeight - post.section.subHeight);
                va.addUpdateListener(new ExpandUpdateListener(this));
                va.setDuration(post.section.animationDuration);
                va.start();
            } else {
                profilIcon.animate()
                        .rotation(90)
                        .setDuration(post.section.animationDuration).start();
                ValueAnimator va = ValueAnimator.ofInt(profilContainer.getHeight(), post.section.expandedHeight);
                va.addUpdateListener(new CollapseUpdateListener(this));
                va.setDuration(post.section.animationDuration);
                va.start();
            }
            post.section.expanded = !post.section.expanded;
        }
    }

    /**
     * Writes each animated height into the shared containerParams and reapplies them; both update
     * listener classes do the same, and they differ only in which toggle branch creates them.
     */
    protected class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final ProfileToggleListener toggleListener;

        CollapseUpdateListener(ProfileToggleListener toggleListener) {
            this.toggleListener = toggleListener;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            LinearLayout.LayoutParams params = toggleListener.post.section.containerParams;
            int height = (Integer) valueAnimator.getAnimatedValue();

            params.height = height;
            profilContainer.setLayoutParams(params);
        }
    }

    protected class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final ProfileToggleListener toggleListener;

        ExpandUpdateListener(ProfileToggleListener toggleListener) {
            this.toggleListener = toggleListener;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            LinearLayout.LayoutParams params = toggleListener.post.section.containerParams;
            int height = (Integer) valueAnimator.getAnimatedValue();

            params.height = height;
            profilContainer.setLayoutParams(params);
        }
    }

    /**
     * Any exception is caught and logged, for example a null drawerLayout before binding or a
     * layout without a left drawer, so callers never see it.
     */
    public void closeDrawer() {
        try {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } catch (Exception e) {
            android.util.Log.e(DrawerBaseActivitiy.class.getSimpleName(), "closeDrawer error: " + e.getMessage());
        }
    }

    /**
     * navProfilimBtn and navSignButton are not set here; they get their listeners from the profile
     * section chain and from updateLoginState.
     */
    public void setNavClickListeners() {
        navBiletAraBtn.setOnClickListener(navClickListener);
        navShopBtn.setOnClickListener(navClickListener);
        navCampaignsBtn.setOnClickListener(navClickListener);
        navCheckInBtn.setOnClickListener(navClickListener);
        navNeYenirBtn.setOnClickListener(navClickListener);
        navSSSBtn.setOnClickListener(navClickListener);
        navHakkimizdaBtn.setOnClickListener(navClickListener);
        navOneriBtn.setOnClickListener(navClickListener);
        navBiletlerimButton.setOnClickListener(navClickListener);
        navSavedButton.setOnClickListener(navClickListener);
        navPnrButton.setOnClickListener(navClickListener);
        drawerUserPic.setOnClickListener(navClickListener);
        callArea.setOnClickListener(navClickListener);
    }

    /**
     * Locking closed stops the drawer from being swiped open. The null check lets this run before
     * setContentView, and the stored value is applied there later.
     */
    public void setDrawerEnabled(boolean enabled) {
        drawerEnabled = enabled;
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * isDrawerOpen is not guarded like open and close, so drawerLayout must already be bound when
     * this runs.
     */
    public void toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    /**
     * Opens with animation, and failures are logged the same way as in closeDrawer.
     */
    public void openDrawer() {
        try {
            drawerLayout.openDrawer(Gravity.LEFT, true);
        } catch (Exception e) {
            android.util.Log.e(DrawerBaseActivitiy.class.getSimpleName(), "openDrawer error: " + e.getMessage());
        }
    }

    public void setMainScreen(boolean value) {
        mainScreen = value;
    }

    /**
     * Only request code 1001 is handled here; super runs first so other request codes still reach
     * the base handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                logger.log("Login başarılı.");
                updateLoginState();
            } else {
                logger.log("Login iptal edildi.");
            }
        }
    }

    /**
     * Binding must come first because every later step uses the bound views. The stored drawer
     * lock is then applied, the listeners and login header are set up, and the size-dependent work
     * is posted to run after layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        setDrawerEnabled(drawerEnabled);

        primaryColor = ContextCompat.getColor(this, R.color.busRed);

        setNavClickListeners();
        updateLoginState();

        drawerCallIcon.post(new Runnable() {
            @Override
            public void run() {
                // Example: a parent 64 px tall gives a 48 px square call icon.
                int size = ((View) drawerCallIcon.getParent()).getHeight();
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) drawerCallIcon.getLayoutParams();
                params.width = params.height = size * 3 / 4;
                drawerCallIcon.setLayoutParams(params);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect,
            // and the translucent status flag is cleared so the colour is drawn as set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @SuppressLint("NewApi")
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    // Each channel is blended linearly as offset * primary + (1 - offset) * saved.
                    // For example, at offset 0.5 with a primary red of 200 and a saved red of 100
                    // the result is 150. Alpha is always 255.
                    float mul = slideOffset * Color.red(primaryColor);
                    float min = (1.0f - slideOffset) * Color.red(savedStatusBarColor);
                    mul = mul + min;
                    int red = (int) Math.abs(mul);
                    mul = slideOffset * Color.green(primaryColor);
                    min = (1.0f - slideOffset) * Color.green(savedStatusBarColor);
                    mul = mul + min;
                    int green = (int) Math.abs(mul);
                    mul = slideOffset * Color.blue(primaryColor);
                    min = (1.0f - slideOffset) * Color.blue(savedStatusBarColor);
                    mul = mul + min;
                    int blue = (int) Math.abs(mul);
                    window.setStatusBarColor(Color.argb(255, red, green, blue));
                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @SuppressLint("NewApi")
                @Override
                public void onDrawerStateChanged(int newState) {
                    // The colour is captured only when leaving idle while the drawer is closed, so
                    // it is the screen's own colour and not a half-blended one left from an
                    // earlier slide.
                    if (drawerState == DrawerLayout.STATE_IDLE && newState != DrawerLayout.STATE_IDLE && !drawerLayout.isDrawerOpen(Gravity.LEFT))
                        savedStatusBarColor = window.getStatusBarColor();
                    drawerState = newState;
                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }
            });
        }

        // The header is coloured with the same resource used as primaryColor.
        AppUtils.applyHeaderColor(this, headerTop, R.color.busRed);

        // Posted so that ProfileSectionInit runs after the first layout and can read a real
        // height.
        profilContainer.post(new ProfileSectionInit());

        // top and bottom padding of the scroll content relative to the screen height
        ScreenInfo screenInfo = ScreenInfo.getInstance(DrawerBaseActivitiy.this);
        // Example: a screen 1920 px tall gives 192 px of top padding and 96 px of bottom padding.
        scrollContent.setPadding(0, screenInfo.getHeight() / 10, 0, screenInfo.getHeight() / 20);

        // The version label comes from a format string resource filled with a literal version
        // text.
        drawerVersionText.setText(getString(R.string.navigation_version, "4.2.18"));
    }
}
