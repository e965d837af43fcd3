/*
 * Clickable text span that opens the cookie policy page in the bus payment activity's web view,
 * with the URL built from the session's selected app language.
 */
package app.payment.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

public class BusPaymentCookieSpan extends ClickableSpan {

    public final BusPaymentActivity activity;

    public BusPaymentCookieSpan(BusPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The language is read on each click, not when the span is created.
        activity.showWebView(BusPaymentActivity.getPolicyUrl(activity, activity.session.selectedAppLanguage, "cookie"), true);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the parent link styling, then removes the underline and sets dark gray text.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
