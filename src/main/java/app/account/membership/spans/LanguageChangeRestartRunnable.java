/*
 * Restarts the app at SplashScreen after a language change, using the fragment passed to the
 * constructor.
 */
package app.account.membership.spans;

import android.content.Intent;

import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LanguageAndCurrencySelectionFragment;
import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;

public class LanguageChangeRestartRunnable implements Runnable {
    public final LanguageAndCurrencySelectionFragment fragment;

    public LanguageChangeRestartRunnable(LanguageAndCurrencySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The presenter handler is released first, then the splash screen starts with the
        // fragment's activity as the intent context.
        fragment.presenterHandler.release();
        // requireActivity throws if the fragment is no longer attached when run executes.
        Intent intent = new Intent(fragment.requireActivity(), SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP and NEW_TASK together let SplashScreen start at the root of the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
