/*
 * Runs the delayed part of InappWebView.show on the decor view's queue. It measures the navigation
 * bar into topOffset, then builds the message in a fixed order: inflate, size, position and text,
 * close button, keyboard listener, optional coupon, buttons and terms, then attach. Each step
 * reads the sizes, view or closeTextSize written by the step before it. Each optional view has its
 * own try, so one failing doesn't stop the display.
 */
package app.inapp;

import android.widget.FrameLayout;

import app.push.util.PushUtils;

import com.useinsider.insider.Insider;

public class ShowRunnable implements Runnable {
    public final InappWebView owner; // Hangi InApp görünümünü gösterdiğimizi tutuyoruz
    public final String logMessage; // Log kayıtlarında kullanılan bilgi
    public final boolean countDisplay; // Görünümü sayacak mıyız bunu belirtiyoruz

    public ShowRunnable(InappWebView owner, boolean countDisplay, String logMessage) {
        this.owner = owner;
        this.countDisplay = countDisplay;
        this.logMessage = logMessage;
    }

    @Override
    public void run() {
        try {
            // Checked again because another in-app may have been attached during the 200 ms delay.
            if (owner.isSuperViewSuitable()) {
                owner.topOffset = SdkUtils.measureNavigationBarHeight(owner.superView);
                InappWebView.inflateLayout(owner);

                FrameLayout.LayoutParams layoutParams = InappWebView.createLayoutParams(owner);
                InappWebView.applyLayoutPosition(owner);
                InappWebView.setupCloseButton(owner);
                InappWebView.setupLayoutListener(owner);

                try {
                    if (owner.inappType == 3) {
                        PushUtils.addCouponView(owner.view, owner.activity, owner.inappData, owner.sizes);
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }

                try {
                    if (owner.inappData.hasKey("buttonLayout") && owner.inappData.getInt("buttonLayout") != 3) {
                        PushUtils.addButtons(owner.view, owner.activity, owner.inappData, owner.sizes, owner);
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }

                try {
                    if (owner.inappData.hasKey("terms")) {
                        PushUtils.addTermsView(owner.view, owner.activity, owner.inappData, owner.sizes, owner);
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }

                // ShowCallback wraps this runnable so that attachView and the callback can reach
                // owner, countDisplay and logMessage.
                InappWebView.attachView(owner, layoutParams, new ShowCallback(ShowRunnable.this));
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

    }


}
