/*
 * Clickable text span that opens the clarification policy page in the bus payment activity's web
 * view. The URL is built from the session's selected app language.
 */
package app.payment.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

public class BusPaymentClarificationSpan extends ClickableSpan {

    public final BusPaymentActivity activity;

    public BusPaymentClarificationSpan(BusPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The URL is rebuilt on every click, so a language change made after the span was created
        // is still used.
        activity.showWebView(BusPaymentActivity.getPolicyUrl(activity, activity.session.selectedAppLanguage, "clarification"), true);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the parent link styling, then removes the underline and sets dark gray text.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
