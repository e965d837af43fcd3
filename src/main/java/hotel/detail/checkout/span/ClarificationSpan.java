/*
 * Clickable checkout text that opens the clarification policy page in the activity's web view,
 * localized by getPolicyUrl to the session's selected app language, and draws itself dark gray
 * without an underline.
 */
package hotel.detail.checkout.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;

public class ClarificationSpan extends ClickableSpan {

    public final HotelCheckOutActivity activity;

    public ClarificationSpan(HotelCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showWebView(HotelCheckOutActivity.getPolicyUrl(this.activity, this.activity.session.selectedAppLanguage, "clarification"), true);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The base call applies the default link style first, and the two lines after it replace
        // its underline and color.
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
