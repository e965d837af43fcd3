package com.cytavex.androidside.presentation.screen.home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsActivity;
import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsStaticActivity;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LoginFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.SignUpFragment;
import com.facebook.FacebookActivity;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInServer;

/**
 * The account tab of MainActivity against the backend stand-in: log in with the stored password,
 * the refused logins, sign up, forgot password, Facebook, log out and About us.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StandInServer server;

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    /** The app from SplashScreen, on its account tab (logged out: the membership screen). */
    private MainActivity accountTab() throws Exception {
        if (server == null) {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
        MainActivity main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        main.selectNavItem(3);
        HomeFlow.waitUntil(() -> shown(main) instanceof MembershipFragment && login(main) != null);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        return main.accountFragment.getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
    }

    private static MembershipFragment membership(MainActivity main) {
        return (MembershipFragment) shown(main);
    }

    private static LoginFragment login(MainActivity main) {
        Fragment form = membership(main).getChildFragmentManager().findFragmentById(R.id.membership_container);
        return form instanceof LoginFragment ? (LoginFragment) form : null;
    }

    private static void logIn(MainActivity main, String email, String password) {
        LoginFragment form = login(main);
        form.emailInputLayout.setText(email);
        form.passwordInputLayout.setText(password);
        form.loginButton.performClick();
    }

    @Test
    public void storedPasswordLogsInAndShowsTheAccountMenu() throws Exception {
        MainActivity main = accountTab();
        logIn(main, "ayse@example.com", "Sifre123");
        HomeFlow.waitUntil(() -> main.session.isLogin && shown(main) instanceof AccountMenuFragment);
        assertEquals("ayse@example.com", main.session.user.email);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        MainActivity main = accountTab();
        MembershipFragment membership = membership(main);
        logIn(main, "ayse@example.com", "Yanlis99");
        HomeFlow.waitUntil(() -> membership.membershipViewModel.loginResponseError.getValue() != null);
        assertFalse(main.session.isLogin);
    }

    @Test
    public void signUpLogsTheNewMemberIn() throws Exception {
        MainActivity main = accountTab();
        MembershipFragment membership = membership(main);
        login(main).signUpNowLayout.performClick();
        SignUpFragment signUp = HomeFlow.waitFor(() -> {
            Fragment form = membership.getChildFragmentManager().findFragmentById(R.id.membership_container);
            return form instanceof SignUpFragment ? (SignUpFragment) form : null;
        });
        signUp.emailInputLayout.setText("yeni@example.com");
        signUp.passwordInputLayout.setText("Parola42");
        signUp.termsAndConditionsCheckBox.setChecked(true);
        signUp.signUpButton.performClick();
        HomeFlow.waitUntil(() -> main.session.isLogin);
        assertEquals("yeni@example.com", main.session.user.email);
    }

    @Test
    public void forgotPasswordIsAnsweredForAStoredAddress() throws Exception {
        MainActivity main = accountTab();
        MembershipFragment membership = membership(main);
        membership.membershipViewModel.forgotPassword("ayse@example.com");
        HomeFlow.waitUntil(() -> membership.membershipViewModel.forgotPasswordResponse.getValue() != null);
        assertTrue(membership.membershipViewModel.forgotPasswordResponse.getValue());
    }

    @Test
    public void facebookSignInOpensFacebooksLoginPage() throws Exception {
        MainActivity main = accountTab();
        membership(main).loginWithFacebook.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void logOutReturnsToTheMembershipScreen() throws Exception {
        MainActivity main = accountTab();
        logIn(main, "ayse@example.com", "Sifre123");
        HomeFlow.waitUntil(() -> shown(main) instanceof AccountMenuFragment);
        ((AccountMenuFragment) shown(main)).signOutLayout.performClick();
        HomeFlow.waitUntil(() -> !main.session.isLogin);
    }

}
