/*
 * A clickable span for checkout text: a tap passes the span's activity to
 * HotelCheckOutActivity.showInstallmentOptions, and the text is drawn in the dark gray text colour
 * without an underline.
 */
package hotel.detail.checkout.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;

/**
 * Link text of the checkout that opens the installment options for the selected room.
 */
public class InstallmentOptionsSpan extends ClickableSpan {

    public final HotelCheckOutActivity activity;

    public InstallmentOptionsSpan(HotelCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HotelCheckOutActivity.showInstallmentOptions(activity);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The base class sets the link colour and underline first; the two lines below override
        // both, so they must come after this call.
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
