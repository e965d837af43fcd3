/*
 * Clickable checkout text that shows an in-app plain alert instead of a web page: the body comes
 * from a localized text key, the title from the what_is_label translation, and the alert is marked
 * ErrorOrigin.CLIENT.
 */
package hotel.detail.checkout.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.util.TextFormatter;

public class MasterpassInformationSpan extends ClickableSpan {
	public final HotelCheckOutActivity activity;

	public MasterpassInformationSpan(HotelCheckOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showAlert(TextFormatter.getLocalizedText("masterpass_information_dialog_text", true),
				AlertType.PLAIN,
				ErrorOrigin.CLIENT,
				TextFormatter.translate("what_is_label"));
	}

	/**
	 * Matches the other checkout spans: the base link look first, then no underline and dark gray
	 * text.
	 */
	@Override
	public void updateDrawState(TextPaint paint) {
		super.updateDrawState(paint);
		paint.setUnderlineText(false);
		paint.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
	}
}
