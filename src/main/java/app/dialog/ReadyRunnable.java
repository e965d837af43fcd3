/*
 * Carries one ready flag from observeViewModel to the UI thread: true calls the host's hide, and
 * false calls the fragment's release.
 */
package app.dialog;

public class ReadyRunnable implements Runnable {

    public final BaseDialogFragment fragment;
    public final Boolean isReady;

    public ReadyRunnable(BaseDialogFragment fragment, Boolean isReady) {
        this.fragment = fragment;
        this.isReady = isReady;
    }

    @Override
    public void run() {
        if (isReady) {
            fragment.presenterHandler.hide();
        } else {
            fragment.release();
        }
    }
}
