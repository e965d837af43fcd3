/*
 * Clickable checkout text that, once passenger input validates, asks the activity's
 * hotelSalesViewModel to load the distance sales contract and then records the reveal in analytics
 * twice, as a category event and as a bundle event. It reads the activity's guard, view model and
 * request builder directly, so these must be in place before the text can be tapped.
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

public class DistanceSalesContractSpan extends ClickableSpan {

    public final HotelCheckOutActivity activity;

    public DistanceSalesContractSpan(HotelCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Validation runs first and && short-circuits, so guard.tryClick is consulted only for
        // valid input, and the load goes ahead only when tryClick returns false.
        if (HotelCheckOutActivity.callValidatePassengerInput(this.activity) && !this.activity.guard.tryClick()) {
            this.activity.hotelSalesViewModel.loadSalesContract(this.activity.buildSalesContractRequest(HotelConstants.HOTEL_DISTANCE_SALES_CONTRACT));
            this.activity.trackEventWithCategory("Hotel Checkout", "reservationDocumentsReveal", "HOTEL_DISTANCE_SALES_CONTRACT");

            // Sends the same action and label as the category event above, in bundle form.
            Bundle bundle = new Bundle();
            bundle.putString("action", "reservationDocumentsReveal");
            bundle.putString("label", "HOTEL_DISTANCE_SALES_CONTRACT");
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
