/*
 * Rotates loading messages in a text view while a fade animation loops. Each start shows the
 * string at the owner's indexOfLoadingString and advances that index. Each end restarts the same
 * animation, so the cycle never stops by itself.
 */
package app.ui.dialog;

import android.view.animation.Animation;

import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class LoadingTextAnimationListener implements Animation.AnimationListener {

    public final Animation fadeAnimation;
    public final String[] loadingStrings;
    public final CytavexTextView textView;
    public final LoadingIndicator owner;

    public LoadingTextAnimationListener(LoadingIndicator owner, final CytavexTextView textView, final String[] loadingStrings, final Animation fadeAnimation) {

        this.owner = owner;
        this.textView = textView;
        this.loadingStrings = loadingStrings;
        this.fadeAnimation = fadeAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        textView.setText(loadingStrings[owner.indexOfLoadingString]);
        // Wraps to 0 after the last string, so with three strings the index goes 0, 1, 2, 0. The
        // array must not be empty.
        if (loadingStrings.length - 1 == owner.indexOfLoadingString) {
            owner.indexOfLoadingString = 0;
        } else {
            owner.indexOfLoadingString++;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.startAnimation(fadeAnimation);
    }
}
