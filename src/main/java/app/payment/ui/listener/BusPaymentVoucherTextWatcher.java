/*
 * Enables the voucher add button only while the entered code is 3 to 20 characters long. It
 * switches the button's text color and background between the active style and the pastel style.
 * Only afterTextChanged reacts; the other two callbacks are empty.
 */
package app.payment.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

public class BusPaymentVoucherTextWatcher implements TextWatcher {

    public final BusPaymentActivity activity;

    public BusPaymentVoucherTextWatcher(BusPaymentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both bounds are exclusive: 2 characters keeps the button disabled, 3 and 20 enable it,
        // and 21 disables it again.
        if ((editable.length() > 2) && (editable.length() < 21)) {
            activity.journeyVoucherAddButton.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            activity.journeyVoucherAddButton.setBackground(activity.getDrawable(R.drawable.background_red_stroke_button));
            activity.journeyVoucherAddButton.setEnabled(true);
        } else {
            activity.journeyVoucherAddButton.setTextColor(ContextCompat.getColor(activity, R.color.colorRedPastel));
            activity.journeyVoucherAddButton.setBackground(activity.getDrawable(R.drawable.background_red_stroke_button_pastel));
            activity.journeyVoucherAddButton.setEnabled(false);
        }
    }
}
