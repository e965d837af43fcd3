/*
 * Shows a full-screen, non-cancelable loading dialog with an animated GIF and rotating messages,
 * and blocks touches on the activity while it is up. The constructor builds the dialog once and
 * picks a resource id, loadingType, from the top back-stack fragment or from the activity. That id
 * is both the GIF that is loaded and the key choosing which message array show cycles through.
 * show posts the dialog display to a main-thread handler and starts a fade animation whose
 * listener advances indexOfLoadingString. hide cancels any pending post, dismisses the dialog and
 * restores touches.
 */
package app.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import com.bumptech.glide.Glide;

public class LoadingIndicator implements IndicatorController {

    public CytavexActivity activity;
    public AppCompatDialog indicatorDialog;
    /**
     * Used as a raw resource id: Glide loads it as the GIF, and show compares it with the flight
     * and hotel loading resources.
     */
    public int loadingType;
    public Handler indicatorHandler;
    /**
     * The pending display task, replaced on every show and cancelled by hide.
     */
    public Runnable showIndicatorRunnable;
    public CytavexTextView loadingTextView;
    /**
     * Position in the current message array, advanced by LoadingTextAnimationListener. It is kept
     * across show calls, so messages resume where the last run stopped.
     */
    public int indexOfLoadingString = 0;


    public LoadingIndicator(CytavexActivity activity) {
        this.activity = activity;
        // When the activity is already finishing, the dialog and handler stay null. show rechecks
        // isFinishing and hide checks for the dialog, so they never touch them in that state.
        if (!this.activity.isFinishing()) {
            final View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_indicator, null, false);
            final CytavexImageView loadingImageView = view.findViewById(R.id.loading_indicator_imageView);
            loadingTextView = view.findViewById(R.id.loading_indicator_textView);
            //Trying to understand if the loading has been called from a fragment or activity
            int index = -1;
            // Takes the last back stack entry and finds its fragment by tag. A visible CytavexFragment
            // supplies the code, otherwise the activity's toolbar title id is used.
            if (this.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                // Only the top entry of the back stack is examined.
                index = this.activity.getSupportFragmentManager().getBackStackEntryCount() - 1;
            }
            if (index > -1) {
                final String fragmentTag = this.activity.getSupportFragmentManager().getBackStackEntryAt(index).getName();
                final Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
                // A fragment that is not visible or not a CytavexFragment falls back to the
                // activity's toolbar title id.
                if (fragment.isVisible() && fragment instanceof CytavexFragment) {
                    loadingType = ((CytavexFragment) fragment).getActivityCode();
                } else {
                    loadingType = this.activity.getToolbarTitleId();
                }
            } else {
                loadingType = this.activity.getToolbarTitleId();
            }
            // Loaded with the application context, so the Glide request follows the application's
            // lifecycle rather than this activity's.
            Glide.with(this.activity.getApplicationContext()).asGif().load(Integer.valueOf(loadingType)).into(loadingImageView);
            final AppCompatDialog dialog = new AppCompatDialog(this.activity, R.style.IndicatorDialogTheme);
            dialog.setCancelable(false);
            dialog.getDelegate().setContentView(view);
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            indicatorDialog = dialog;
            indicatorHandler = new Handler(Looper.getMainLooper());
        }
    }


    @Override
    public void show() {
        if (!activity.isFinishing()) {
            // Blocks touches on the activity window while loading. Only hide clears this flag, so
            // each show needs a matching hide.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Drops any display task still pending from an earlier show, so repeated calls queue
            // at most one.
            indicatorHandler.removeCallbacksAndMessages(null);
            indicatorHandler.removeCallbacks(showIndicatorRunnable);
            showIndicatorRunnable = () -> {
                // Checked again when the task runs, since the dialog may already be showing or the
                // activity may have started finishing after the post.
                if (!indicatorDialog.isShowing() && !activity.isFinishing()) {
                    indicatorDialog.show();
                }
            };
            // Posting defers the display to a later main-loop pass, so a hide called before then
            // cancels it and the dialog never appears.
            indicatorHandler.post(showIndicatorRunnable);

            String[] stringList;
            // Example: loading_flight picks flight_loading_texts, loading_hotel picks
            // hotel_loading_texts, and any other id picks bus_loading_texts.
            switch (loadingType) {
                case R.raw.loading_flight:
                    stringList = activity.getResources().getStringArray(R.array.flight_loading_texts);
                    break;
                case R.raw.loading_hotel:
                    stringList = activity.getResources().getStringArray(R.array.hotel_loading_texts);
                    break;
                default:
                    stringList = activity.getResources().getStringArray(R.array.bus_loading_texts);
                    break;
            }
            // Waits 500 ms, fades the text in over 1000 ms, then reverses once to fade out. The
            // listener restarts it on end, so it loops with a new message each cycle.
            final Animation textAnimation = new AlphaAnimation(0.0f, 1.0f);
            textAnimation.setDuration(1000);
            textAnimation.setStartOffset(500);
            textAnimation.setRepeatMode(Animation.REVERSE);
            textAnimation.setRepeatCount(1);
            textAnimation.setAnimationListener(new LoadingTextAnimationListener(this, loadingTextView, stringList, textAnimation));
            loadingTextView.startAnimation(textAnimation);
        }
    }

    @Override
    public void hide() {
        // Null when the activity was finishing at construction, in which case there is nothing to
        // cancel or dismiss.
        if (indicatorDialog != null) {
            indicatorHandler.removeCallbacksAndMessages(null);
            indicatorHandler.removeCallbacks(showIndicatorRunnable);
            indicatorDialog.dismiss();
            // Restores the touches blocked by show.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
