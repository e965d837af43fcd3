/*
 * Clickable checkout text that opens the cookie policy page in the activity's web view;
 * getPolicyUrl builds the address from the session's selected app language.
 */
package hotel.detail.checkout.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;

public class CookieSpan extends ClickableSpan {

    public final HotelCheckOutActivity activity;

    public CookieSpan(HotelCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No guard applies. Every click calls showWebView with true as its flag.
        this.activity.showWebView(HotelCheckOutActivity.getPolicyUrl(this.activity, this.activity.session.selectedAppLanguage, "cookie"), true);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super applies the standard link look; turning off the underline and setting dark gray
        // afterwards overrides it, the same way the other checkout spans do.
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
