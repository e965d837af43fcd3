/*
 * Exercises the account tab of MainActivity and the screens it opens: login forms, the
 * forgot-password dialog, log out, personal info, saved passengers, language choice and help.
 * Private helpers locate fragments through the child fragment managers, from accountFragment down
 * to MembershipFragment and then the login or sign-up form. Each helper assumes the screen the
 * previous step left, so accountTab() or loggedIn() must come first. Screens started by an
 * activity are launched by hand through started(), which takes the intent the activity recorded.
 * Most UI steps are followed by a HomeFlow wait on session or adapter state, since the results
 * arrive asynchronously from the server.
 */
package com.cytavex.androidside.presentation.screen.home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsStaticActivity;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.LanguageOptionsViewHolder;
import com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.MultiLanguageAndMultiCurrencyViewHolder;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LoginFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.SignUpFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.activity.MultiLanguageMultiCurrencyActivity;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LanguageAndCurrencySelectionFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MainAccountFragment;
import com.cytavex.androidside.presentation.screen.home.account.profile.activity.ProfileActivity;
import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;
import com.cytavex.androidside.presentation.screen.tordelin.activity.SavedPassengerDetailActivity;
import com.cytavex.androidside.presentation.screen.tordelin.activity.TordeLinActivity;
import com.cytavex.androidside.presentation.screen.tordelin.viewholder.SavedPassengerButtonViewHolder;
import com.cytavex.androidside.presentation.screen.tordelin.viewholder.SavedPassengerViewHolder;
import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;
import com.cytavex.androidside.presentation.screen.userinfo.fragment.PersonalInfoFragment;
import app.util.LocaleContextWrapper;
import android.app.Activity;
import org.robolectric.shadows.ShadowDialog;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInServer;

