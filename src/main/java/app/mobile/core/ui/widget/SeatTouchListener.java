package app.mobile.core.ui.widget;

import android.view.MotionEvent;
import android.view.View;

import com.cytavex.androidside.presentation.widget.CytavexSeatSelectionLayout;

/**
 * Touch listener of the seat map: a touch on the seats is reported to the layout's
 * SeatListTouchListener, as a touch on the rest of the layout is. The touch is not consumed.
 */
public class SeatTouchListener implements View.OnTouchListener {

    public final CytavexSeatSelectionLayout seatSelectionLayout;

    public SeatTouchListener(CytavexSeatSelectionLayout seatSelectionLayout) {
        this.seatSelectionLayout = seatSelectionLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (seatSelectionLayout.seatListTouchListener != null) {
            seatSelectionLayout.seatListTouchListener.onSeatListTouched();
        }
        return false;
    }
}
