/*
 * Drives card registration, purchase, PIN and account-change flows for a host activity. It calls
 * MfsManager and places screen fragments into a container named by Utils, then reports progress
 * and results to an IMfsAction. Most public operations take an isAsync flag: they run a private
 * helper either on the caller's thread or on a new thread. Server replies are routed by response
 * code: some codes open a PIN entry screen with a flag, code 5010 opens a web-view screen, and any
 * other code goes to onCompleted. The screens are nested fragment classes held in static fields
 * that every runner shares, so setToken can reach a form already shown and destroy can drop them
 * all. Each fragment builds its view from layout and id names looked up in the host package,
 * checks input on submit, and sends its manager call on a new thread.
 */
package com.beldevex.mastercard.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.IMfsGetCardsResponse;

import d.m.a.f_2;
import d.m.a.k_2;

import sdk.mfs.client.MfsManager;
import sdk.mfs.platform.context.ContextProvider;

import java.nio.charset.Charset;

/**
 * Main class to run all operations for register and purchase
 */

public class MfsRunner {

    /**
     * Fragments created by the runner
     */
    public static RegisterFragment fragmentRegister;
    /**
     * These fields are static, so every MfsRunner instance and every nested fragment share them,
     * and a second runner overwrites what the first stored. setToken reads fragmentRegister,
     * fragmentDirectPurchase and this field. destroy sets all nine fragment fields and callback
     * back to null.
     */
    public static Fragment fragmentPurchaseAndRegister;
    public static Fragment fragmentSelectCard;
    public static Fragment fragmentChangeMsisdn;
    public static Fragment fragmentDirectPurchase;
    public static Fragment fragmentCompleteRegistration;
    public static Fragment fragmentPinEnter;
    public static Fragment fragmentPinEnter3D;
    public static Fragment forgotPasswordFragment;
    /**
     * Holds the listener built by scanCard for one card scan. Both of the listener's methods set
     * this field back to null, and destroy clears it as well, so a listener never serves two
     * scans.
     */
    public static ICardIOCallback callback;
    /**
     * Created once in the constructor and used by every server call this runner makes. The
     * fragments receive this same object through their newInstance methods and keep their own
     * reference to it. setUrl forwards a new base address to it.
     */
    public MfsManager mfsManager;
    /**
     * Async task runner
     */
    public Thread newThread;

    /**
     * Constructor that needs a context from Activity
     */
    public MfsRunner(Context applicationContext) {
        // The manager starts with a fixed base address, a ContextProvider around the given context
        // and a fixed code string. setUrl can replace the address afterwards without building a
        // new runner.
        mfsManager = new MfsManager("https://www.masterpassturkiye.com:8084/v2",
                new ContextProvider(applicationContext), "+01");
    }

    /**
     * Shows the combined purchase-and-register form and reports onFragmentShown with result true
     * and lastScreen 9. No server call happens here. The purchase is sent only when the form's
     * submit button is pressed, using the amount, order number, token and reference stored in the
     * fragment. An empty amount is resolved at submit time from Utils.getAmount().
     */
    private void purchaseAndRegisterInner(FragmentActivity fragmentActivity, String token,
                                          IMfsAction callback, String orderNo, String amount, String reference) {

        // Every screen helper in this class follows the same sequence on the object obtained
        // through q() and a(): p with the container id and the fragment, f with a per-screen label
        // string, then i. The fragment is also stored in its static field before that sequence, so
        // setToken and destroy can reach it.
        k_2 transaction = fragmentActivity.q().a();
        fragmentPurchaseAndRegister = PurchaseAndRegisterFragment.newInstance(fragmentActivity,
                mfsManager, callback, amount, orderNo, token, reference);
        // The container id is looked up by the name returned from
        // Utils.getFragmentContainerLayoutName() inside the host package. getIdentifier returns 0
        // when no id of that name exists, so the host layout must declare it for any screen to
        // appear.
        transaction.p(fragmentActivity.getResources().getIdentifier(
                Utils.getFragmentContainerLayoutName(), "id", fragmentActivity.getPackageName()),
                fragmentPurchaseAndRegister);

        // Each screen uses its own label string here: purchaseAndRegister, directPurchase,
        // register, changeMsisdn, forgotPassword, completeRegistration, showpin and pin3d.
        transaction.f("purchaseAndRegister");
        transaction.i();

        // The lastScreen numbers reported by this class are 1 for register, 5 for forgotPassword,
        // 7 for changeMsisdn, 9 here and 10 for completeRegistration. DirectPurchaseFragment
        // reports 8, and the PIN screens report 2, 3, 4 or 6 from their own C0 overrides.
        MfsResponse response = new MfsResponse();
        response.setResult(true);
        response.setLastScreen(9);
        callback.onFragmentShown(response);
    }

    /**
     * Unlike the other screen helpers, this one does not call onFragmentShown.
     * DirectPurchaseFragment reports that event with lastScreen 8 from its C0 override. The amount
     * and order number may be empty here, because the fragment falls back to Utils values at
     * submit time.
     */
    private void directPurchaseInner(FragmentActivity fragmentActivity, String token,
                                     IMfsAction callback, String orderNo, String amount) {

        k_2 transaction = fragmentActivity.q().a();
        fragmentDirectPurchase = DirectPurchaseFragment.newInstance(fragmentActivity,
                mfsManager, callback, amount, orderNo, token);
        transaction.p(fragmentActivity.getResources().getIdentifier(
                Utils.getFragmentContainerLayoutName(), "id", fragmentActivity.getPackageName()),
                fragmentDirectPurchase);

        transaction.f("directPurchase");
        transaction.i();
    }

    /**
     * RegisterFragment.newInstance binds mobileNumber to msisdn, cardHolderName to extraOne and
     * password to extraTwo. Both Register overloads pass an empty password, so extraTwo is empty
     * for them, and the short overload leaves extraOne empty too. Those values reach
     * manager.register as its second, third and fourth arguments when the form is submitted.
     */
    private void registerInner(FragmentActivity fragmentActivity, String token,
                               IMfsAction action, String mobileNumber, String cardHolderName,
                               String password) {

        k_2 transaction = fragmentActivity.q().a();
        fragmentRegister = RegisterFragment.newInstance(fragmentActivity,
                mfsManager, mobileNumber, cardHolderName, password, action, token);
        transaction.p(fragmentActivity.getResources().getIdentifier(
                Utils.getFragmentContainerLayoutName(), "id", fragmentActivity.getPackageName()),
                fragmentRegister);

        transaction.f("register");
        transaction.i();

        MfsResponse response = new MfsResponse();
        response.setResult(true);
        response.setLastScreen(1);
        action.onFragmentShown(response);
    }

    /**
     * Public, so a response obtained elsewhere can be routed the same way as inside this class.
     * Codes 5001, 5002 and 5015 open the PIN screen with flags 1, 2 and 3, and both 5007 and 5008
     * use flag 4. Code 5010 opens the 3D screen with the whole response. Any other code goes to
     * onCompleted unchanged. The comparison is exact string equality, so only these exact texts
     * are routed to a screen.
     */
    public static void askPinAccordingToCode(MfsResponse responseCode, FragmentActivity
            context, IMfsAction action, MfsManager manager) {
        if (responseCode.getResponseCode().equals("5001")) {
            showPinDialog(context, manager, "", "", action, "",
                    responseCode.getToken(), 1);
        } else if (responseCode.getResponseCode().equals("5002")) {
            showPinDialog(context, manager, "", "", action, "",
                    responseCode.getToken(), 2);
        } else if (responseCode.getResponseCode().equals("5007")) {
            showPinDialog(context, manager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5008")) {
            showPinDialog(context, manager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5015")) {
            showPinDialog(context, manager, "", "", action, "",
                    responseCode.getToken(), 3);
        } else if (responseCode.getResponseCode().equals("5010")) {
            // The 3D screen receives the complete response object, while every PIN screen receives
            // only the token taken from the response.
            showPinDialog3D(context, manager, responseCode, action);
        } else {
            action.onCompleted(responseCode);
        }
    }

    /**
     * onShowProgress is called before the blocking verifyPin request, on whatever thread runs this
     * method: the caller's thread for a synchronous VerifyPin, otherwise a new thread. The reply
     * is routed with the same table as askPinAccordingToCode, using this runner's manager.
     */
    private void doVerifyPin(final IMfsAction action, final String mobileNumber, final String pin,
                             final FragmentActivity activity) {
        action.onShowProgress();
        MfsResponse responseCode = mfsManager.verifyPin(mobileNumber, pin);
        if (responseCode.getResponseCode().equals("5001")) {
            showPinDialog(activity, mfsManager, "", "", action, "",
                    responseCode.getToken(), 1);
        } else if (responseCode.getResponseCode().equals("5002")) {
            showPinDialog(activity, mfsManager, "", "", action, "",
                    responseCode.getToken(), 2);
        } else if (responseCode.getResponseCode().equals("5007")) {
            showPinDialog(activity, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5008")) {
            showPinDialog(activity, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5015")) {
            showPinDialog(activity, mfsManager, "", "", action, "",
                    responseCode.getToken(), 3);
        } else if (responseCode.getResponseCode().equals("5010")) {
            showPinDialog3D(activity, mfsManager, responseCode, action);
        } else {
            action.onCompleted(responseCode);
        }
    }

    /**
     * Only shows ChangeMsisdnFragment, with the token argument stored in its token field. The
     * updateUser request is sent later, from the fragment's submit handler. Reports
     * onFragmentShown with lastScreen 7 after the transaction calls.
     */
    private void changeMsisdnInner(FragmentActivity
                                           context, String token, IMfsAction callback) {
        k_2 transaction = context.q().a();
        fragmentChangeMsisdn = ChangeMsisdnFragment.newInstance(context,
                mfsManager, callback, token);
        transaction.p(context.getResources().getIdentifier(
                Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()),
                fragmentChangeMsisdn);

        transaction.f("changeMsisdn");
        transaction.i();

        MfsResponse response = new MfsResponse();
        response.setResult(true);
        response.setLastScreen(7);
        callback.onFragmentShown(response);
    }

    /**
     * Calls checkMasterPassEndUser with the digits first and the alias second, then routes the
     * reply. This table has no 5015 case, so that code reaches onCompleted here, unlike in
     * askPinAccordingToCode.
     */
    private void checkMasterPassEndUserInner(FragmentActivity
                                                     activity, String cardAlias, String digitsOfCardNumber,
                                             final IMfsAction action) {
        MfsResponse responseCode = mfsManager.checkMasterPassEndUser(digitsOfCardNumber, cardAlias);
        if (responseCode.getResponseCode().equals("5001")) {
            showPinDialog(activity, mfsManager, "", "", action, "",
                    responseCode.getToken(), 1);
        } else if (responseCode.getResponseCode().equals("5002")) {
            showPinDialog(activity, mfsManager, "", "", action, "",
                    responseCode.getToken(), 2);
        } else if (responseCode.getResponseCode().equals("5007")) {
            showPinDialog(activity, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5008")) {
            showPinDialog(activity, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5010")) {
            showPinDialog3D(activity, mfsManager, responseCode, action);
        } else {
            action.onCompleted(responseCode);
        }

    }

    /**
     * Sends linkCardToMasterPass with msisdn before cardAlias, then routes the reply with the same
     * table as the other card helpers. Code 5015 is not sent to a PIN screen here and ends in
     * onCompleted.
     */
    private void linkCardToMasterPassInner(FragmentActivity
                                                   context, String cardAlias, String msisdn, IMfsAction action) {
        MfsResponse responseCode = mfsManager.linkCardToMasterPass(msisdn, cardAlias);
        if (responseCode.getResponseCode().equals("5001")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 1);
        } else if (responseCode.getResponseCode().equals("5002")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 2);
        } else if (responseCode.getResponseCode().equals("5007")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5008")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5010")) {
            showPinDialog3D(context, mfsManager, responseCode, action);
        } else {
            action.onCompleted(responseCode);
        }
    }

    /**
     * addCardToMasterPass receives msisdn, cardAlias and emailAddress in that order. As in the
     * other card helpers, 5015 is not routed to the set-PIN screen and reaches onCompleted.
     */
    private void addCardToMasterPassInner(FragmentActivity
                                                  context, String cardAlias, String msisdn, String emailAddress,
                                          final IMfsAction action) {
        MfsResponse responseCode = mfsManager.addCardToMasterPass(msisdn, cardAlias, emailAddress);
        if (responseCode.getResponseCode().equals("5001")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 1);
        } else if (responseCode.getResponseCode().equals("5002")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 2);
        } else if (responseCode.getResponseCode().equals("5007")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5008")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5010")) {
            showPinDialog3D(context, mfsManager, responseCode, action);
        } else {
            action.onCompleted(responseCode);
        }
    }

