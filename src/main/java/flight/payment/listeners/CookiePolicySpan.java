/*
 * Makes a span of the flight payment text act as a link. When tapped, it opens the "cookie" policy
 * page for the session's selected language in a web view dialog, unless the activity's blocker is
 * locked. The link is drawn with no underline and in dark gray.
 */
package flight.payment.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;

public class CookiePolicySpan extends ClickableSpan {
    
    public final FlightPaymentActivity activity;
    
    public CookiePolicySpan(FlightPaymentActivity activity) { this.activity = activity; }
    
    @Override public void onClick(@NonNull View widget) {
        // A tap made while the blocker is locked does nothing; the dialog is not queued for later.
        if (!activity.blocker.isLocked()) {
            activity.showWebViewDialog(FlightPaymentActivity.getPolicyUrl(activity, activity.session.selectedAppLanguage, "cookie"), true);
        }
    }
    
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
