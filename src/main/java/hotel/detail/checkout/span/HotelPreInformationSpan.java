/*
 * Clickable checkout text that, after passenger input validates, asks hotelSalesViewModel to load
 * the pre-information document built for HOTEL_PRE_INFORMATION_TYPE, then logs the reveal as a
 * category event and again as a bundle event with the same action and label.
 */
package hotel.detail.checkout.span;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;

public class HotelPreInformationSpan extends ClickableSpan {

    public final HotelCheckOutActivity activity;

    public HotelPreInformationSpan(HotelCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only passenger validation gates this click, since no guard check is made here, so each
        // valid tap sends another load request.
        if (HotelCheckOutActivity.callValidatePassengerInput(this.activity)) {
            this.activity.hotelSalesViewModel.loadSalesContract(this.activity.buildSalesContractRequest(HotelConstants.HOTEL_PRE_INFORMATION_TYPE));

            this.activity.trackEventWithCategory("Hotel Checkout", "reservationDocumentsReveal", "HOTEL_PRE_INFORMATION_TYPE");

            // Repeats the category event above as a bundle with the same action and label.
            Bundle bundle = new Bundle();
            bundle.putString("action", "reservationDocumentsReveal");
            bundle.putString("label", "HOTEL_PRE_INFORMATION_TYPE");
            this.activity.trackEventWithBundle("Hotel Checkout", bundle);

        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
