/*
 * Closes a login dialog after a timeout: onFinish dismisses the given LoginDialogFragment when the
 * countdown ends, and each tick does nothing.
 */
package app.injection.fragments;

import android.os.CountDownTimer;

import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;

public class LoginCountDownTimer extends CountDownTimer {

    public final LoginDialogFragment loginFragment;

    public LoginCountDownTimer(LoginDialogFragment loginFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.loginFragment = loginFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

        // getActivity() is null once the fragment is detached, so the dismiss is skipped in that
        // case.
        if (loginFragment.getActivity() != null) {
            loginFragment.dismiss();
        }
    }
}
