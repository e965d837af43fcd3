/*
 * Clickable checkout text that loads the terms-of-use contract matching the payment type chosen in
 * paymentOptionsFragment. It acts only after passenger input validates and the activity's guard
 * allows it, then logs the reveal once as a category event and once as a bundle event.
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

public class TermsOfUseSpan extends ClickableSpan {

    public final HotelCheckOutActivity activity;

    public TermsOfUseSpan(HotelCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // tryClick runs only after validation succeeds, and the load goes ahead only when it
        // returns false.
        if (HotelCheckOutActivity.callValidatePassengerInput(this.activity) && !this.activity.guard.tryClick()) {
            // Example: a selected type of "Card" picks HOTEL_TERMS_OF_USE, and any other string,
            // even "card" in lower case, picks HOTEL_TERMS_OF_USE_PAY_LATER.
            int hotelTermsOfUseType = this.activity.paymentOptionsFragment.getSelectedPaymentType().equals("Card") ? HotelConstants.HOTEL_TERMS_OF_USE : HotelConstants.HOTEL_TERMS_OF_USE_PAY_LATER;

            this.activity.hotelSalesViewModel.loadSalesContract(this.activity.buildSalesContractRequest(hotelTermsOfUseType));
            // The analytics label stays HOTEL_TERMS_OF_USE whichever of the two contract types was
            // loaded.
            this.activity.trackEventWithCategory("Hotel Checkout", "reservationDocumentsReveal", "HOTEL_TERMS_OF_USE");

            Bundle bundle = new Bundle();
            bundle.putString("action", "reservationDocumentsReveal");
            bundle.putString("label", "HOTEL_TERMS_OF_USE");
            this.activity.trackEventWithBundle("Hotel Checkout", bundle);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The default link style is applied first, then replaced with dark gray text and no
        // underline.
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
