/*
 * Clickable checkout text that opens a fixed terms-and-conditions page in the activity's web view
 * with true as the flag; unlike the policy spans, the address does not depend on the session
 * language.
 */
package hotel.detail.checkout.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;

public class MasterpassTermsSpan extends ClickableSpan {
	public final HotelCheckOutActivity activity;

	public MasterpassTermsSpan(HotelCheckOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showWebView("https://www.masterpassturkiye.com/TermsAndConditions.aspx", true);
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		// The base link style is applied first so the two settings below can replace its underline
		// and color.
		super.updateDrawState(paint);
		paint.setUnderlineText(false);
		paint.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
	}
}
