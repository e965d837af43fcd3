/*
 * Last step of showing an in-app. If the decor view still has no in-app, it hides the keyboard,
 * counts the display when the runnable asks, adds the built view to the decor view and logs the
 * result. When the check fails, only the failure message is logged.
 */
package app.inapp;

import android.view.View;

import app.push.util.PushUtils;

import com.useinsider.insider.Insider;

public class ShowCallback implements Marker {
    public final ShowRunnable runnable;

    public ShowCallback(ShowRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onViewReady(View overlay) {
        try {

            String message = "SuperView (DecorView) is not suitable for display.";
            if (runnable.owner.isSuperViewSuitable()) {
                PushUtils.hideKeyboard(runnable.owner.activity);

                if (runnable.countDisplay){
                    runnable.owner.displayCount++; // Gösterim sayısını artırıyoruz.
                }
                // Added while invisible, so the entrance animation in onDrawn is what reveals it.
                runnable.owner.view.setVisibility(View.INVISIBLE);
                runnable.owner.superView.addView(overlay); // Görünümü süper görünüme ekliyoruz.
                message = "Webview has been added to the superview.";
            }

            InsiderLogger.logInfo("web_view", message, runnable.logMessage, "Inapp-show");
        } catch (Exception e) {
            Insider.Instance.putException(e); // Hata olursa kayıt altına alıyoruz.
        }
    }

}
