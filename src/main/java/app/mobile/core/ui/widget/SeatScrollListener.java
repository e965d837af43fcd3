package app.mobile.core.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.androidside.presentation.widget.CytavexSeatSelectionLayout;

/**
 * Scroll listener of the seat map: as the seats scroll sideways, the popup over the clicked seat is
 * moved along by the same distance.
 */
public class SeatScrollListener extends RecyclerView.OnScrollListener {

    public final CytavexSeatSelectionLayout seatSelectionLayout;

    public SeatScrollListener(CytavexSeatSelectionLayout seatSelectionLayout) {
        this.seatSelectionLayout = seatSelectionLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (seatSelectionLayout.clickedSeatDraggingListener != null) {
            seatSelectionLayout.clickedSeatDraggingListener.onSeatDragged(dx);
        }
    }
}
