/*
 * Countdown timer for the bus payment screen that does nothing on each tick. When time runs out,
 * it shows the connect-to-support button and subscribes to the session's message count. Each count
 * it receives updates the message badge.
 */
package app.payment.ui.listener;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

public class BusPaymentCountdownTimer extends CountDownTimer {

    public final BusPaymentActivity activity;

    public BusPaymentCountdownTimer(BusPaymentActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.connectToSupportButton.setVisibility(View.VISIBLE);
        // runOnUiThread moves the view changes to the main thread, whichever thread delivers the
        // count.
        activity.session.listenMessagesCount().subscribe(integer -> {
            try {
                activity.runOnUiThread(() -> {
                    // For example, a count of 3 shows the badge with "3", while 0, a negative
                    // count or null hides it.
                    if (integer != null && integer > 0) {
                        activity.messageCounter.setVisibility(View.VISIBLE);
                        activity.messageCounter.setText(integer.toString());
                    } else {
                        activity.messageCounter.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                Log.e("onFinish: ", e.toString());
            }
        });
    }
}