/**
 * The account tab of MainActivity against the backend stand-in: log in with the stored password,
 * the refused logins, sign up, forgot password, log out and About us.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        // The server stops only after HomeFlow.settle returns, and the null check covers a test
        // that fails before any server started.
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    /** The app from SplashScreen, on its account tab (logged out: the membership screen). */
    private MainActivity accountTab() throws Exception {
        // A test that started the server itself keeps it, because a new one is started here only
        // when the field is still null.
        if (server == null) {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
        MainActivity main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        // Index 3 of the bottom navigation is the account tab. The wait requires both the
        // membership screen and its login form, because helpers such as logIn read the form at
        // once.
        HomeFlow.tapNavItem(main, 3);
        HomeFlow.waitUntil(() -> shown(main) instanceof MembershipFragment && login(main) != null);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // Whatever fragment the account container holds: MembershipFragment when logged out,
        // AccountMenuFragment after login.
        return main.accountFragment.getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
    }

    private static MembershipFragment membership(MainActivity main) {
        // The cast throws ClassCastException when another fragment is shown, so call this only
        // while logged out.
        return (MembershipFragment) shown(main);
    }

    private static LoginFragment login(MainActivity main) {
        Fragment form = membership(main).getChildFragmentManager().findFragmentById(R.id.membership_container);
        // Null rather than a cast failure when the sign-up form, or nothing, sits in the
        // membership container, so waits can poll on it.
        return form instanceof LoginFragment ? (LoginFragment) form : null;
    }

    private static void logIn(MainActivity main, String email, String password) {
        // Assumes the login form is shown; the field writes fail with a NullPointerException
        // otherwise.
        LoginFragment form = login(main);
        form.emailInputLayout.setText(email);
        form.passwordInputLayout.setText(password);
        HomeFlow.tap(form.loginButton);
    }

    /** Taps the login form's "sign up now" link as drawn; returns the sign-up form it opens. */
    private static SignUpFragment signUp(MainActivity main) {
        // The membership fragment is captured before the tap, and its container is then polled
        // until the sign-up form is there with its view built.
        MembershipFragment membership = membership(main);
        HomeFlow.tap(login(main).signUpNowLayout);
        return HomeFlow.waitFor(() -> {
            Fragment form = membership.getChildFragmentManager().findFragmentById(R.id.membership_container);
            return form instanceof SignUpFragment && form.getView() != null ? (SignUpFragment) form : null;
        });
    }

    @Test
    public void storedPasswordLogsInAndShowsTheAccountMenu() throws Exception {
        MainActivity main = accountTab();
        // the sign-up form's "log in now" link brings the login form back
        HomeFlow.tap(signUp(main).loginNowLayout);
        // Both checks are needed: the login form can be in the container before its view exists,
        // and the form is filled next.
        HomeFlow.waitUntil(() -> login(main) != null && login(main).getView() != null);
        logIn(main, "ayse@example.com", "Sifre123");
        // Login counts as done only when the session is logged in and the account container has
        // switched to the account menu.
        HomeFlow.waitUntil(() -> main.session.isLogin && shown(main) instanceof AccountMenuFragment);
        assertEquals("ayse@example.com", main.session.user.email);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        MainActivity main = accountTab();
        MembershipFragment membership = membership(main);
        logIn(main, "ayse@example.com", "Yanlis99");
        // The refusal arrives asynchronously, so the test waits for the view model's error value
        // before checking that the session stayed logged out.
        HomeFlow.waitUntil(() -> membership.membershipViewModel.loginResponseError.getValue() != null);
        assertFalse(main.session.isLogin);
    }

    @Test
    public void signUpLogsTheNewMemberIn() throws Exception {
        MainActivity main = accountTab();
        SignUpFragment signUp = signUp(main);
        signUp.emailInputLayout.setText("yeni@example.com");
        // a password with a space is refused, saying why
        signUp.passwordInputLayout.setText("Kemal 2026");
        HomeFlow.tap(signUp.signUpButton);
        // The space is rejected on the device without a request being sent, so the error text is
        // already set right after the tap.
        assertEquals("Spaces are not allowed in your password.", signUp.passwordInputLayout.errorView.getText().toString());
        assertFalse(main.session.isLogin);
        signUp.passwordInputLayout.setText("Parola42");
        // the eye shows the typed password
        HomeFlow.tap(signUp.showPasswordImageView);
        // HideReturnsTransformationMethod is the Android method that shows typed characters as
        // they are, so the eye has switched from hidden to visible.
        assertTrue(signUp.passwordInputLayout.getInputEditText().getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
        HomeFlow.tap(signUp.signUpButton);
        HomeFlow.waitUntil(() -> main.session.isLogin);
        assertEquals("yeni@example.com", main.session.user.email);
    }

    @Test
    public void forgotPasswordTellsAnUnknownAndAStoredAddressTheirMessages() throws Exception {
        MainActivity main = accountTab();
        HomeFlow.tap(login(main).forgotPasswordTextView);
        // The dialog lives among the login form's child fragments. It is taken only once its view
        // exists, because its input and buttons are used right away.
        com.cytavex.androidside.presentation.screen.shared.ForgotPasswordDialog dialog = HomeFlow.waitFor(() -> login(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.cytavex.androidside.presentation.screen.shared.ForgotPasswordDialog && f.getView() != null)
                .map(f -> (com.cytavex.androidside.presentation.screen.shared.ForgotPasswordDialog) f).findFirst().orElse(null));
        dialog.emailInputLayout.setText("kimse@example.com");
        HomeFlow.tap(dialog.sendButton);
        // An address that is not stored gets the not-found message; the next step uses the stored
        // member's address and expects the sent message.
        HomeFlow.waitUntil(() -> "Bu e-posta adresiyle bir üyelik bulunamadı.".equals(alertMessage()));
        dialog.emailInputLayout.setText("ayse@example.com");
        HomeFlow.tap(dialog.sendButton);
        HomeFlow.waitUntil(() -> "Şifre yenileme bağlantısı e-posta adresinize gönderildi.".equals(alertMessage()));
        // the close icons of the alert and of the form, as drawn
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        HomeFlow.tap(alert.findViewById(R.id.alert_dialog_close_imageView));
        // The alert closes as soon as its icon is tapped, while the form is a fragment that only
        // leaves its manager after the transaction runs, hence the wait on isAdded.
        assertFalse(alert.isShowing());
        HomeFlow.tap(dialog.closeImageView);
        HomeFlow.waitUntil(() -> !dialog.isAdded());
    }

    /** The message of the alert shown last, if any. */
    private static String alertMessage() {
        // Only dialogs still showing are kept. Dialogs without the alert's message view are
        // dropped by the null filter, and reduce((first, last) -> last) keeps the final one,
        // giving null when none is left.
        return ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing)
                .map(shown -> (android.widget.TextView) shown.findViewById(R.id.alert_dialog_alert_message_textView))
                .filter(java.util.Objects::nonNull).map(text -> text.getText().toString()).reduce((first, last) -> last).orElse(null);
    }

    @Test
    public void logOutReturnsToTheMembershipScreen() throws Exception {
        MainActivity main = accountTab();
        logIn(main, "ayse@example.com", "Sifre123");
        HomeFlow.waitUntil(() -> shown(main) instanceof AccountMenuFragment);
        // Signing out leaves the account tab: the main pager returns to index 0, and the account
        // tab must be tapped again to see its new state.
        HomeFlow.tap(((AccountMenuFragment) shown(main)).signOutLayout);
        HomeFlow.waitUntil(() -> main.mainViewPager.getCurrentItem() == 0);
        HomeFlow.tapNavItem(main, 3);
        HomeFlow.waitUntil(() -> shown(main) instanceof MembershipFragment && login(main) != null);
        assertFalse(main.session.isLogin);
        // isShown is true only when the button and all its parents are visible, so the login form
        // is really on screen.
        assertTrue(login(main).loginButton.isShown());
    }

    private MainActivity loggedIn() throws Exception {
        // Uses the stored member's credentials; the menu being shown is the signal that login
        // finished.
        MainActivity main = accountTab();
        logIn(main, "ayse@example.com", "Sifre123");
        HomeFlow.waitUntil(() -> shown(main) instanceof AccountMenuFragment);
        return main;
    }

    /** Starts the activity that the given one started last, with the intent it built. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Robolectric's getNextStartedActivity removes the intent from the queue, so each started
        // activity can be taken only once. The class check fails the test early when a different
        // screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the same intent, so its
        // extras reach it as in a real start.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Account menu -> profile -> saved passengers, the member's list loaded. */
    private TordeLinActivity savedPassengers() throws Exception {
        MainActivity main = loggedIn();
        // Account menu row 2 opens the profile, and profile row 1 opens the saved passengers list.
        HomeFlow.tapRow(((AccountMenuFragment) shown(main)).menuRecyclerView, 2);
        ProfileActivity profile = started(main, ProfileActivity.class);
        HomeFlow.tapRow(profile.menuRecyclerView, 1);
        TordeLinActivity list = started(profile, TordeLinActivity.class);
        // the stored passenger and the card that creates one
        HomeFlow.waitUntil(() -> list.adapter.items != null && list.adapter.items.size() == 2);
        return list;
    }

    /** The drawn row of the list's first passenger. */
    private static SavedPassengerViewHolder passengerRow(TordeLinActivity list) {
        // Position 0 is the first passenger; the cast fails when that position holds another kind
        // of row.
        return HomeFlow.waitFor(() -> (SavedPassengerViewHolder) list.tordeLinRecyclerView.findViewHolderForAdapterPosition(0));
    }

    /** The drawn add button of the card after the passengers. */
    private static android.view.View addButton(TordeLinActivity list) {
        // Position 1 is the add card while exactly one passenger is listed, as savedPassengers()
        // leaves it.
        return HomeFlow.waitFor(() -> (SavedPassengerButtonViewHolder) list.tordeLinRecyclerView.findViewHolderForAdapterPosition(1)).createPassengerLayout;
    }

    /** Saves the detail screen's form and hands its result back to the list, as the back press does. */
    private static void saveAndReturn(TordeLinActivity list, SavedPassengerDetailActivity detail) {
        HomeFlow.tap(detail.saveButton);
        // The detail screen sets RESULT_OK asynchronously once the save succeeds, so the result is
        // awaited before it is delivered.
        HomeFlow.waitUntil(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        // Robolectric's receiveResult matches the detail's starting intent to the list's request
        // and calls its onActivityResult with RESULT_OK and no data, in place of a real return.
        shadowOf(list).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void editedPersonalInfoIsSaved() throws Exception {
        MainActivity main = loggedIn();
        UserInfoActivity userInfo = personalInfo(main);
        // The personal info page is the first fragment of UserInfoActivity.
        PersonalInfoFragment info = (PersonalInfoFragment) userInfo.fragments.get(0);
        info.fullNameInputLayout.setText("Ayşe Demir");
        HomeFlow.tap(info.updateButton);
        // Success is read from the session's user, which holds the name after the update response.
        HomeFlow.waitUntil(() -> "Ayşe Demir".equals(main.session.user.fullName));
        // the toolbar's back arrow leaves the screen
        HomeFlow.tap(userInfo.toolbar.getNavigationImage());
        assertTrue(userInfo.isFinishing());
    }

    /** Opens the profile's personal info page from the account tab and waits until it shows the member. */
    private UserInfoActivity personalInfo(MainActivity main) throws Exception {
        HomeFlow.tapRow(((AccountMenuFragment) shown(main)).menuRecyclerView, 2);
        ProfileActivity profile = started(main, ProfileActivity.class);
        // Profile row 0 opens personal info. The wait until the name field is non-empty shows the
        // member's data has been loaded into the form.
        HomeFlow.tapRow(profile.menuRecyclerView, 0);
        UserInfoActivity userInfo = started(profile, UserInfoActivity.class);
        PersonalInfoFragment info = (PersonalInfoFragment) userInfo.fragments.get(0);
        HomeFlow.waitUntil(() -> info.fullNameInputLayout != null && !info.fullNameInputLayout.getInputString().isEmpty());
        return userInfo;
    }

    @Test
    public void phoneCodePickedInTheSpinnerIsSaved() throws Exception {
        MainActivity main = loggedIn();
        PersonalInfoFragment info = (PersonalInfoFragment) personalInfo(main).fragments.get(0);
        int germany = 0;
        // Linear search for the DE entry; if no such entry exists, get throws
        // IndexOutOfBoundsException.
        while (!"DE".equals(info.phoneCodes.get(germany).Code)) {
            germany++;
        }
        info.spinnerPhoneCode.setSelection(germany);
        // Idling the main looper briefly lets the spinner's selection callback run before the
        // number is typed and sent.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        info.phoneInputLayout.setText("15123456789");
        HomeFlow.tap(info.updateButton);
        // saved with the picked country's code (a +90 number this is not)
        HomeFlow.waitUntil(() -> "4915123456789".equals(main.session.user.phone));
    }

    @Test
    public void newSavedPassengerJoinsTheList() throws Exception {
        TordeLinActivity list = savedPassengers();
        HomeFlow.tap(addButton(list));
        // The add card starts the detail screen empty, for a new passenger.
        SavedPassengerDetailActivity detail = started(list, SavedPassengerDetailActivity.class);
        detail.nameInputLayout.setText("Zeynep");
        detail.surnameInputLayout.setText("Kaya");
        detail.tcInputLayout.setText("10000000146");
        // The consent box must be ticked before saving, or the request is not sent, as the next
        // test shows.
        HomeFlow.tap(detail.savedPassengerClarificationCheckBox);
        saveAndReturn(list, detail);
        // The list grows from 2 to 3. The new passenger takes index 1, after the stored one, with
        // the add card moving to the end.
        HomeFlow.waitUntil(() -> list.adapter.items.size() == 3);
        assertEquals("Zeynep", list.adapter.items.get(1).passenger.firstName);
    }

    @Test
    public void savedPassengerWithoutConsentIsNotSent() throws Exception {
        TordeLinActivity list = savedPassengers();
        HomeFlow.tap(addButton(list));
        SavedPassengerDetailActivity detail = started(list, SavedPassengerDetailActivity.class);
        detail.nameInputLayout.setText("Zeynep");
        detail.surnameInputLayout.setText("Kaya");
        detail.tcInputLayout.setText("10000000146");
        HomeFlow.tap(detail.saveButton);
        // the consent box is marked and a warning shown in place of the request
        assertTrue(detail.savedPassengerClarificationCheckBox.isSelected());
        HomeFlow.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A null response value shows no create or update result ever came back.
        assertNull(detail.viewModel.createOrUpdatePassengerResponse.getValue());
    }

    @Test
    public void editedSavedPassengerIsUpdated() throws Exception {
        TordeLinActivity list = savedPassengers();
        HomeFlow.tap(passengerRow(list).updateTextView);
        SavedPassengerDetailActivity detail = started(list, SavedPassengerDetailActivity.class);
        // The update link opens the detail screen filled with the stored passenger's first name.
        assertEquals("Ali", detail.nameInputLayout.getInputString());
        detail.nameInputLayout.setText("Veli");
        saveAndReturn(list, detail);
        HomeFlow.waitUntil(() -> "Veli".equals(list.adapter.items.get(0).passenger.firstName));
        // An edit changes the row in place, so the count stays at 2.
        assertEquals(2, list.adapter.items.size());
    }

    @Test
    public void deletedSavedPassengerLeavesTheList() throws Exception {
        TordeLinActivity list = savedPassengers();
        HomeFlow.tap(passengerRow(list).deleteTextView);
        HomeFlow.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // the warning's "delete" button
        HomeFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_alert_action_button));
        HomeFlow.waitUntil(() -> list.adapter.items.size() == 1);
        // Only the add card remains, which is the item with no passenger.
        assertNull(list.adapter.items.get(0).passenger);
    }

    @Test
    public void chosenLanguageRestartsTheAppWithIt() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // Main is started first, then the settings activity is built directly, without an intent.
        HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        MultiLanguageMultiCurrencyActivity settings = Robolectric.buildActivity(MultiLanguageMultiCurrencyActivity.class).setup().get();
        MainAccountFragment mainAccount = HomeFlow.waitFor(() -> (MainAccountFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.languageCurrencyFrameLayout));
        // The adapter is set only after the settings data arrives, and the row lookups need it.
        HomeFlow.waitUntil(() -> mainAccount.multiLanguageAndMultiCurrencyAdapter != null);
        // the language row
        MultiLanguageAndMultiCurrencyViewHolder languageRow = HomeFlow.waitFor(() -> (MultiLanguageAndMultiCurrencyViewHolder)
                mainAccount.multiLanguageAndMultiCurrencyRecyclerView.findViewHolderForAdapterPosition(0));
        HomeFlow.tap(languageRow.languageCurrencyLayout);
        LanguageAndCurrencySelectionFragment languages = HomeFlow.waitFor(() -> (LanguageAndCurrencySelectionFragment) mainAccount
                .getChildFragmentManager().findFragmentById(R.id.frame_main_account_layout));
        HomeFlow.waitUntil(() -> languages.languageAdapter != null);
        int english = 0;
        // Linear search for en-US among the language options; a missing entry ends in
        // IndexOutOfBoundsException.
        while (!"en-US".equals(languages.languageOptions.get(english).languageCode)) {
            english++;
        }
        // A final copy of the index, because english changes inside the loop and so cannot be used
        // in the lambda.
        int position = english;
        // Scrolling first makes the row bound, so findViewHolderForAdapterPosition can return its
        // holder.
        languages.languageCurrencyRecyclerView.scrollToPosition(position);
        HomeFlow.tap(HomeFlow.waitFor(() -> (LanguageOptionsViewHolder) languages.languageCurrencyRecyclerView.findViewHolderForAdapterPosition(position))
                .languageSelectionLayout);
        // Choosing a language restarts the app from SplashScreen.
        Intent restart = HomeFlow.waitFor(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
        // Only the language part of en-US is stored by LocaleContextWrapper.
        assertEquals("en", LocaleContextWrapper.getSelectedLanguage(settings));
        // the option's toolbar arrow leaves the settings screen
        HomeFlow.tap(mainAccount.toolbarMainAccount.getNavigationImage());
        assertTrue(settings.isFinishing());
        // the restarted app keeps the new language
        MainActivity main = HomeFlow.startMain(HomeFlow.splashToMain(restart));
        assertEquals("en-US", main.session.selectedAppLanguage);
    }

    @Test
    public void helpOpensTheStaticPageWithItsTitle() throws Exception {
        MainActivity main = loggedIn();
        // Account menu row 3 opens the static help page.
        HomeFlow.tapRow(((AccountMenuFragment) shown(main)).menuRecyclerView, 3);
        AboutUsStaticActivity help = started(main, AboutUsStaticActivity.class);
        // The toolbar title and the loaded URL must equal the extras the menu put into the
        // starting intent.
        assertEquals(help.getIntent().getStringExtra(app.common.AppConstants.WEB_VIEW_TITLE), help.toolbar.getToolbarTitle());
        assertEquals(help.getIntent().getStringExtra(app.common.AppConstants.WEB_VIEW_URL), shadowOf(help.webView).getLastLoadedUrl());
    }

}
