/*
 * Runnable that, when run, calls hide on the fragment's presenterHandler if showLoading is true
 * and release otherwise.
 */
package app.fragment;

import com.cytavex.androidside.presentation.fragment.CytavexFragment;

public class LoadingRunnable implements Runnable {
    public final CytavexFragment fragment;
    /**
     * Unboxed in run, so a null value throws NullPointerException there.
     */
    public final Boolean showLoading;

    public LoadingRunnable(CytavexFragment fragment, Boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void run() {
        if (this.showLoading) {
            fragment.presenterHandler.hide();
        } else {
            fragment.presenterHandler.release();
        }
    }
}
