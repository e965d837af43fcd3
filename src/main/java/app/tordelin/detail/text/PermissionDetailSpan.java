/*
 * Clickable span in SavedPassengerDetailActivity. A tap opens the activity's web view dialog with
 * the translated SMS and mail permission detail text. The span is drawn in dark gray with no
 * underline.
 */
package app.tordelin.detail.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.tordelin.activity.SavedPassengerDetailActivity;

import app.util.TextFormatter;

public class PermissionDetailSpan extends ClickableSpan {

    public final SavedPassengerDetailActivity activity;

    public PermissionDetailSpan(SavedPassengerDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.showWebViewDialog(TextFormatter.translate("payment_sms_and_mail_permission_detail_text"), false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // super applies the default link style first; the next two calls then override its
        // underline and color, taking the color from the application context.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.text_color_dark_gray));
    }
}