    /**
     * deleteCard receives, in this order: the alias, the free-text reason, two empty strings, the
     * reason code and a fixed description. The reply routing leaves 5015 to onCompleted, as the
     * other card helpers do.
     */
    private void deleteInner(FragmentActivity context, String aliasName, String
            reasonCode, String reason, final IMfsAction action) {
        MfsResponse responseCode = mfsManager.deleteCard(aliasName, reason, "", "",
                reasonCode, "manually deleted");
        if (responseCode.getResponseCode().equals("5001")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 1);
        } else if (responseCode.getResponseCode().equals("5002")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 2);
        } else if (responseCode.getResponseCode().equals("5007")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5008")) {
            showPinDialog(context, mfsManager, "", "", action, "",
                    responseCode.getToken(), 4);
        } else if (responseCode.getResponseCode().equals("5010")) {
            showPinDialog3D(context, mfsManager, responseCode, action);
        } else {
            action.onCompleted(responseCode);
        }
    }

    /**
     * matches() must fit the whole text, not just part of it, to Patterns.PHONE. Callers pass the
     * raw field text without the country code; Utils.getCountryCode() is added separately when the
     * number is reported or sent.
     */
    public static final boolean isValidPhoneNumber(CharSequence target) {
        return Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Luhn checksum of the card number
     */
    private static boolean validateCardNo(String cardNumber) {
        // Every second digit from the right is doubled, and 9 is subtracted from any result above
        // 9. For 79927398713, which has 11 digits, indices 9, 7, 5, 3 and 1 hold 1, 8, 3, 2 and 9.
        // These become 2, 7, 6, 4 and 9, which sum to 28. The other digits give 7+9+7+9+7+3 = 42,
        // so the total is 70 and the number passes.
        char[] chars = cardNumber.toCharArray();
        int length = chars.length;
        int[] digits = new int[length];
        for (int i = 0; i < chars.length; i++) {
            // Character.getNumericValue returns -1 for a character with no numeric value, such as
            // a space or dash, and 10 or more for a Latin letter. That is why callers pass
            // getRawText output, which should hold digits only. An empty string gives sum 0 and
            // passes, so each caller rejects empty input before calling.
            digits[i] = Character.getNumericValue(chars[i]);
        }
        // Starting at length - 2 always picks the second digit from the right, whatever the
        // length. For the two-digit string 18, only index 0 is doubled, giving 2 + 8 = 10, which
        // is divisible by 10 and so valid.
        for (int i = length - 2; i > -1; i -= 2) {
            digits[i] *= 2;
            if (digits[i] > 9) {
                digits[i] -= 9;
            }
        }
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += digits[i];
        }
        // The number is valid when the total is a multiple of 10. A sum of 67 fails and 70 passes.
        return sum % 10 == 0;
    }

    /**
     * msisdn becomes the fragment's msisdn and lastDigits its lastDigits field. Both later go to
     * manager.forgotPassword along with the digits the user types on that screen and the token.
     * Reports onFragmentShown with lastScreen 5.
     */
    private void forgotPasswordInner(FragmentActivity context, IMfsAction callback,
                                     String token, String msisdn, String lastDigits) {
        k_2 transaction = context.q().a();
        forgotPasswordFragment = ForgotPasswordFragment.newInstance(context,
                mfsManager, msisdn, lastDigits, token, callback);
        transaction.p(context.getResources().getIdentifier(
                Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()),
                forgotPasswordFragment);

        transaction.f("forgotPassword");
        transaction.i();

        MfsResponse response = new MfsResponse();
        response.setResult(true);
        response.setLastScreen(5);
        callback.onFragmentShown(response);
    }

    /**
     * Always runs on a new thread that is not stored in newThread. That puts onShowProgress, the
     * pin text read and the blocking purchase request off the caller's thread. A RuntimeException
     * for the wrong pin field type is thrown on that worker thread and never reaches the caller of
     * Purchase.
     */
    private void purchaseWithParameters(final FragmentActivity context, final String token,
                                        final IMfsAction action, final String orderNo, final
                                        String amount,
                                        final String cardAlias, final String appCode,
                                        final MfsEditText pin) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                action.onShowProgress();
                String pinString = null;
                if (pin != null) {
                    // The class name must equal MfsEditText's exactly, so a subclass of
                    // MfsEditText is rejected as well as a plain EditText. A null pin skips the
                    // check and sends a null pin string to purchase.
                    if (!pin.getClass().getName().equals(MfsEditText.class.getName())) {
                        throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
                    }
                    pinString = pin.getText().toString();
                }
                // An empty amount means Utils.getAmount() is used. Any other value, including
                // null, is passed as given, because "".equals(null) is false.
                String amountValue = "";
                if (amountValue.equals(amount)) {
                    amountValue = Utils.getAmount();
                } else {
                    amountValue = amount;
                }
                // Reply routing matches askPinAccordingToCode, including 5015 with flag 3, but
                // uses this runner's mfsManager for the screens it opens.
                MfsResponse responseCode = mfsManager.purchase(token, cardAlias, amountValue,
                        orderNo, appCode, pinString);

                if (responseCode.getResponseCode().equals("5001")) {
                    showPinDialog(context, mfsManager, "",
                            "", action, "", responseCode.getToken(), 1);
                } else if (responseCode.getResponseCode().equals("5002")) {
                    showPinDialog(context, mfsManager, "",
                            "", action, "", responseCode.getToken(), 2);
                } else if (responseCode.getResponseCode().equals("5007")) {
                    showPinDialog(context, mfsManager, "",
                            "", action, "", responseCode.getToken(), 4);
                } else if (responseCode.getResponseCode().equals("5008")) {
                    showPinDialog(context, mfsManager, "",
                            "", action, "", responseCode.getToken(), 4);
                } else if (responseCode.getResponseCode().equals("5015")) {
                    showPinDialog(context, mfsManager, "",
                            "", action, "", responseCode.getToken(), 3);
                } else if (responseCode.getResponseCode().equals("5010")) {
                    showPinDialog3D(context, mfsManager, responseCode, action);
                } else {
                    action.onCompleted(responseCode);
                }
            }
        }).start();
    }

    /**
     * Always starts its own thread for the manager request. The public overload's isAsync flag
     * only decides whether that thread is started from the caller's thread or from yet another new
     * thread.
     */
    private void updateUser(final FragmentActivity activity, final String
            newPassword, final String verificationCode, final String newIdNumber,
                            final String newSerialNumber, final
                            String newMsisdn, final IMfsAction action) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The manager call takes its arguments in this order: id number, serial number,
                // msisdn, verification code, password. That order differs from the order of this
                // method's parameters.
                MfsResponse responseCode = mfsManager.updateUser(newIdNumber, newSerialNumber,
                        newMsisdn, verificationCode, newPassword);
                // Same codes as askPinAccordingToCode, with 5015 tested before 5008. Each test is
                // an exact match, so this order does not change which branch runs.
                if (responseCode.getResponseCode().equals("5001")) {
                    showPinDialog(activity, mfsManager, "",
                            "", action, "", responseCode.getToken(), 1);
                } else if (responseCode.getResponseCode().equals("5002")) {
                    showPinDialog(activity, mfsManager, "",
                            "", action, "", responseCode.getToken(), 2);
                } else if (responseCode.getResponseCode().equals("5007")) {
                    showPinDialog(activity, mfsManager, "",
                            "", action, "", responseCode.getToken(), 4);
                } else if (responseCode.getResponseCode().equals("5015")) {
                    showPinDialog(activity, mfsManager, "",
                            "", action, "", responseCode.getToken(), 3);
                } else if (responseCode.getResponseCode().equals("5008")) {
                    showPinDialog(activity, mfsManager, "",
                            "", action, "", responseCode.getToken(), 4);
                } else if (responseCode.getResponseCode().equals("5010")) {
                    showPinDialog3D(activity, mfsManager, responseCode, action);
                } else {
                    action.onCompleted(responseCode);
                }
            }
        }).start();
    }

    /**
     * Static, so any manager can be passed in; the CompleteRegistration overload without a card
     * name passes this runner's manager. The three strings end up in the fragment's msisdn, token
     * and reference fields and go to completeRegistration in that order when the user submits a
     * card name. Reports lastScreen 10.
     */
    public static void showCompleteRegistration(FragmentActivity activity, MfsManager
            manager, IMfsAction action, String msisdnWithCountryCode, String cardSerialNumber,
                                                String brand) {
        k_2 transaction = activity.q().a();
        fragmentCompleteRegistration = CompleteRegistrationFragment.newInstance
                (activity, manager, action, msisdnWithCountryCode, cardSerialNumber, brand);
        transaction.p(activity.getResources().getIdentifier(
                Utils.getFragmentContainerLayoutName(), "id", activity.getPackageName()),
                fragmentCompleteRegistration);

        transaction.f("completeRegistration");
        transaction.i();

        MfsResponse response = new MfsResponse();
        response.setResult(true);
        response.setLastScreen(10);
        action.onFragmentShown(response);
    }

    /**
     * The fragment change is posted with runOnUiThread, so this method can be called from the
     * worker threads that handle server replies. Activity.runOnUiThread runs the code at once when
     * already on the UI thread. The fragment keeps the whole response, not only its token.
     */
    public static void showPinDialog3D(final FragmentActivity context, final MfsManager manager,
                                       final MfsResponse response, final IMfsAction action) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                k_2 transaction = context.q().a();
                fragmentPinEnter3D = PinFragment3D.newInstance(context, manager, response, action);
                transaction.p(context.getResources().getIdentifier(
                        Utils.getFragmentContainerLayoutName(), "id",
                        context.getPackageName()), fragmentPinEnter3D);

                transaction.f("pin3d");
                transaction.i();
            }
        });
    }

    /**
     * Disables the resend button and counts down 180000 ms in ticks of 1000 ms, showing the whole
     * seconds left: 179400 ms shows 179. When the count finishes, the label shows 0, the button
     * can be used again and onTimerFinish fires. It needs a thread with a Looper, such as the UI
     * thread inside onCreateView, because CountDownTimer delivers its callbacks through a Handler.
     */
    public static void startTimer(final TextView resendTimer, final
    Button btnResendSms, final IMfsAction action) {
        btnResendSms.setClickable(false);
        btnResendSms.setEnabled(false);
        final CountDownTimer timer = new CountDownTimer(180000, 1000) {
            public void onTick(long millisUntilFinished) {
                resendTimer.setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                resendTimer.setText("0");
                btnResendSms.setClickable(true);
                btnResendSms.setEnabled(true);
                action.onTimerFinish();
            }
        };
        timer.start();
        // Only detaching matters. When the label leaves its window, the timer is canceled so no
        // more ticks or finish calls arrive. Attaching again does not restart a canceled timer.
        resendTimer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timer.cancel();
            }
        });
    }

    /**
     * Shows the PIN screen. flag: 1 = SMS code, 2 = PIN, 3 = set PIN, 4 = MasterPass SMS code
     */
    public static void showPinDialog(final FragmentActivity context, MfsManager manager, String
            pin, String msisdn, IMfsAction callback, String verificationCode, String
                                             token, int flag) {
        // The fragment is built from context, manager, callback, token and flag, with an empty
        // msisdn, and its submit later passes that msisdn to submitPin. The transaction calls run
        // on the calling thread; unlike showPinDialog3D, nothing is posted to the UI thread here.
        k_2 transaction = context.q().a();
        fragmentPinEnter = PinFragmentRegister.newInstance("", context,
                manager, callback, token, flag, "");
        transaction.p(context.getResources().getIdentifier(
                Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()),
                fragmentPinEnter);

        transaction.f("showpin");
        transaction.i();
    }

    public static void scanCard(final FragmentActivity context, final MaskedMfsEditText
            etCardNumber, final MfsSpinner spExpiryMonth, final MfsSpinner spExpiryYear,
                                final IMfsAction action) {
        // Starts the scanner activity first and only then stores the listener. A second scanCard
        // call before a result arrives replaces the earlier listener in the static field.
        Intent intent = new Intent(context, MfsCardIOActivity.class);
        context.startActivity(intent);
        callback = new ICardIOCallback() {
            @Override
            public void onCardScanned(String cardNumber, String expiryMonth, String expiryYear) {
                etCardNumber.setText(cardNumber);
                // Maps the first character of the scanned number: 4 gives 1, 5 gives 2, 3 gives 3,
                // 6 gives 4 and anything else gives 5. An empty cardNumber makes substring(0, 1)
                // throw StringIndexOutOfBoundsException.
                if (cardNumber.substring(0, 1).equalsIgnoreCase("4")) {
                    action.onGetCardType(1);
                } else if (cardNumber.substring(0, 1).equalsIgnoreCase("5")) {
                    action.onGetCardType(2);
                } else if (cardNumber.substring(0, 1).equalsIgnoreCase("3")) {
                    action.onGetCardType(3);
                } else if (cardNumber.substring(0, 1).equalsIgnoreCase("6")) {
                    action.onGetCardType(4);
                } else {
                    action.onGetCardType(5);
                }

                // Either spinner may be null, and empty expiry texts are skipped. The adapter is
                // cast to ArrayAdapter<String>, so any other adapter type throws
                // ClassCastException. getPosition returns -1 when the scanned text is not one of
                // the items, for example 27 against items written as 2027.
                if (!expiryMonth.isEmpty() && spExpiryMonth != null) {
                    spExpiryMonth.setSelection(((ArrayAdapter<String>) spExpiryMonth.getAdapter())
                            .getPosition(expiryMonth));
                }

                if (!expiryYear.isEmpty() && spExpiryYear != null) {
                    spExpiryYear.setSelection(((ArrayAdapter<String>) spExpiryYear.getAdapter())
                            .getPosition(expiryYear));
                }
                // Cleared after one result so the listener serves a single scan. A cancel clears
                // it the same way below.
                callback = null;
            }

            @Override
            public void onScanCanceled() {
                callback = null;
            }

        };
    }

    /**
     * Same steps as the other scanCard, but for the icon variant of the card number field.
     * DirectPurchaseFragment chooses between the two overloads by which card field type its layout
     * contains.
     */
    public static void scanCard(final FragmentActivity context, final MaskedMfsIconEditText
            etCardNumber, final MfsSpinner spExpiryMonth, final MfsSpinner spExpiryYear,
                                final IMfsAction action) {
        Intent intent = new Intent(context, MfsCardIOActivity.class);
        context.startActivity(intent);
        callback = new ICardIOCallback() {
            @Override
            public void onCardScanned(String cardNumber, String expiryMonth, String expiryYear) {
                etCardNumber.setText(cardNumber);
                if (cardNumber.substring(0, 1).equalsIgnoreCase("4")) {
                    action.onGetCardType(1);
                } else if (cardNumber.substring(0, 1).equalsIgnoreCase("5")) {
                    action.onGetCardType(2);
                } else if (cardNumber.substring(0, 1).equalsIgnoreCase("3")) {
                    action.onGetCardType(3);
                } else if (cardNumber.substring(0, 1).equalsIgnoreCase("6")) {
                    action.onGetCardType(4);
                } else {
                    action.onGetCardType(5);
                }

                if (!expiryMonth.isEmpty() && spExpiryMonth != null) {
                    spExpiryMonth.setSelection(((ArrayAdapter<String>) spExpiryMonth.getAdapter())
                            .getPosition(expiryMonth));
                }

                if (!expiryYear.isEmpty() && spExpiryYear != null) {
                    spExpiryYear.setSelection(((ArrayAdapter<String>) spExpiryYear.getAdapter())
                            .getPosition(expiryYear));
                }
                callback = null;
            }

            @Override
            public void onScanCanceled() {
                callback = null;
            }

        };
    }

    /**
     * The typed digits are read on the caller's thread before any thread starts, so the value
     * handed to the fragment is fixed at call time. A null cardDigits passes null. A wrong field
     * type throws here, directly to the caller.
     */
    public void ForgotPassword(FragmentActivity context, String token,
                               String msisdnWithCountryCode,
                               MfsEditText cardDigits, final IMfsAction action, boolean isAsync) {
        String cardNumberDigits = null;
        if (cardDigits != null) {
            if (!cardDigits.getClass().getName().equals(MfsEditText.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }
            cardNumberDigits = cardDigits.getText().toString();
        }
        // With isAsync, forgotPasswordInner and its fragment calls run on a new thread stored in
        // newThread, replacing any thread stored before. Otherwise they run on the caller's
        // thread.
        if (isAsync) {

            final String finalCardNumberDigits = cardNumberDigits;
            final FragmentActivity finalContext = context;
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    forgotPasswordInner(finalContext, action, token,
                            msisdnWithCountryCode, finalCardNumberDigits);
                }
            });
            newThread.start();

        } else {
            forgotPasswordInner(context, action, token,
                    msisdnWithCountryCode, cardNumberDigits);
        }
    }

    /**
     * The callback receives this runner along with the result of getCards. In async mode the
     * thread is not stored in newThread, and onCardsFetched is called on that worker thread.
     */
    public void GetCards(String msisdn, String token, final IMfsGetCardsResponse
            callback, boolean async) {
        if (async) {
            final String finalToken = token;
            final String finalMsisdn = msisdn;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callback.onCardsFetched(MfsRunner.this, mfsManager.getCards(finalMsisdn, finalToken));
                }
            }).start();
        } else {
            callback.onCardsFetched(this, mfsManager.getCards(msisdn, token));
        }
    }

    /**
     * Runs the same call as the overload without masterPassPin. With isAsync the work happens on a
     * new thread stored in newThread.
     */
    @Deprecated
    public void LinkCardToMasterPass(final FragmentActivity
                                             activity, final String digitsOfCardNumber, final String
                                             masterPassPin, final String nationalIdentityNumber,
                                     final IMfsAction action, boolean isAsync) {
        if (isAsync) {
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    linkCardToMasterPassInner(activity, digitsOfCardNumber,
                            nationalIdentityNumber, action);
                }
            });
            newThread.start();
        } else {
            linkCardToMasterPassInner(activity, digitsOfCardNumber, nationalIdentityNumber,
                    action);
        }

    }

    /**
     * With isAsync, the blocking manager call and any follow-up screen change run on a new thread
     * stored in newThread. Otherwise the request blocks the caller's thread until the manager
     * returns.
     */
    public void LinkCardToMasterPass(final FragmentActivity
                                             activity, final String digitsOfCardNumber, final String
                                             nationalIdentityNumber, final IMfsAction action, boolean
                                             isAsync) {
        if (isAsync) {
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    linkCardToMasterPassInner(activity, digitsOfCardNumber,
                            nationalIdentityNumber, action);
                }
            });
            newThread.start();
        } else {
            linkCardToMasterPassInner(activity, digitsOfCardNumber,
                    nationalIdentityNumber, action);
        }

    }

    /**
     * With isAsync, a new thread stored in newThread runs the helper using the captured copies of
     * context and the national identity number. Otherwise the helper, and its blocking manager
     * call, run on the caller's thread.
     */
    public void AddCardToMasterPass(FragmentActivity context, final String digitsOfCardNumber,
                                    final String aliasNumberName, String
                                            nationalIdentityNumber, final IMfsAction action,
                                    boolean isAsync) {
        if (isAsync) {
            final FragmentActivity finalContext = context;
            final String finalNationalIdentityNumber = nationalIdentityNumber;
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    addCardToMasterPassInner(finalContext, digitsOfCardNumber,
                            finalNationalIdentityNumber, aliasNumberName, action);
                }
            });
            newThread.start();
        } else {
            addCardToMasterPassInner(context, digitsOfCardNumber, nationalIdentityNumber,
                    aliasNumberName, action);
        }
    }

    /**
     * The thread choice follows isAsync as in the other card operations. The reason code and
     * description reach deleteCard through deleteInner's reasonCode and reason parameters.
     */
    public void DeleteCard(final FragmentActivity activity, String aliasNumberName,
                           String deleteReasonCode, String deleteReasonDescription, final
                           IMfsAction action, boolean isAsync) {
        if (isAsync) {
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    deleteInner(activity, aliasNumberName, deleteReasonCode,
                            deleteReasonDescription, action);
                }
            });
            newThread.start();
        } else {
            deleteInner(activity, aliasNumberName, deleteReasonCode,
                    deleteReasonDescription, action);
        }
    }

    /**
     * finalCardNumber holds the card alias, not the card number. Both strings reach
     * checkMasterPassEndUserInner in the same order on the async and synchronous paths.
     */
    public void CheckMasterPassEndUser(FragmentActivity context, String cardAlias,
                                       String digitsOfCardNumber, final IMfsAction action, boolean
                                               isAsync) {
        if (isAsync) {
            final String finalCardNumber = cardAlias;
            final String finalDigits = digitsOfCardNumber;
            final FragmentActivity finalContext = context;
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    checkMasterPassEndUserInner(finalContext, finalCardNumber,
                            finalDigits, action);
                }
            });
            newThread.start();
        } else {
            checkMasterPassEndUserInner(context, cardAlias, digitsOfCardNumber, action);
        }
    }

    /**
     * In both modes only the fragment is shown here. The updateUser request runs later on a thread
     * that the fragment starts when its submit button is pressed.
     */
    public void ChangeMsisdn(final FragmentActivity
                                     context, String msisdnWithCountryCode, final IMfsAction action,
                             boolean isAsync) {

        if (isAsync) {
            final String token = msisdnWithCountryCode;
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    changeMsisdnInner(context, token, action);
                }
            });
            newThread.start();
        } else {
            changeMsisdnInner(context, msisdnWithCountryCode, action);
        }
    }

    /**
     * Always asynchronous, because purchaseWithParameters starts its own thread; there is no
     * isAsync flag.
     */
    public void Purchase(final FragmentActivity context, final String token, final IMfsAction
            action, final String orderNo, final String amount, final String cardAlias, final
                          String appCode, final MfsEditText pin) {
        purchaseWithParameters(context, token, action, orderNo, amount, cardAlias, appCode, pin);
    }

    /**
     * Identical to the overload above, except that an empty appCode is passed to purchase.
     */
    public void Purchase(final FragmentActivity context, final String token, final IMfsAction
            action, final String orderNo, final String amount, final String cardAlias,
                         final MfsEditText pin) {
        purchaseWithParameters(context, token, action, orderNo, amount, cardAlias, "", pin);
    }

    /**
     * Only shows the registration form; the register request is sent from the form's submit
     * handler on a thread it starts. Reports lastScreen 1 in both modes.
     */
    public void Register(FragmentActivity context, String token, String
                         msisdnWithCountryCode, final IMfsAction action, boolean
                         isAsync) {
        if (isAsync) {
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    registerInner(context, token, action, msisdnWithCountryCode,
                            "", "");
                }
            });
            newThread.start();
        } else {
            registerInner(context, token, action, msisdnWithCountryCode,
                    "", "");
        }
    }

    /**
     * The cardHolderName given here is stored in the form's extraOne and sent as the third
     * argument of manager.register.
     */
    public void Register(final FragmentActivity context, final String token, final String
            msisdnWithCountryCode, final String cardHolderName, final IMfsAction action,
                         boolean isAsync) {
        if (isAsync) {
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    registerInner(context, token, action, msisdnWithCountryCode,
                            cardHolderName, "");
                }
            });
            newThread.start();
        } else {
            registerInner(context, token, action, msisdnWithCountryCode,
                    cardHolderName, "");
        }
    }

    /**
     * Sends completeRegistration without showing the card name screen. onShowProgress fires on the
     * caller's thread, while the name check and the server request run on a new thread. A name
     * shorter than 2 characters is answered locally with E_CARD_NAME_EMPTY and the msisdn: A
     * fails, AB passes.
     */
    public void CompleteRegistration(final FragmentActivity activity, final String
            msisdnWithCountryCode, final String serialNumber, final String brand,
                                     final String cardName, final IMfsAction action) {
        action.onShowProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (cardName.length() < 2) {
                    MfsResponse response = new MfsResponse();
                    response.setResponseCode("E_CARD_NAME_EMPTY");
                    response.setResponseDescription("Card name should be at least 2 chars length");
                    response.setResult(false);
                    response.setMsisdn(msisdnWithCountryCode);
                    action.onCompleted(response);
                    return;
                }
                MfsResponse responseCode = mfsManager.completeRegistration(msisdnWithCountryCode,
                        serialNumber, brand, cardName);
                // The msisdn is copied into the reply, so the IMfsAction receives it whatever the
                // server returned.
                responseCode.setMsisdn(msisdnWithCountryCode);
                if (responseCode.getResponseCode().equals("5001")) {
                    showPinDialog(activity, mfsManager, "", "", action, "",
                            responseCode.getToken(), 1);
                } else if (responseCode.getResponseCode().equals("5002")) {
                    showPinDialog(activity, mfsManager, "", "", action, "",
                            responseCode.getToken(), 2);
                } else if (responseCode.getResponseCode().equals("5007")) {
                    showPinDialog(activity, mfsManager, "", "", action, "",
                            responseCode.getToken(), 4);
                } else if (responseCode.getResponseCode().equals("5008")) {
                    showPinDialog(activity, mfsManager, "", "", action, "",
                            responseCode.getToken(), 4);
                } else if (responseCode.getResponseCode().equals("5015")) {
                    showPinDialog(activity, mfsManager, "", "", action, "",
                            responseCode.getToken(), 3);
                } else if (responseCode.getResponseCode().equals("5010")) {
                    showPinDialog3D(activity, mfsManager, responseCode, action);
                } else {
                    // For any code that is not routed to a screen, k(null, 1) is called on the
                    // object returned by activity.q() only when the reply's result is true and
                    // Utils.getDisableFragmentClear() is false. onCompleted fires in every case of
                    // this branch.
                    f_2 manager = activity.q();
                    manager.a();
                    if (responseCode.getResult() && !Utils.getDisableFragmentClear()) {
                        manager.k(null, 1);
                    }
                    action.onCompleted(responseCode);
                }
            }
        }).start();
    }

    /**
     * Shows the card name screen instead of calling the server. The completeRegistration request
     * is sent when that screen is submitted with a name of at least 2 characters.
     */
    public void CompleteRegistration(final FragmentActivity activity, String msisdnWithCountryCode,
                                     String serialNumber,
                                     String brand, final IMfsAction action) {
        showCompleteRegistration(activity, mfsManager, action, msisdnWithCountryCode, serialNumber,
                brand);
    }

    /**
     * In async mode the new thread is not stored in newThread. doVerifyPin calls onShowProgress on
     * whichever thread runs it.
     */
    public void VerifyPin(final FragmentActivity activity, final String msisdnWithCountryCode,
                          final IMfsAction action, final String pin, boolean isAsync) {
        if (isAsync) {
            final IMfsAction finalAction = action;
            final String finalPin = pin;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    doVerifyPin(finalAction, msisdnWithCountryCode, finalPin, activity);
                }
            }).start();
        } else {
            doVerifyPin(action, msisdnWithCountryCode, pin, activity);
        }
    }

    /**
     * With isAsync the fragment calls run on a new thread stored in newThread; otherwise they run
     * on the caller's thread. No server request is made until the form is submitted.
     */
    public void directPurchase(final FragmentActivity activity, String token, final String amount,
                               final String orderNo, final IMfsAction action, boolean isAsync) {

        if (isAsync) {
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    directPurchaseInner(activity, token, action, orderNo, amount);
                }
            });
            newThread.start();
        } else {
            directPurchaseInner(activity, token, action, orderNo, amount);
        }
    }

    /**
     * Only shows the combined form in both modes. The purchaseAndRegister request is sent from the
     * form's submit handler on its own thread.
     */
    public void purchaseAndRegister(final FragmentActivity activity, String token, String
            mobileNumber, String amount, final String orderNumber, final IMfsAction action,
                                    boolean isAsync) {

        if (isAsync) {
            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    purchaseAndRegisterInner(activity, token, action, orderNumber, amount, mobileNumber);
                }
            });
            newThread.start();
        } else {
            purchaseAndRegisterInner(activity, token, action, orderNumber, amount, mobileNumber);
        }
    }

    /**
     * Removes one trailing slash before passing the address to the manager: api/v2/ becomes
     * api/v2, while api/v2// keeps one slash. A null url throws on endsWith.
     */
    public void setUrl(String url) {
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        mfsManager.setUrl(url);
    }

    /**
     * Updates the token on whichever of the three submit forms is held in the static fields. Each
     * form reads its token field when its request thread runs, so a token set before the user taps
     * submit is the one sent. The other screens keep the token they were created with.
     */
    public void setToken(String token) {

        if (fragmentRegister != null) {
            fragmentRegister.setToken(token);
        }
        if (fragmentDirectPurchase != null) {
            ((DirectPurchaseFragment) fragmentDirectPurchase).setToken(token);
        }
        if (fragmentPurchaseAndRegister != null) {
            ((PurchaseAndRegisterFragment) fragmentPurchaseAndRegister).setToken(token);
        }
    }

    /**
     * Drops every static fragment reference and the scan listener, so they no longer refer to
     * earlier screens. mfsManager and newThread are left unchanged.
     */
    public void destroy() {
        fragmentRegister = null;
        fragmentCompleteRegistration = null;
        fragmentSelectCard = null;
        fragmentPinEnter = null;
        fragmentPinEnter3D = null;
        fragmentDirectPurchase = null;
        fragmentChangeMsisdn = null;
        fragmentPurchaseAndRegister = null;
        forgotPasswordFragment = null;
        callback = null;
    }

    /**
     * With isAsync, a new thread stored in newThread calls the private overload, which starts a
     * second thread for the manager request. Without isAsync, the private overload starts that
     * thread from the caller's thread. Either way, the manager request never runs on the caller's
     * thread. The seven-argument calls inside resolve to the private overload.
     */
    public void updateUser(final FragmentActivity activity, final String
            newPassword, final String verificationCode, final String newIdNumber,
                           final String newSerialNumber, final
                           String newMsisdn, final IMfsAction action, boolean
                           isAsync) {
        if (isAsync) {

            newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    updateUser(activity, newPassword, verificationCode,
                            newIdNumber, newSerialNumber, newMsisdn, action);
                }
            });
            newThread.start();
        } else {
            updateUser(activity, newPassword, verificationCode,
                    newIdNumber, newSerialNumber, newMsisdn, action);
        }
    }


    /**
     * Card registration form with card, expiry, mobile number and terms fields
     */
    public static class RegisterFragment extends Fragment {
        /**
         * Static and shared by every RegisterFragment. newInstance sets it and nothing here clears
         * it, so onCreateView returns no view only while no newInstance call has happened in the
         * process.
         */
        public static boolean ready;
        /**
         * Used for every resource lookup by name. Only the private constructor sets it, so the
         * public no-argument constructor leaves it null.
         */
        public FragmentActivity activity;

        public Button submitButton;

        public Button cancelButton;

        public CheckBox termsCheckBox;

        public TextView termsLink;

        public MaskedMfsEditText mobileField;

        public MaskedMfsEditText cardNumberField;

        public EditText cardNameField;

        public String msisdn;

        public Button scanButton;

        public MaskedMfsEditText cvcField;

        public IMfsAction action;

        public MfsSpinner monthSpinner;

        public MfsSpinner yearSpinner;

        /**
         * Replaced by setToken, including through MfsRunner.setToken while the form is on screen.
         * It is read when the register request is sent.
         */
        public String token;
        /**
         * Filled from the constructor's password parameter: the card holder name that
         * registerInner passes, or an empty string. Sent as the third argument of
         * manager.register.
         */
        public String extraOne;
        /**
         * Filled from the constructor's password1 parameter, which holds registerInner's password.
         * Both callers shown pass an empty string. Sent as the fourth argument of
         * manager.register.
         */
        public String extraTwo;
        public MfsManager manager;

        public RegisterFragment() {
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * registerInner passes its cardHolderName as password and its password as password1. The
         * constructor stores these as extraOne and extraTwo, without changing them.
         */
        private RegisterFragment(FragmentActivity context, MfsManager manager,
                                 String msisdnWithCountryCode, String password,
                                 String password1, IMfsAction action, String token) {
            this.manager = manager;
            this.msisdn = msisdnWithCountryCode;
            this.action = action;
            this.activity = context;
            this.token = token;
            this.extraOne = password;
            this.extraTwo = password1;
        }

        /**
         * The only path shown that gives the form its manager, action and activity. It also sets
         * the static ready flag that onCreateView checks.
         */
        public static RegisterFragment newInstance(FragmentActivity context, MfsManager
                manager, String msisdnWithCountryCode, String password, String
                                                           password1, IMfsAction action, String token) {
            ready = true;
            return new RegisterFragment(context, manager,
                    msisdnWithCountryCode, password, password1, action, token);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            k1(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
                savedInstanceState) {
            // When ready is false, returning null leaves the fragment without a view.
            if (!ready) return null;

            // The layout and every id below are looked up by name in the host package, so the host
            // app supplies register_dialog and its ids. getIdentifier returns 0 for a name that is
            // not found.
            View view = inflater.inflate(
                    activity.getResources().getIdentifier("register_dialog",
                            "layout", activity.getPackageName()), container, false);

            final int layoutSubmit = activity.getResources().getIdentifier("btnRegister",
                    "id", activity.getPackageName());
            submitButton = (Button) view.findViewById(layoutSubmit);
            // The button starts disabled. A few lines down it is set from the terms box state, so
            // a box that starts checked enables it at once.
            submitButton.setEnabled(false);
            submitButton.setClickable(false);

            int layoutCheckBox = activity.getResources().getIdentifier("checkTerms",
                    "id", activity.getPackageName());
            termsCheckBox = (CheckBox) view.findViewById(layoutCheckBox);

            int layoutCancel = activity.getResources().getIdentifier("btnCancel", "id",
                    activity.getPackageName());
            // The cancel button is optional. An absent id or view leaves cancelButton null and
            // sets no listener; when present, it reports onCanceled.
            if (layoutCancel != 0) {
                cancelButton = (Button) view.findViewById(layoutCancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            action.onCanceled();
                        }
                    });
                }
            }
            // The terms link is used without a null test, so register_dialog must contain
            // checkTermsLink. Tapping it reports onShowTermsAndConditions.
            termsLink = (TextView) view.findViewById(activity.getResources().getIdentifier("checkTermsLink", "id", activity.getPackageName()));
            termsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onShowTermsAndConditions();
                }
            });

            int layoutExpiryMonth = activity.getResources().getIdentifier("expMonth", "id",
                    activity.getPackageName());
            int layoutExpiryYear = activity.getResources().getIdentifier("expYear", "id",
                    activity.getPackageName());
            // Both expiry views must be exactly MfsSpinner, compared by class name, so subclasses
            // fail as well. Otherwise a RuntimeException is thrown while the view is being built.
            if (!view.findViewById(layoutExpiryMonth).getClass().getName().equals(MfsSpinner
                    .class.getName()) || !view.findViewById(layoutExpiryYear).getClass().getName()
                    .equals(MfsSpinner.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }

            int layoutCardNumber = activity.getResources().getIdentifier("number", "id",
                    activity.getPackageName());
            // getIdentifier reports an absent name by returning 0, so this value stays 0 when the
            // layout has no cardName id.
            int layoutCardName = 0;
            try {
                layoutCardName = activity.getResources()
                        .getIdentifier("cardName", "id", activity.getPackageName());
            } catch (Exception e) {

            }
            int layoutMobileNo = 0;
            try {
                layoutMobileNo = activity.getResources()
                        .getIdentifier("mobileNo", "id", activity.getPackageName());
            } catch (Exception e) {

            }
            // The card number view must be exactly MaskedMfsEditText and the card name view
            // exactly MfsEditText. Either mismatch throws while the view is built.
            if (!view.findViewById(layoutCardNumber).getClass().getName().equals
                    (MaskedMfsEditText.class.getName()) || !view.findViewById(layoutCardName)
                    .getClass().getName().equals(MfsEditText.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }

            monthSpinner = (MfsSpinner) view.findViewById(layoutExpiryMonth);
            yearSpinner = (MfsSpinner) view.findViewById(layoutExpiryYear);
            cardNameField  = (EditText) view.findViewById(layoutCardName);
            mobileField = null;
            // Without a mobileNo id, the form keeps the msisdn it was created with. With that id,
            // submit replaces msisdn with the country code plus the field's raw text.
            if (layoutMobileNo != 0) {
                mobileField = (MaskedMfsEditText) view.findViewById(layoutMobileNo);
                if (mobileField != null) {
                    mobileField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // When the field loses focus, a number that passes isValidPhoneNumber
                            // is reported with the country code in front. An invalid one is
                            // ignored here and rejected again at submit.
                            if (hasFocus == false) {
                                if (!isValidPhoneNumber(mobileField.getRawText())) {
                                    return;
                                }
                                action.onMobileNoEntered(Utils.getCountryCode() + mobileField.getRawText());
                            }
                        }
                    });
                }
            }

            final MfsResponse response = new MfsResponse();
            cardNumberField = (MaskedMfsEditText) view.findViewById(layoutCardNumber);
            // Maps the first typed character to a type for onGetCardType: a space gives 0, 4 gives
            // 1, 5 gives 2, 3 gives 3, 6 gives 4 and anything else gives 5. scanCard uses the same
            // table without the space case.
            cardNumberField.setCardTypeCallback(new ICardTypeCallback() {
                @Override
                public void getFirstChar(char ch) {
                    if (ch == ' ') {
                        action.onGetCardType(0);
                    } else if (ch == '4') {
                        action.onGetCardType(1);
                    } else if (ch == '5') {
                        action.onGetCardType(2);
                    } else if (ch == '3') {
                        action.onGetCardType(3);
                    } else if (ch == '6') {
                        action.onGetCardType(4);
                    } else {
                        action.onGetCardType(5);
                    }
                }

                @Override
                public void getFirst6Chars(String str) {
                    // Passes the first six characters reported by the masked field straight to
                    // onGetFirst6Digits, and the cancelInstallment event to onCancelInstallment.
                    action.onGetFirst6Digits(str);
                }

                @Override
                public void cancelInstallment() {
                    action.onCancelInstallment();
                }
            });
            EditText etAmount = (EditText) view.findViewById(activity.getResources().getIdentifier("amount", "id", activity.getPackageName()));

            // The initial state copies the box. The listener below then keeps enabled and
            // clickable in step with every later change of the box.
            submitButton.setEnabled(termsCheckBox.isChecked());
            submitButton.setClickable(termsCheckBox.isChecked());
            termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    submitButton.setEnabled(isChecked);
                    submitButton.setClickable(isChecked);
                }
            });
            cvcField = (MaskedMfsEditText) view.findViewById
                    (activity.getResources().getIdentifier("cvc", "id",
                            activity.getPackageName()));
            // The scan button is optional. When present, it fills this form's card field and both
            // spinners through scanCard.
            int layoutScanCard = activity.getResources()
                    .getIdentifier("btnScanCard", "id", activity.getPackageName());
            if (layoutScanCard != 0) {
                scanButton = (Button) view.findViewById(layoutScanCard);
                if (scanButton != null) {
                    scanButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scanCard(activity, cardNumberField, monthSpinner, yearSpinner,
                                    action);
                        }
                    });
                }
            }
            // Checks run in a fixed order, and the first failure ends the handler with a local
            // MfsResponse whose result is false. The order is: terms, empty mobile number, invalid
            // mobile number, card name, empty card number, card check digit, month, year.
            // onShowProgress fires after the terms check, so a terms failure reaches onCompleted
            // without a progress call first.
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    final MfsResponse serverResponse = new MfsResponse();
                    if (!termsCheckBox.isChecked()) {
                        serverResponse.setResponseCode("E_CHECK_TERMS_REQUIRED");
                        serverResponse.setResponseDescription("Please check Terms&Conditions");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    action.onShowProgress();
                    if (mobileField != null) {
                        // With country code C and an empty field, the text is C alone, so the
                        // empty test is false and msisdn becomes C. The next check then reports
                        // E_MOBILE_NO_EMPTY.
                        String msisdnString = Utils.getCountryCode() + mobileField.getRawText();
                        if (!msisdnString.equals("")) {
                            msisdn = msisdnString;
                        }
                    }
                    // This check also catches a msisdn that arrived as just the country code when
                    // the layout has no mobile field.
                    if (msisdn.equals(Utils.getCountryCode())) {
                        serverResponse.setResponseCode("E_MOBILE_NO_EMPTY");
                        serverResponse.setResponseDescription("Mobile no is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    if (mobileField != null) {
                        if (!isValidPhoneNumber(mobileField.getRawText())) {
                            serverResponse.setResponseCode("E_MOBILE_NO_INVALID");
                            serverResponse.setResponseDescription("Mobile no is invalid");
                            serverResponse.setResult(false);
                            action.onCompleted(serverResponse);
                            return;
                        }
                    }

                    // The card name is checked only for being empty. Any single character passes
                    // here, unlike the 2-character minimum of CompleteRegistration.
                    final String cardName = cardNameField.getText().toString();
                    final String cardNumber = cardNumberField.getRawText();
                    if (cardName.equals("")) {
                        serverResponse.setResponseCode("E_CARD_NAME_EMPTY");
                        serverResponse.setResponseDescription("Card name is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    if (cardNumber.equals("")) {
                        serverResponse.setResponseCode("E_CARD_NUMBER_EMPTY");
                        serverResponse.setResponseDescription("Card number is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    // The raw card text must pass validateCardNo, so a number with a wrong check
                    // digit is rejected before any network call.
                    if (!validateCardNo(cardNumber)) {
                        serverResponse.setResponseCode("E_CARD_NUMBER_INVALID");
                        serverResponse.setResponseDescription("Card number is invalid");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }

                    Charset.forName("US-ASCII");


                    String expYear = yearSpinner.getSelectedItem().toString();
                    String expMonth = monthSpinner.getSelectedItem().toString();
                    // A selected item id of 0 counts as no choice. For an ArrayAdapter the id is
                    // the position, so the first entry acts as a placeholder.
                    if (expMonth.equals("") || monthSpinner.getSelectedItemId() == 0) {
                        serverResponse.setResponseCode("E_MONTH_EMPTY");
                        serverResponse.setResponseDescription("Expire month is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    if (expYear.equals("") || yearSpinner.getSelectedItemId() == 0) {
                        serverResponse.setResponseCode("E_YEAR_EMPTY");
                        serverResponse.setResponseDescription("Expire year is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    // Builds the expiry as YYMM. Year 2027 and month 3 give 27 + 03 = 2703, and a
                    // two-digit year such as 27 is kept as it is. Integer.parseInt throws
                    // NumberFormatException for a month text that is not a number.
                    if (expYear.length() == 4) {
                        expYear = expYear.substring(2, 4);
                    }
                    expMonth = String.format("%02d", Integer.parseInt(expMonth));
                    expYear += expMonth;
                    final String finalExpYear = expYear;
                    final String finalCvc;
                    // Without a cvc view, an empty CVC is sent. This form makes no length check on
                    // the CVC.
                    if (cvcField != null) {
                        finalCvc = cvcField.getRawText();
                    } else {
                        finalCvc = "";
                    }
                    // The request runs on a new thread so the click handler returns at once. The
                    // reply's msisdn is set to the value sent before the reply is routed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MfsResponse responseCode = manager.register(token,
                                    msisdn, extraOne, extraTwo,
                                    cardNumber, finalExpYear, finalCvc,
                                    cardName);
                            responseCode.setMsisdn(msisdn);
                            // The same codes as askPinAccordingToCode are routed. showPinDialog
                            // receives the card number and expiry here, but builds its screen from
                            // the token and flag.
                            if (responseCode.getResponseCode().equals("5001")) {
                                showPinDialog(activity, manager, "",
                                        cardNumber, action, finalExpYear,
                                        responseCode.getToken(), 1);
                            } else if (responseCode.getResponseCode().equals("5002")) {
                                showPinDialog(activity, manager, "",
                                        cardNumber, action, finalExpYear,
                                        responseCode.getToken(), 2);
                            } else if (responseCode.getResponseCode().equals("5015")) {
                                showPinDialog(activity, manager, "",
                                        cardNumber, action, finalExpYear,
                                        responseCode.getToken(), 3);
                            } else if (responseCode.getResponseCode().equals("5010")) {
                                showPinDialog3D(activity, manager, responseCode,
                                        action);
                            } else if (responseCode.getResponseCode().equals("5007")) {
                                showPinDialog(activity, manager, "",
                                        cardNumber, action, finalExpYear,
                                        responseCode.getToken(), 4);
                            } else if (responseCode.getResponseCode().equals("5008")) {
                                showPinDialog(activity, manager, "",
                                        "", action, "",
                                        responseCode.getToken(), 4);
                            } else {
                                action.onCompleted(responseCode);
                            }
                        }
                    }).start();
                }
            });
            return view;
        }


    }

    /**
     * Form that takes a new card and, on submit, sends a purchase and a card registration in a
     * single manager call. It holds the amount, order number, reference and token given by
     * purchaseAndRegisterInner, and shares the static ready flag pattern with the other forms.
     */
    public static class PurchaseAndRegisterFragment extends Fragment {
        /**
         * Static and shared by every instance. Set by newInstance and never cleared here; when
         * false, onCreateView returns null.
         */
        public static boolean ready;
        public FragmentActivity activity;

        public Button submitButton;

        public Button scanButton;

        public Button cancelButton;

        public CheckBox termsCheckBox;

        public TextView termsLink;

        public MfsSpinner monthSpinner;

        public MfsSpinner yearSpinner;

        /**
         * Replaced by MfsRunner.setToken while the form is shown, and read when the request thread
         * runs.
         */
        public String token;
        /**
         * May be empty; submit then uses Utils.getAmount() instead.
         */
        public String amount;
        public String orderNo;
        public MfsManager manager;
        /**
         * Sent unchanged as the reference argument of manager.purchaseAndRegister.
         */
        public String reference;
        public IMfsAction action;

        public MaskedMfsEditText mobileField;

        public MaskedMfsEditText cardNumberField;

        public EditText cardNameField;

        public EditText cardHolderField;

        public PurchaseAndRegisterFragment() {
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * The order differs from newInstance: amount comes before the action here. The fields are
         * filled directly from the arguments.
         */
        private PurchaseAndRegisterFragment(FragmentActivity context, MfsManager m,
                                            String amount, IMfsAction act,
                                            String orderNo, String token, String
                                                    reference) {
            this.manager = m;
            this.action = act;
            this.activity = context;
            this.token = token;
            this.amount = amount;
            this.orderNo = orderNo;
            this.reference = reference;
        }

        public static PurchaseAndRegisterFragment newInstance(FragmentActivity context,
                                                              MfsManager m, IMfsAction
                                                                      action, String amount, String orderNumber, String token,
                                                              String reference) {
            ready = true;
            return new PurchaseAndRegisterFragment(context, m,
                    amount, action, orderNumber, token, reference);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            k1(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
                savedInstanceState) {
            if (!ready) return null;
            View view = inflater.inflate(
                    activity.getResources().getIdentifier("purchase_and_register",
                            "layout", activity.getPackageName()), container, false);
            final int layoutSubmit = activity.getResources().getIdentifier("btnPurchase",
                    "id", activity.getPackageName());
            submitButton = (Button) view.findViewById(layoutSubmit);
            // A non-empty Utils.getSubmitButtonName() replaces the button text. A null or empty
            // name keeps the layout's text.
            if (Utils.getSubmitButtonName() != null) {
                if (!Utils.getSubmitButtonName().equalsIgnoreCase("")) {
                    submitButton.setText(Utils.getSubmitButtonName());
                }
            }
            // Only clickable is cleared here. Both enabled and clickable are set from the terms
            // box a few lines below.
            submitButton.setClickable(false);
            int layoutCheckBox = activity.getResources().getIdentifier("checkTerms",
                    "id", activity.getPackageName());
            termsCheckBox = (CheckBox) view.findViewById(layoutCheckBox);

            int layoutCancel = activity.getResources().getIdentifier("btnCancel", "id",
                    activity.getPackageName());
            if (layoutCancel != 0) {
                cancelButton = (Button) view.findViewById(layoutCancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            action.onCanceled();
                        }
                    });
                }
            }
            termsLink = (TextView)
                    view.findViewById(activity.getResources().getIdentifier("checkTermsLink", "id", activity.getPackageName()));
            termsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onShowTermsAndConditions();
                }
            });

            int layoutExpiryMonth = activity.getResources().getIdentifier("expMonth", "id",
                    activity.getPackageName());
            int layoutExpiryYear = activity.getResources().getIdentifier("expYear", "id",
                    activity.getPackageName());
            // Both expiry views must be exactly MfsSpinner by class name, or the view build
            // throws.
            if (!view.findViewById(layoutExpiryMonth).getClass().getName().equals(MfsSpinner
                    .class.getName()) || !view.findViewById(layoutExpiryYear).getClass().getName()
                    .equals(MfsSpinner.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }

            int layoutCardNumber = activity.getResources().getIdentifier("number", "id",
                    activity.getPackageName());
            // The mobile field is optional. When present, a valid number is reported through
            // onMobileNoEntered when the field loses focus.
            int layoutMobile = 0;
            try {
                layoutMobile = activity.getResources()
                        .getIdentifier("mobileNo", "id", activity.getPackageName());
            } catch (Exception e) {

            }
            mobileField = null;
            if (layoutMobile != 0) {
                mobileField = (MaskedMfsEditText) view.findViewById(layoutMobile);
                if (mobileField != null) {
                    mobileField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus == false) {
                                if (!isValidPhoneNumber(mobileField.getRawText())) {
                                    return;
                                }
                                action.onMobileNoEntered(Utils.getCountryCode() + mobileField.getRawText());
                            }
                        }
                    });
                }
            }
            // The card holder and card name fields are optional. If a view has another type, the
            // cast throws and the catch leaves the field null, and submit then treats that field
            // as empty text.
            try {
                cardHolderField = (EditText) view.findViewById(activity.getResources()
                        .getIdentifier("cardHolderName", "id", activity.getPackageName()));
            } catch (Exception e) {

            }
            try {
                cardNameField = (EditText) view.findViewById(activity.getResources()
                        .getIdentifier("cardName", "id", activity.getPackageName()));
            } catch (Exception e) {

            }
            try {
                EditText cvcText = (EditText) view.findViewById(activity.getResources()
                        .getIdentifier("cvc", "id", activity.getPackageName()));
            } catch (Exception e) {

            }
            // Only the card number view's type is enforced on this form; it must be exactly
            // MaskedMfsEditText.
            if (!view.findViewById(layoutCardNumber).getClass().getName().equals
                    (MaskedMfsEditText.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }

            monthSpinner = (MfsSpinner) view.findViewById(layoutExpiryMonth);
            yearSpinner = (MfsSpinner) view.findViewById(layoutExpiryYear);

            final MfsResponse response = new MfsResponse();
            cardNumberField = (MaskedMfsEditText) view.findViewById(layoutCardNumber);

            // Uses the same first-character table as RegisterFragment: space 0, 4 gives 1, 5 gives
            // 2, 3 gives 3, 6 gives 4, else 5.
            cardNumberField.setCardTypeCallback(new ICardTypeCallback() {
                @Override
                public void getFirstChar(char ch) {
                    if (ch == ' ') {
                        action.onGetCardType(0);
                    } else if (ch == '4') {
                        action.onGetCardType(1);
                    } else if (ch == '5') {
                        action.onGetCardType(2);
                    } else if (ch == '3') {
                        action.onGetCardType(3);
                    } else if (ch == '6') {
                        action.onGetCardType(4);
                    } else {
                        action.onGetCardType(5);
                    }
                }

                @Override
                public void getFirst6Chars(String str) {
                    action.onGetFirst6Digits(str);
                }

                @Override
                public void cancelInstallment() {
                    action.onCancelInstallment();
                }
            });

            submitButton.setEnabled(termsCheckBox.isChecked());
            submitButton.setClickable(termsCheckBox.isChecked());
            termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    submitButton.setEnabled(isChecked);
                    submitButton.setClickable(isChecked);
                }
            });
            // The cvc view is read as a TextView, so any TextView subclass works. A null result
            // means no CVC is asked for.
            final TextView cvcField = (TextView) view.findViewById(activity.getResources()
                    .getIdentifier("cvc", "id", activity.getPackageName()));
            int layoutScanCard = activity.getResources()
                    .getIdentifier("btnScanCard", "id", activity.getPackageName());
            if (layoutScanCard != 0) {
                scanButton = (Button) view.findViewById(layoutScanCard);
                if (scanButton != null) {
                    scanButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scanCard(activity, cardNumberField, monthSpinner, yearSpinner,
                                    action);
                        }
                    });
                }
            }
            // Checks run in this order: terms, empty card number, card check digit, holder name,
            // card name, month, year, CVC length. The first failure reports a local MfsResponse
            // with result false.
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    final MfsResponse serverResponse = new MfsResponse();
                    if (!termsCheckBox.isChecked()) {
                        serverResponse.setResponseCode("E_CHECK_TERMS_REQUIRED");
                        serverResponse.setResponseDescription("Please check Terms&Conditions");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }

                    action.onShowProgress();
                    final String cardNumber = cardNumberField.getRawText();
                    if (cardNumber.equals("")) {
                        serverResponse.setResponseCode("E_CARD_NUMBER_EMPTY");
                        serverResponse.setResponseDescription("Card number is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    if (!validateCardNo(cardNumber)) {
                        serverResponse.setResponseCode("E_CARD_NUMBER_INVALID");
                        serverResponse.setResponseDescription("Card number is invalid");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    final String cardHolderName = cardHolderField != null ? cardHolderField.getText().toString() : "";
                    final String cardName = cardNameField != null ? cardNameField.getText().toString() : "";
                    // A holder name is required only when the layout has a cardHolderName field.
                    if (cardHolderField != null && cardHolderName.equals("")) {
                        serverResponse.setResponseCode("E_CARD_HOLDER_NAME_EMPTY");
                        serverResponse.setResponseDescription("Cardholder name is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    // This line is reached only with the terms box checked, so an empty card name
                    // always stops here. That includes a layout with no cardName field, where
                    // cardName is an empty string.
                    if (cardName.equals("") && termsCheckBox.isChecked()) {
                        serverResponse.setResponseCode("E_CARD_NAME_EMPTY");
                        serverResponse.setResponseDescription("Card name is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }

                    String expYear = yearSpinner.getSelectedItem().toString();
                    String expMonth = monthSpinner.getSelectedItem().toString();
                    // An item id of 0, the first position for an ArrayAdapter, counts as no month
                    // chosen, as on the register form.
                    if (expMonth.equals("") || monthSpinner.getSelectedItemId() == 0) {
                        serverResponse.setResponseCode("E_MONTH_EMPTY");
                        serverResponse.setResponseDescription("Expire month is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    if (expYear.equals("") || yearSpinner.getSelectedItemId() == 0) {
                        serverResponse.setResponseCode("E_YEAR_EMPTY");
                        serverResponse.setResponseDescription("Expire year is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    // Builds the expiry as YYMM: 2027 and 3 give 2703. A month text that is not a
                    // number makes Integer.parseInt throw.
                    if (expYear.length() == 4) {
                        expYear = expYear.substring(2, 4);
                    }
                    expMonth = String.format("%02d", Integer.parseInt(expMonth));
                    expYear += expMonth;
                    final String finalCvc;
                    if (cvcField != null) {
                        finalCvc = cvcField.getText().toString();
                        // A cvc view that is present must hold 3 or 4 characters: 12 and 12345
                        // fail, while 123 and 1234 pass. The error code is CVV_IS_EMPTY for either
                        // length failure.
                        if (finalCvc.length() < 3 || finalCvc.length() > 4) {
                            serverResponse.setResponseCode("CVV_IS_EMPTY");
                            serverResponse.setResponseDescription("CVV/CVC2 is empty");
                            serverResponse.setResult(false);
                            action.onCompleted(serverResponse);
                            return;
                        }
                    } else {
                        finalCvc = "";
                    }
                    final String finalExpYear = expYear;
                    // An empty amount falls back to Utils.getAmount(); a null amount is passed
                    // through as null.
                    String amountValue = "";
                    if (amountValue.equals(amount)) {
                        amountValue = Utils.getAmount();
                    } else {
                        amountValue = amount;
                    }
                    final String finalAmount = amountValue;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Sends token, amount, Utils.getMacroMerchantId(), order number,
                            // reference, CVC, card number, YYMM expiry, card name and holder name,
                            // in that order, on a new thread.
                            MfsResponse responseCode = manager.purchaseAndRegister(token,
                                    finalAmount, Utils.getMacroMerchantId(),
                                    orderNo, reference, finalCvc,
                                    cardNumber, finalExpYear, cardName,
                                    cardHolderName);
                            if (responseCode.getResponseCode().equals("5001")) {
                                showPinDialog(activity, manager, "", cardNumber,
                                        action, finalExpYear,
                                        responseCode.getToken(), 1);
                            } else if (responseCode.getResponseCode().equals("5002")) {
                                showPinDialog(activity, manager, "", cardNumber,
                                        action, finalExpYear,
                                        responseCode.getToken(), 2);
                            } else if (responseCode.getResponseCode().equals("5015")) {
                                showPinDialog(activity, manager, "", cardNumber,
                                        action, finalExpYear,
                                        responseCode.getToken(), 3);
                            } else if (responseCode.getResponseCode().equals("5010")) {
                                showPinDialog3D(activity, manager, responseCode, action);
                            } else if (responseCode.getResponseCode().equals("5007")) {
                                showPinDialog(activity, manager, "", cardNumber,
                                        action, finalExpYear,
                                        responseCode.getToken(), 4);
                            } else if (responseCode.getResponseCode().equals("5008")) {
                                showPinDialog(activity, manager, "", "",
                                        action, "",
                                        responseCode.getToken(), 4);
                            } else {
                                action.onCompleted(responseCode);
                            }
                        }
                    }).start();
                }
            });
            return view;
        }

    }

    /**
     * Purchase form for a card entered on the screen
     */
    public static class DirectPurchaseFragment extends Fragment {
        /**
         * Static and shared by every instance. Set by newInstance and checked in onCreateView
         * after the pop flag is reset.
         */
        public static boolean ready;
        public FragmentActivity activity;

        public Button submitButton;

        public Button scanButton;

        public Button cancelButton;

        public CheckBox termsCheckBox;

        public TextView termsLink;

        public MfsSpinner monthSpinner;

        public MfsSpinner yearSpinner;

        /**
         * Replaced by MfsRunner.setToken while shown, and read by the request thread.
         */
        public String token;
        /**
         * May be empty; submit then uses Utils.getAmount().
         */
        public String amount;
        /**
         * Not final: submit writes Utils.getOrderNo() into it when it is null or empty, and later
         * submits keep that value.
         */
        public String orderNo;
        public MfsManager manager;
        public String extra;
        public IMfsAction action;

        public EditText cardHolderField;

        public MaskedMfsEditText cardNumberField;

        /**
         * Set only when the card number view is not a MaskedMfsEditText. Scanning, the card type
         * callback and submit read whichever of the two card fields is set.
         */
        public MaskedMfsIconEditText iconCardNumberField;

        public DirectPurchaseFragment() {
        }

        public void setToken(String token) {
            this.token = token;
        }

        private DirectPurchaseFragment(FragmentActivity context, MfsManager m, String amount,
                                       IMfsAction act, String orderNumber, String token) {
            this.manager = m;
            this.action = act;
            this.activity = context;
            this.token = token;
            this.extra = extra;
            this.amount = amount;
            this.orderNo = orderNumber;
        }

        public static DirectPurchaseFragment newInstance(FragmentActivity context, MfsManager
                m, IMfsAction action, String amount,
                                                         String orderNumber, String token) {
            ready = true;
            return new DirectPurchaseFragment(context, m, amount, action,
                    orderNumber, token);
        }

        /**
         * Reports onFragmentShown with result true and lastScreen 8 each time C0 runs, after the
         * superclass call.
         */
        @Override
        public void C0(View view, Bundle savedInstanceState) {
            super.C0(view, savedInstanceState);

            MfsResponse response = new MfsResponse();
            response.setResult(true);
            response.setLastScreen(8);
            action.onFragmentShown(response);
        }

        /**
         * After the superclass call, reports onCanceled only when Utils.getDisableFragmentClear()
         * is true and Utils.getIsFragmentPop() is false. onCreateView resets the pop flag to false
         * each time it runs.
         */
        @Override
        public void l0() {
            super.l0();
            if (Utils.getDisableFragmentClear() == true && !Utils.getIsFragmentPop()) {
                action.onCanceled();
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            k1(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
                savedInstanceState) {
            // The reset happens before the ready test, so a fragment that builds no view still
            // clears the pop flag.
            Utils.setIsFragmentPop(false);
            if (!ready) return null;
            View view = inflater.inflate(
                    activity.getResources().getIdentifier("direct_purchase",
                            "layout", activity.getPackageName()), container, false);
            final int layoutSubmit = activity.getResources().getIdentifier("btnPurchase",
                    "id", activity.getPackageName());
            // A submit button supplied through Utils replaces the layout's btnPurchase. The terms
            // box and terms link below follow the same rule.
            if (Utils.getSubmitButton() == null) {
                submitButton = view.findViewById(layoutSubmit);
            } else {
                submitButton = Utils.getSubmitButton();
            }
            submitButton.setEnabled(false);
            submitButton.setClickable(false);

            int layoutCheckBox = activity.getResources().getIdentifier("checkTerms", "id", activity.getPackageName());
            if (Utils.getAcceptTermsCheckBox() == null) {
                termsCheckBox = view.findViewById(layoutCheckBox);
            } else {
                termsCheckBox = Utils.getAcceptTermsCheckBox();
            }
            // This first listener is replaced further down, because a CompoundButton keeps a
            // single OnCheckedChangeListener. The later listener also reports onCheckTermsChanged.
            if (termsCheckBox != null) {
                termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        action.onCheckTermsChanged(isChecked);
                    }
                });
            }
            int layoutCancel = activity.getResources().getIdentifier("btnCancel", "id", activity.getPackageName());
            if (layoutCancel != 0) {
                cancelButton = (Button) view.findViewById(layoutCancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            action.onCanceled();
                        }
                    });
                }
            }
            int layoutTermsAndLink = activity.getResources().getIdentifier("checkTermsLink", "id", activity.getPackageName());
            if (Utils.getAcceptTermsLink() == null) {
                termsLink = (TextView) view.findViewById(layoutTermsAndLink);
            } else {
                termsLink = Utils.getAcceptTermsLink();
            }
            // termsLink is used without a null test, so either Utils or the direct_purchase layout
            // must provide it.
            termsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onShowTermsAndConditions();
                }
            });

            int layoutExpiryMonth = activity.getResources().getIdentifier("expMonth", "id",
                    activity.getPackageName());
            int layoutExpiryYear = activity.getResources().getIdentifier("expYear", "id",
                    activity.getPackageName());

            int layoutCardNumber = activity.getResources().getIdentifier("number", "id",
                    activity.getPackageName());
            try {
                cardHolderField = (EditText) view.findViewById(activity.getResources()
                        .getIdentifier("cardHolderName", "id", activity.getPackageName()));
            } catch (Exception e) {

            }
            try {
                EditText cvcText = (EditText) view.findViewById(activity.getResources()
                        .getIdentifier("cvc", "id", activity.getPackageName()));
            } catch (Exception e) {

            }
            // The card number view must be exactly MaskedMfsEditText or exactly
            // MaskedMfsIconEditText; any other class throws.
            if (!view.findViewById(layoutCardNumber).getClass().getName().equals
                    (MaskedMfsEditText.class.getName()) && !view
                    .findViewById(layoutCardNumber).getClass().getName().equals(MaskedMfsIconEditText.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }

            // If a view has another type, the cast throws, and the catch leaves any spinner not
            // yet assigned as null. Submit then takes that part of the expiry from Utils.
            try {
                monthSpinner = (MfsSpinner) view.findViewById(layoutExpiryMonth);
                yearSpinner = (MfsSpinner) view.findViewById(layoutExpiryYear);
            } catch (Exception ex) {

            }

            // The plain masked field is chosen when the view has that exact class. Otherwise the
            // same view is used as the icon field.
            if (view.findViewById(layoutCardNumber).getClass().getName().equals
                    (MaskedMfsEditText.class.getName())) {
                cardNumberField = (MaskedMfsEditText) view.findViewById(layoutCardNumber);
            }
            if (cardNumberField == null) {
                iconCardNumberField = (MaskedMfsIconEditText) view.findViewById(layoutCardNumber);
            }

            if (cardNumberField != null) {
                cardNumberField.setCardTypeCallback(new ICardTypeCallback() {
                    @Override
                    public void getFirstChar(char ch) {
                        if (ch == ' ') {
                            action.onGetCardType(0);
                        } else if (ch == '4') {
                            action.onGetCardType(1);
                        } else if (ch == '5') {
                            action.onGetCardType(2);
                        } else if (ch == '3') {
                            action.onGetCardType(3);
                        } else if (ch == '6') {
                            action.onGetCardType(4);
                        } else {
                            action.onGetCardType(5);
                        }
                    }

                    @Override
                    public void getFirst6Chars(String str) {
                        action.onGetFirst6Digits(str);
                    }

                    @Override
                    public void cancelInstallment() {
                        action.onCancelInstallment();
                    }
                });
            } else if (iconCardNumberField != null) {
                iconCardNumberField.setCardTypeCallback(new ICardTypeCallback() {
                    @Override
                    public void getFirstChar(char ch) {
                        if (ch == ' ') {
                            action.onGetCardType(0);
                        } else if (ch == '4') {
                            action.onGetCardType(1);
                        } else if (ch == '5') {
                            action.onGetCardType(2);
                        } else if (ch == '3') {
                            action.onGetCardType(3);
                        } else if (ch == '6') {
                            action.onGetCardType(4);
                        } else {
                            action.onGetCardType(5);
                        }
                    }

                    @Override
                    public void getFirst6Chars(String str) {
                        action.onGetFirst6Digits(str);
                    }

                    @Override
                    public void cancelInstallment() {
                        action.onCancelInstallment();
                    }
                });
            }
            // From here on, termsCheckBox is used without a null test, so the layout or Utils must
            // supply it.
            submitButton.setEnabled(termsCheckBox.isChecked());
            submitButton.setClickable(termsCheckBox.isChecked());
            // Keeps the submit button's enabled and clickable state in step with the box, and also
            // reports every change through onCheckTermsChanged.
            termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    submitButton.setEnabled(isChecked);
                    submitButton.setClickable(isChecked);
                    action.onCheckTermsChanged(isChecked);
                }
            });
            final TextView cvcField = (TextView) view.findViewById(activity.getResources()
                    .getIdentifier("cvc", "id", activity.getPackageName()));
            int layoutScanCard = activity.getResources()
                    .getIdentifier("btnScanCard", "id", activity.getPackageName());
            if (layoutScanCard != 0) {
                scanButton = (Button) view.findViewById(layoutScanCard);
                if (scanButton != null) {
                    scanButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Scans into whichever card field this form found, using the scanCard
                            // overload for that field type.
                            if (cardNumberField != null) {
                                scanCard(activity, cardNumberField, monthSpinner, yearSpinner,
                                        action);
                            } else {
                                scanCard(activity, iconCardNumberField, monthSpinner, yearSpinner,
                                        action);
                            }
                        }
                    });
                }
            }
            // The icon on the icon card field starts a scan only when Utils.getCameraIcon() is
            // set.
            if (Utils.getCameraIcon() != null) {
                if (iconCardNumberField != null) {
                    iconCardNumberField.setIconListener(new MaskedMfsIconEditText.IconListener() {
                        @Override
                        public void onIconClicked() {
                            scanCard(activity, iconCardNumberField, monthSpinner, yearSpinner,
                                    action);
                        }
                    });
                }
            }
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The host listener from Utils runs first on every tap, even when the terms
                    // check below then fails.
                    if(Utils.getSubmitButtonListener() != null) {
                        Utils.getSubmitButtonListener().onClick();
                    }
                    final MfsResponse serverResponse = new MfsResponse();
                    if (!termsCheckBox.isChecked()) {
                        serverResponse.setResponseCode("E_CHECK_TERMS_REQUIRED");
                        serverResponse.setResponseDescription("Please check Terms&Conditions");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }

                    action.onShowProgress();
                    // Reads from whichever card field was found. With neither field, the number is
                    // empty and the next check reports E_CARD_NUMBER_EMPTY.
                    final String cardNumber = cardNumberField != null ? cardNumberField.getRawText() : (iconCardNumberField != null ? iconCardNumberField.getRawText() : "");
                    if (cardNumber.equals("")) {
                        serverResponse.setResponseCode("E_CARD_NUMBER_EMPTY");
                        serverResponse.setResponseDescription("Card number is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    if (!validateCardNo(cardNumber)) {
                        serverResponse.setResponseCode("E_CARD_NUMBER_INVALID");
                        serverResponse.setResponseDescription("Card number is invalid");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }

                    // Expiry texts start from Utils, and a spinner that exists overrides its part.
                    String expMonth = Utils.getExpiryMonth() != "" ? Utils.getExpiryMonth() : "";
                    String expYear = Utils.getExpiryYear() != "" ? Utils.getExpiryYear() : "";
                    if (yearSpinner != null) {
                        expYear = yearSpinner.getSelectedItem().toString();
                    }
                    if (monthSpinner != null) {
                        expMonth = monthSpinner.getSelectedItem().toString();
                    }
                    // The item id test applies only when the spinner exists. A Utils value is
                    // checked only for being empty.
                    if (expMonth.equals("") || (monthSpinner != null && monthSpinner.getSelectedItemId() == 0)) {
                        serverResponse.setResponseCode("E_MONTH_EMPTY");
                        serverResponse.setResponseDescription("Expire month is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    if (expYear.equals("") || (yearSpinner != null && yearSpinner.getSelectedItemId() == 0)) {
                        serverResponse.setResponseCode("E_YEAR_EMPTY");
                        serverResponse.setResponseDescription("Expire year is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    // Builds the expiry as YYMM: 2027 and 3 give 2703. A non-numeric month text
                    // makes Integer.parseInt throw.
                    if (expYear.length() == 4) {
                        expYear = expYear.substring(2, 4);
                    }
                    expMonth = String.format("%02d", Integer.parseInt(expMonth));
                    expYear += expMonth;
                    final String finalCvc;
                    // A cvc view that is present must hold 3 or 4 characters, or CVV_IS_EMPTY is
                    // reported. Without the view, an empty CVC is sent.
                    if (cvcField != null) {
                        finalCvc = cvcField.getText().toString();
                        if (finalCvc.length() < 3 || finalCvc.length() > 4) {
                            serverResponse.setResponseCode("CVV_IS_EMPTY");
                            serverResponse.setResponseDescription("CVV/CVC2 is empty");
                            serverResponse.setResult(false);
                            action.onCompleted(serverResponse);
                            return;
                        }
                    } else {
                        finalCvc = "";
                    }
                    // The holder name is required only when a cardHolderName view exists;
                    // otherwise an empty name is sent.
                    String cardHolderName = "";
                    if (cardHolderField != null) {
                        cardHolderName = cardHolderField.getText().toString();
                        if (cardHolderName.equals("")) {
                            serverResponse.setResponseCode("E_CARD_HOLDER_NAME_EMPTY");
                            serverResponse.setResponseDescription("Cardholder name is empty");
                            serverResponse.setResult(false);
                            action.onCompleted(serverResponse);
                            return;
                        }
                    }
                    final String finalExpYear = expYear;
                    String amountValue = "";
                    if (amountValue.equals(amount)) {
                        amountValue = Utils.getAmount();
                    } else {
                        amountValue = amount;
                    }
                    final String finalAmount = amountValue;
                    // The fallback is written into the field itself, so the worker thread reads it
                    // and later submits reuse it.
                    if (orderNo == null || orderNo.isEmpty()) {
                        orderNo = Utils.getOrderNo();
                    }
                    final String finalCardHolderName = cardHolderName;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // directPurchase takes amount, YYMM expiry, card number, holder name,
                            // CVC, order number and token in that order. The reply is routed as in
                            // the other forms.
                            MfsResponse responseCode = manager.directPurchase(finalAmount, finalExpYear, cardNumber, finalCardHolderName, finalCvc, orderNo, token);
                            if (responseCode.getResponseCode().equals("5001")) {
                                showPinDialog(activity, manager, "", cardNumber, action, finalExpYear, responseCode.getToken(), 1);
                            } else if (responseCode.getResponseCode().equals("5002")) {
                                showPinDialog(activity, manager, "", cardNumber, action, finalExpYear, responseCode.getToken(), 2);
                            } else if (responseCode.getResponseCode().equals("5015")) {
                                showPinDialog(activity, manager, "", cardNumber, action, finalExpYear, responseCode.getToken(), 3);
                            } else if (responseCode.getResponseCode().equals("5010")) {
                                showPinDialog3D(activity, manager, responseCode, action);
                            } else if (responseCode.getResponseCode().equals("5007")) {
                                showPinDialog(activity, manager, "", cardNumber, action, finalExpYear, responseCode.getToken(), 4);
                            } else if (responseCode.getResponseCode().equals("5008")) {
                                showPinDialog(activity, manager, "", "", action, "", responseCode.getToken(), 4);
                            } else {
                                action.onCompleted(responseCode);
                            }
                        }
                    }).start();
                }
            });
            return view;
        }

    }

    /**
     * Screen to change the registered mobile number
     */
    public static class ChangeMsisdnFragment extends Fragment {
        /**
         * Static and shared by every instance; set by newInstance and never cleared here.
         */
        public static boolean ready;
        public FragmentActivity activity;
        public Button submitButton;
        public Button cancelButton;
        /**
         * No constructor parameter fills this field; only oldMsisdnField fills it at submit.
         */
        public String oldMsisdn;
        public IMfsAction action;
        public String newMsisdn;
        public MaskedMfsEditText oldMsisdnField;
        public MaskedMfsEditText newMsisdnField;
        public MfsManager manager;
        /**
         * Receives the deviceId argument of newInstance, which changeMsisdnInner fills with its
         * token. Sent as the last argument of updateUser.
         */
        public String token;
        public String extra;

        private ChangeMsisdnFragment(FragmentActivity context, MfsManager
                manager, String deviceId, IMfsAction action) {
            this.manager = manager;
            this.action = action;
            this.activity = context;
            this.token = deviceId;
            this.extra = extra;
        }

        public static ChangeMsisdnFragment newInstance(FragmentActivity context,
                                                       MfsManager manager, IMfsAction action, String deviceId) {
            ready = true;
            return new ChangeMsisdnFragment(context, manager, deviceId, action);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            k1(true);
        }

        @Override
        public View onCreateView(LayoutInflater
                                         inflater, ViewGroup container, Bundle savedInstanceState) {
            if (!ready) return null;
            View view = inflater.inflate(
                    activity.getResources().getIdentifier("change_msisdn",
                            "layout", activity.getPackageName()), container, false);
            final int layoutSubmit = activity.getResources().getIdentifier("btnSubmit",
                    "id", activity.getPackageName());
            submitButton = (Button) view.findViewById(layoutSubmit);
            int layoutOldMsisdn = 0;
            try {
                layoutOldMsisdn = activity.getResources().getIdentifier("mobileNoOld",
                        "id", activity.getPackageName());
            } catch (Exception ex) {

            }
            // Both mobile views must be exactly MaskedMfsEditText. The type check runs before the
            // zero-id test, so change_msisdn must contain both ids.
            if (!view.findViewById(layoutOldMsisdn).getClass().getName().equals(MaskedMfsEditText.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }
            oldMsisdnField = null;
            if (layoutOldMsisdn != 0) {
                oldMsisdnField = (MaskedMfsEditText) view.findViewById(layoutOldMsisdn);
            }

            int layoutNewMsisdn = 0;
            try {
                layoutNewMsisdn = activity.getResources().getIdentifier("mobileNoNew",
                        "id", activity.getPackageName());
            } catch (Exception ex) {

            }
            if (!view.findViewById(layoutNewMsisdn).getClass().getName().equals(MaskedMfsEditText
                    .class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }
            newMsisdnField = null;
            if (layoutNewMsisdn != 0) {
                newMsisdnField = (MaskedMfsEditText) view.findViewById(layoutNewMsisdn);
            }
            int layoutCancel = activity.getResources().getIdentifier("btnCancel", "id", activity.getPackageName());
            if (layoutCancel != 0) {
                cancelButton = (Button) view.findViewById(layoutCancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            action.onCanceled();
                        }
                    });
                }
            }
            final MfsResponse serverResponse = new MfsResponse();
            // Checks the old number and then the new one, each with the country code in front, and
            // calls updateUser on a new thread. The arguments are the old number, the new number,
            // the literal MSISDN, the old number again, and the token.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MfsResponse serverResponse = new MfsResponse();
                    action.onShowProgress();
                    // The number is stored before the validity test, so a rejected value stays in
                    // oldMsisdn until the next submit.
                    if (oldMsisdnField != null) {
                        String msisdnString = Utils.getCountryCode() + oldMsisdnField.getRawText();
                        if (!msisdnString.equals("")) {
                            oldMsisdn = msisdnString;
                        }
                        if (!isValidPhoneNumber(oldMsisdnField.getRawText())) {
                            serverResponse.setResponseCode("E_MOBILE_NO_INVALID");
                            serverResponse.setResponseDescription("Mobile no is invalid");
                            serverResponse.setResult(false);
                            action.onCompleted(serverResponse);
                            return;
                        }
                    }
                    // With country code C and an empty field, oldMsisdn equals C and is reported
                    // as E_MOBILE_NO_EMPTY. An invalid number is caught first by the test above.
                    if (oldMsisdn.equals(Utils.getCountryCode())) {
                        serverResponse.setResponseCode("E_MOBILE_NO_EMPTY");
                        serverResponse.setResponseDescription("Mobile no is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    if (newMsisdnField != null) {
                        String msisdnString = Utils.getCountryCode() + newMsisdnField.getRawText();
                        if (!msisdnString.equals("")) {
                            newMsisdn = msisdnString;
                        }
                        if (!isValidPhoneNumber(newMsisdnField.getRawText())) {
                            serverResponse.setResponseCode("E_MOBILE_NO_INVALID");
                            serverResponse.setResponseDescription("Mobile no is invalid");
                            serverResponse.setResult(false);
                            action.onCompleted(serverResponse);
                            return;
                        }
                    }
                    if (newMsisdn.equals(Utils.getCountryCode())) {
                        serverResponse.setResponseCode("E_MOBILE_NO_EMPTY");
                        serverResponse.setResponseDescription("Mobile no is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MfsResponse responseCode = manager.updateUser(oldMsisdn,
                                    newMsisdn, "MSISDN", oldMsisdn, token);
                            // Uses the full table of askPinAccordingToCode, including 5015, with
                            // this fragment's manager.
                            if (responseCode.getResponseCode().equals("5001")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 1);
                            } else if (responseCode.getResponseCode().equals("5002")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 2);
                            } else if (responseCode.getResponseCode().equals("5007")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 4);
                            } else if (responseCode.getResponseCode().equals("5015")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 3);
                            } else if (responseCode.getResponseCode().equals("5008")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 4);
                            } else if (responseCode.getResponseCode().equals("5010")) {
                                showPinDialog3D(activity, manager, responseCode,
                                        action);
                            } else {
                                action.onCompleted(responseCode);
                            }
                        }
                    }).start();
                }
            });
            return view;
        }
    }

    /**
     * Form that takes a mobile number and 4 or 6 card digits, then sends forgotPassword on a new
     * thread. msisdn, lastDigits and token come from forgotPasswordInner, and the reply is routed
     * like the other forms.
     */
    public static class ForgotPasswordFragment extends Fragment {
        public static boolean ready;
        public FragmentActivity activity;
        public Button submitButton;
        public Button cancelButton;
        /**
         * Starts as the msisdn given to ForgotPassword. At submit, msisdnField replaces it when
         * that field exists.
         */
        public String msisdn;
        public IMfsAction action;
        /**
         * Holds the digits read from the MfsEditText passed to ForgotPassword, or null. Sent as
         * the third forgotPassword argument, after the digits typed on this screen.
         */
        public String lastDigits;
        public MaskedMfsEditText msisdnField;
        public MaskedMfsEditText cardDigitsField;
        public MfsManager manager;
        public String token;

        /**
         * deviceId fills msisdn and preInstallAppDisabled fills lastDigits. Both stay unchanged
         * until msisdn is replaced at submit.
         */
        private ForgotPasswordFragment(FragmentActivity context, MfsManager manager,
                                       String deviceId,
                                       String preInstallAppDisabled,
                                       String token,
                                       IMfsAction action) {

            this.manager = manager;
            this.msisdn = deviceId;
            this.action = action;
            this.activity = context;
            this.token = token;
            this.lastDigits = preInstallAppDisabled;
        }

        public static ForgotPasswordFragment newInstance(FragmentActivity context, MfsManager
                manager, String deviceId, String preInstallAppDisabled,
                                                         String token, IMfsAction action) {

            ready = true;
            return new ForgotPasswordFragment(context, manager,
                    deviceId, preInstallAppDisabled,
                    token, action);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            k1(true);
        }

        @Override
        public View onCreateView(LayoutInflater
                                         inflater, ViewGroup container, Bundle savedInstanceState) {
            if (!ready) return null;
            View view = inflater.inflate(
                    activity.getResources().getIdentifier("forgot_password",
                            "layout", activity.getPackageName()), container, false);
            final int layoutSubmit = activity.getResources().getIdentifier("btnSubmit",
                    "id", activity.getPackageName());
            submitButton = (Button) view.findViewById(layoutSubmit);
            int layoutSerial = activity.getResources().getIdentifier("number",
                    "id", activity.getPackageName());
            int layoutMsisdn = 0;
            try {
                layoutMsisdn = activity.getResources().getIdentifier("mobileNo",
                        "id", activity.getPackageName());
            } catch (Exception ex) {

            }
            // The number view must be exactly MaskedMfsEditText. The mobile view is optional and
            // its type is not checked.
            if (!view.findViewById(layoutSerial).getClass().getName().equals
                    (MaskedMfsEditText.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }
            msisdnField = null;
            if (layoutMsisdn != 0) {
                msisdnField = (MaskedMfsEditText) view.findViewById(layoutMsisdn);
            }
            int layoutCancel = activity.getResources().getIdentifier("btnCancel", "id", activity.getPackageName());
            if (layoutCancel != 0) {
                cancelButton = (Button) view.findViewById(layoutCancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            action.onCanceled();
                        }
                    });
                }
            }
            final MfsResponse serverResponse = new MfsResponse();
            cardDigitsField = (MaskedMfsEditText) view.findViewById(layoutSerial);
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    final MfsResponse serverResponse = new MfsResponse();
                    action.onShowProgress();
                    // The field's value, with the country code in front, replaces msisdn before
                    // the validity check. An invalid number is rejected with E_MOBILE_NO_INVALID.
                    if (msisdnField != null) {
                        String msisdnString = Utils.getCountryCode() + msisdnField.getRawText();
                        if (!msisdnString.equals("")) {
                            msisdn = msisdnString;
                        }
                        if (!isValidPhoneNumber(msisdnField.getRawText())) {
                            serverResponse.setResponseCode("E_MOBILE_NO_INVALID");
                            serverResponse.setResponseDescription("Mobile no is invalid");
                            serverResponse.setResult(false);
                            action.onCompleted(serverResponse);
                            return;
                        }
                    }
                    if (msisdn.equals(Utils.getCountryCode())) {
                        serverResponse.setResponseCode("E_MOBILE_NO_EMPTY");
                        serverResponse.setResponseDescription("Mobile no is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    final String cardDigits = cardDigitsField.getRawText();
                    if (cardDigits.equals("")) {
                        serverResponse.setResponseCode("E_CARD_NUMBER_EMPTY");
                        serverResponse.setResponseDescription("Card number is empty");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    // The typed digits must be exactly 4 or 6 characters long: 1234 and 123456
                    // pass, while 12345 fails.
                    if (cardDigits.length() != 4 && cardDigits.length() != 6) {
                        serverResponse.setResponseCode("E_CARD_NUMBER_INVALID");
                        serverResponse.setResponseDescription("Enter last 4 or 6 digits of card number");
                        serverResponse.setResult(false);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Sends msisdn, the typed digits, the stored lastDigits and the token,
                            // then routes the reply with the full code table.
                            MfsResponse responseCode = manager.forgotPassword(msisdn,
                                    cardDigits, lastDigits, token);
                            if (responseCode.getResponseCode().equals("5001")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 1);
                            } else if (responseCode.getResponseCode().equals("5002")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 2);
                            } else if (responseCode.getResponseCode().equals("5007")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 4);
                            } else if (responseCode.getResponseCode().equals("5008")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 4);
                            } else if (responseCode.getResponseCode().equals("5015")) {
                                showPinDialog(activity, manager, "", "", action, "",
                                        responseCode.getToken(), 3);
                            } else if (responseCode.getResponseCode().equals("5010")) {
                                showPinDialog3D(activity, manager, responseCode,
                                        action);
                            } else {
                                action.onCompleted(responseCode);
                            }
                        }
                    }).start();
                }
            });
            return view;
        }
    }

    /**
     * PIN / SMS code entry screen; the layout depends on the pin type
     */
    public static class PinFragmentRegister extends Fragment {
        /**
         * Static and shared by every PIN screen. Both newInstance and replaceWithPinScreen set it.
         */
        public static boolean ready;
        public FragmentActivity activity;

        public Button submitButton;
        public TextView resendTimer;
        public Button cancelButton;

        public MfsEditText pinField;
        public MfsEditText confirmPinField;

        public String token;
        public MfsManager manager;
        public String msisdn;
        public IMfsAction action;
        /**
         * Set by the cancel button, so l0 does not report onCanceled a second time after the
         * button already did.
         */
        public boolean cancelled = false;
        /**
         * Chooses the layout and the lastScreen value: 1, 2, 3 and 4 give 2, 3, 4 and 6. Any other
         * value uses pin_enter and leaves lastScreen unset.
         */
        public int pinType = 0;

        public PinFragmentRegister() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            k1(true);
        }

        private PinFragmentRegister(String msisdn, FragmentActivity context,
                                    MfsManager manager, IMfsAction action, String token,
                                    int type, String msisdnWithCountryCode) {

            this.manager = manager;
            this.msisdn = msisdn;
            this.action = action;
            this.activity = context;
            this.token = token;
            this.pinType = type;
        }

        public static PinFragmentRegister newInstance(String msisdn, FragmentActivity context, MfsManager manager, IMfsAction action, String token, int type, String msisdnWithCountryCode) {
            ready = true;
            return new PinFragmentRegister(msisdn, context, manager, action, token, type, msisdnWithCountryCode);
        }

        /**
         * Static wrapper that lets the submit worker thread move to the next PIN screen through
         * this fragment, which supplies its own manager.
         */
        public static void showPinScreen(PinFragmentRegister fragment, final String msisdn, final
        FragmentActivity
                context, final String token, final IMfsAction callback, final int flag) {
            fragment.replaceWithPinScreen(msisdn, context, token, callback, flag);
        }

        /**
         * Builds the next PinFragmentRegister with this fragment's manager and the given msisdn,
         * token and flag. It stores that fragment in the shared fragmentPinEnter field and runs
         * the transaction calls on the calling thread.
         */
        public final void replaceWithPinScreen(String msisdn, FragmentActivity context, String token, IMfsAction callback, int flag) {
            k_2 transaction = context.q().a();
            fragmentPinEnter = PinFragmentRegister.newInstance(msisdn, context,
                    manager, callback, token, flag, "");
            transaction.p(context.getResources().getIdentifier(
                    Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()),
                    fragmentPinEnter);

            transaction.f("showpin");
            transaction.i();
        }

        /**
         * Reports onFragmentShown with result true and the lastScreen chosen by pinType, after the
         * superclass call.
         */
        @Override
        public void C0(View view, Bundle savedInstanceState) {
            super.C0(view, savedInstanceState);

            MfsResponse response = new MfsResponse();
            response.setResult(true);
            if (pinType == 1) {
                response.setLastScreen(2);
            } else if (pinType == 2) {
                response.setLastScreen(3);
            } else if (pinType == 3) {
                response.setLastScreen(4);
            } else if (pinType == 4) {
                response.setLastScreen(6);
            }
            action.onFragmentShown(response);
        }

        /**
         * Reports onCanceled only when fragment clearing is disabled, the cancel button was not
         * used, and Utils.getIsFragmentPop() is false.
         */
        @Override
        public void l0() {
            super.l0();
            if (Utils.getDisableFragmentClear() == true && cancelled == false && !Utils.getIsFragmentPop()) {
                action.onCanceled();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Resetting the pop flag before the ready test means a later l0 reports onCanceled
            // unless something sets the flag again.
            Utils.setIsFragmentPop(false);
            if (!ready) return null;
            String layoutName = "pin_enter";
            if (pinType == 1) layoutName = "pin_enter_sms";
            else if (pinType == 2) layoutName = "pin_enter";
            else if (pinType == 3) layoutName = "pin_set";
            else if (pinType == 4) layoutName = "pin_enter_sms_mpass";
            View view = inflater.inflate(activity.getResources().getIdentifier(layoutName, "layout", activity.getPackageName()), container, false);
            int layoutPin = activity.getResources().getIdentifier("pin", "id", activity.getPackageName());
            int layoutConfirmPin = activity.getResources().getIdentifier("confirmPin", "id", activity.getPackageName());
            // The pin view must be exactly MfsEditText. The confirm view is looked up and checked
            // only for pinType 3, so other layouts do not need it.
            if (!view.findViewById(layoutPin).getClass().getName().equals(MfsEditText.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            }
            if (pinType == 3) {
                if (!view.findViewById(layoutConfirmPin).getClass().getName().equals(MfsEditText.class.getName())) {
                    throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
                }
                confirmPinField = (MfsEditText) view.findViewById(layoutConfirmPin);
            }
            pinField = (MfsEditText) view.findViewById(layoutPin);

            // Every PIN layout uses the id btnPurchase for its submit button.
            submitButton = (Button) view.findViewById(activity.getResources().getIdentifier("btnPurchase", "id", activity.getPackageName()));
            final TextView tvTitle = (TextView) view.findViewById(activity.getResources().getIdentifier("title", "id", activity.getPackageName()));
            int layoutCancel = activity.getResources().getIdentifier("btnCancel", "id", activity
                    .getPackageName());
            if (layoutCancel != 0) {
                cancelButton = (Button) view.findViewById(layoutCancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelled = true;
                            action.onCanceled();
                        }
                    });
                }
            }
            int layoutResend = activity.getResources().getIdentifier
                    ("btnResend", "id", activity.getPackageName());
            resendTimer = (TextView) view.findViewById(activity.getResources().getIdentifier("resendTimer", "id", activity.getPackageName()));
            // The resend button is optional. The countdown starts only when both the button and
            // resendTimer exist, and clicks go to a ResendClickListener that is given this
            // fragment and the button.
            if (layoutResend != 0) {
                Button btnResendSms = (Button) view.findViewById(layoutResend);
                if (btnResendSms != null) {
                    if (resendTimer != null) {
                        startTimer(resendTimer, btnResendSms, action);
                    }
                    btnResendSms.setOnClickListener(new ResendClickListener(this, btnResendSms));
                }
            }
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    action.onShowProgress();
                    // For the set-PIN layout, the two entries must match before anything is sent.
                    // This check runs on the UI thread and reports E_PINS_DONT_MATCH together with
                    // the msisdn.
                    if (pinType == 3 && !pinField.getText().toString().equals(confirmPinField.getText().toString())) {
                        final MfsResponse serverResponse = new MfsResponse();
                        serverResponse.setResponseCode("E_PINS_DONT_MATCH");
                        serverResponse.setResponseDescription("Pins don't match");
                        serverResponse.setResult(false);
                        serverResponse.setMsisdn(msisdn);
                        action.onCompleted(serverResponse);
                        return;
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String pinCode = pinField.getText().toString();
                            // The length is checked on the worker thread and must be 4 or 6: 1234
                            // and 123456 pass, while 12345 fails.
                            if (pinCode.length() != 4 && pinCode.length() != 6) {
                                MfsResponse serverResponse = new MfsResponse();
                                serverResponse.setResponseCode("E_PINS_LENGTH");
                                serverResponse.setResponseDescription("Pin length should be 6");
                                serverResponse.setResult(false);
                                serverResponse.setMsisdn(msisdn);
                                action.onCompleted(serverResponse);
                                return;
                            }
                            // The reply gets the msisdn set before routing. Codes 5001, 5002,
                            // 5015, 5007 and 5008 replace this screen with a new PIN screen for
                            // the matching flag, and 5010 opens the 3D screen.
                            MfsResponse responseCode = manager.submitPin(msisdn, token, pinCode);
                            responseCode.setMsisdn(msisdn);
                            if (responseCode.getResponseCode().equals("5001")) {
                                showPinScreen(PinFragmentRegister.this, msisdn, activity,
                                        responseCode.getToken(), action, 1);
                            } else if (responseCode.getResponseCode().equals("5002")) {
                                showPinScreen(PinFragmentRegister.this, msisdn, activity,
                                        responseCode.getToken(), action, 2);
                            } else if (responseCode.getResponseCode().equals("5015")) {
                                showPinScreen(
                                        PinFragmentRegister.this, msisdn, activity,
                                        responseCode.getToken(), action, 3);
                            } else if (responseCode.getResponseCode().equals("5007")) {
                                showPinScreen(
                                        PinFragmentRegister.this, msisdn, activity,
                                        responseCode.getToken(), action, 4);
                            } else if (responseCode.getResponseCode().equals("5008")) {
                                showPinScreen(
                                        PinFragmentRegister.this, msisdn, activity,
                                        responseCode.getToken(), action, 4);
                            } else if (responseCode.getResponseCode().equals("5010")) {
                                showPinDialog3D(activity, manager, responseCode, action);
                            } else if (responseCode.getResponseCode().equals("1422") ||
                                    responseCode.getResponseCode().equals("1402") ||
                                    responseCode.getResponseCode().equals("1403")) {
                                // Codes 1422, 1402 and 1403 reach this branch, which marks the
                                // reply with setPinTryCountExceeded(true) before onCompleted.
                                f_2 manager = activity.q();
                                manager.a();
                                // The loop runs from f() - 1 down to 1, so index 0 is never passed
                                // to e(); with f() returning 3 it visits 2 and then 1. j(id, 1) is
                                // skipped when Utils.getDisableFragmentClear() is true, but the
                                // loop still runs.
                                for (int i = manager.f() - 1; i > 0; i--) {
                                    int id = manager.e(i).getId();
                                    if (!Utils.getDisableFragmentClear()) {
                                        manager.j(id, 1);
                                    }
                                }
                                responseCode.setPinTryCountExceeded(true);
                                action.onCompleted(responseCode);
                            } else {
                                // For any other code, k(null, 1) runs only when the reply's result
                                // is true and fragment clearing is not disabled. onCompleted fires
                                // either way.
                                f_2 manager = activity.q();
                                manager.a();
                                if (responseCode.getResult() && !Utils.getDisableFragmentClear()) {
                                    manager.k(null, 1);
                                }
                                action.onCompleted(responseCode);
                            }
                        }
                    }).start();
                }
            });
            return view;
        }

    }

    /**
     * Screen that asks for a card name to complete the registration
     */
    public static class CompleteRegistrationFragment extends Fragment {
        /**
         * Static and shared by every instance; set by newInstance and never cleared here.
         */
        public static boolean ready;
        public FragmentActivity activity;

        public Button submitButton;

        public Button cancelButton;

        public TextView cardNameField;

        public String msisdn;

        public IMfsAction action;

        public String reference;

        public String token;
        public MfsManager manager;

        public CompleteRegistrationFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            k1(true);
        }

        /**
         * serialNumberDigits fills msisdn, cardSerialNumber fills token and brand fills reference.
         * showCompleteRegistration passes the msisdn, card serial number and brand in that order,
         * so completeRegistration receives them in the same order the outer CompleteRegistration
         * uses.
         */
        private CompleteRegistrationFragment(FragmentActivity context, MfsManager manager,
                                             IMfsAction action,
                                             String serialNumberDigits,
                                             String cardSerialNumber,
                                             String brand) {
            this.manager = manager;
            this.msisdn = serialNumberDigits;
            this.action = action;
            this.activity = context;
            this.token = cardSerialNumber;
            this.reference = brand;
        }

        public static CompleteRegistrationFragment newInstance(FragmentActivity context, MfsManager manager, IMfsAction action, String serialNumberDigits, String cardSerialNumber, String brand) {
            ready = true;
            return new CompleteRegistrationFragment(context, manager,
                    action, serialNumberDigits, cardSerialNumber, brand);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
                savedInstanceState) {
            if (!ready) return null;
            View view = inflater.inflate(
                    activity.getResources().getIdentifier("complete_registration",
                            "layout", activity.getPackageName()), container, false);

            int layoutCardName = activity.getResources()
                    .getIdentifier("cardName", "id", activity.getPackageName());

            // The cardName view is cast to MfsEditText, so any other view type throws
            // ClassCastException while the view is built.
            cardNameField = (MfsEditText) view.findViewById(layoutCardName);

            final int layoutSubmit = activity.getResources().getIdentifier("btnComplete", "id", activity.getPackageName());
            submitButton = (Button) view.findViewById(layoutSubmit);

            int layoutCancel = activity.getResources().getIdentifier("btnCancel", "id",
                    activity.getPackageName());
            if (layoutCancel != 0) {
                cancelButton = (Button) view.findViewById(layoutCancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            action.onCanceled();
                        }
                    });
                }
            }

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onShowProgress();
                    // The name is read and checked on the worker thread. Fewer than 2 characters
                    // gives E_CARD_NAME_EMPTY with the msisdn, and no request is sent.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final String cardName = cardNameField
                                    .getText().toString();
                            if (cardName.length() < 2) {
                                MfsResponse serverResponse = new MfsResponse();
                                serverResponse
                                        .setResponseCode("E_CARD_NAME_EMPTY");
                                serverResponse
                                        .setResponseDescription("Card name should be at least 2 chars length");
                                serverResponse.setResult(false);
                                serverResponse.setMsisdn(msisdn);
                                action.onCompleted(serverResponse);
                                return;
                            }
                            MfsResponse responseCode = manager.completeRegistration(msisdn
                                    , token, reference, cardName);
                            responseCode.setMsisdn(msisdn);
                            if (responseCode.getResponseCode().equals("5001")) {
                                showPinDialog(activity, manager, "", "",
                                        action, "", responseCode.getToken(), 1);
                            } else if (responseCode.getResponseCode().equals("5002")) {
                                showPinDialog(activity, manager, "", "",
                                        action, "", responseCode.getToken(), 2);
                            } else if (responseCode.getResponseCode().equals("5007")) {
                                showPinDialog(activity, manager, "", "",
                                        action, "", responseCode.getToken(), 4);
                            } else if (responseCode.getResponseCode().equals("5008")) {
                                showPinDialog(activity, manager, "", "",
                                        action, "", responseCode.getToken(), 4);
                            } else if (responseCode.getResponseCode().equals("5015")) {
                                showPinDialog(activity, manager, "", "",
                                        action, "", responseCode.getToken(), 3);
                            } else if (responseCode.getResponseCode().equals("5010")) {
                                showPinDialog3D(activity, manager, responseCode,
                                        action);
                            } else {
                                // For any code not routed to a screen, k(null, 1) runs only on a
                                // successful result with fragment clearing enabled. onCompleted
                                // fires in every case.
                                f_2 manager = activity.q();
                                manager.a();
                                if (responseCode.getResult() && !Utils.getDisableFragmentClear()) {
                                    manager.k(null, 1);
                                }
                                action.onCompleted(responseCode);

                            }
                        }
                    }).start();
                }
            });
            return view;
        }
    }

    /**
     * Screen that shows the server response in a web view. It has no ready flag; a view is
     * built whenever an activity was supplied.
     */
    public static class PinFragment3D extends Fragment {
        public FragmentActivity activity;
        public MfsWebView webView;
        /**
         * The server reply that led to this screen. It is handed to the web view unchanged.
         */
        public final MfsResponse response;
        public final IMfsAction action;
        public MfsManager manager;

        public PinFragment3D(FragmentActivity
                                     context, MfsManager manager1, MfsResponse response1, IMfsAction action1) {
            this.activity = context;
            this.manager = manager1;
            this.response = response1;
            this.action = action1;
        }

        /**
         * The no-argument constructor leaves every field null, so onCreateView returns null for
         * such an instance.
         */
        public PinFragment3D() {
            this(null, null, null, null);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            k1(true);
        }

        public static PinFragment3D newInstance(FragmentActivity
                                                        context, MfsManager manager1, MfsResponse response1, IMfsAction
                                                        action1) {
            return new PinFragment3D(context, manager1, response1, action1);
        }

        @Override
        public void C0(View view, Bundle savedInstanceState) {
            super.C0(view, savedInstanceState);
            // Reports a new response with result true and no lastScreen, not the stored reply.
            MfsResponse response = new MfsResponse();
            response.setResult(true);
            action.onFragmentShown(response);
        }

        @Override
        public void l0() {
            super.l0();
            // Reports onCanceled only when fragment clearing is disabled and
            // Utils.getIsFragmentPop() is false.
            if (Utils.getDisableFragmentClear() == true && !Utils.getIsFragmentPop()) {
                action.onCanceled();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup
                container, Bundle savedInstanceState) {
            // The pop flag is reset before the activity test, just as in the other screens that
            // override l0.
            Utils.setIsFragmentPop(false);
            if (activity == null) return null;
            View view = inflater.inflate(activity.getResources().getIdentifier
                    ("pin_enter_3d", "layout", activity.getPackageName()), container, false);
            webView = (MfsWebView) view.findViewById(activity.getResources().getIdentifier("webView", "id", activity.getPackageName()));
            // Calls MfsWebView's four-argument loadUrl with the stored reply, action, manager and
            // activity.
            webView.loadUrl(response, action, manager, activity);
            return view;
        }
    }
}
