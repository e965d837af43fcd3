/*
 * Clickable checkout text that passes the translated payment SMS and mail permission text, rather
 * than a URL, to HotelCheckOutActivity.showWebViewSource for display.
 */
package hotel.detail.checkout.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import app.util.TextFormatter;

public class PaymentSmsPermissionSpan extends ClickableSpan {
	public final HotelCheckOutActivity activity;

	public PaymentSmsPermissionSpan(HotelCheckOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		HotelCheckOutActivity.showWebViewSource(activity, TextFormatter.translate("payment_sms_and_mail_permission_detail_text"));
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		// The base style goes first and is then overridden to dark gray with no underline, like
		// the other checkout spans.
		super.updateDrawState(paint);
		paint.setUnderlineText(false);
		paint.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
	}
}
