/*
 * Supplies the seat-map rows to a RecyclerView, picking one of four row layouts and holders for
 * each item. Each SeatItem's seatViewType becomes the RecyclerView view type, and
 * onCreateItemViewHolder turns that type into a layout and a holder. The click listener is handed
 * to each holder once, when the holder is created. The caller must therefore assign
 * seatClickListener before the list first lays out; a later assignment reaches only holders
 * created after it.
 */
package seatselection.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder.SeatBackViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder.SeatFrontViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder.SeatUpstairsFrontViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder.SeatViewHolder;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import seatselection.constants.SeatSelectionConstants;
import seatselection.model.SeatItem;

public class SeatAdapter extends BaseRecyclerAdapter<SeatItem, BindableViewHolder<SeatItem>> {

    /**
     * Receives seat taps with the tapped cell, a selected flag, the tapped text view and the
     * holder's adapter position at tap time. In BaseSeatViewHolder the flag is true for available
     * and taken seats and false for prepared ones.
     */
    public interface SeatClickListener {
        void onSeatClick(GaldaVikDetailsCell selectedCell, boolean selected, CytavexTextView selectedSeatText, int selectedRow);
    }

    public SeatClickListener seatClickListener;

    public SeatAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own seatViewType is the view type, so RecyclerView only recycles a holder into
        // rows that use the same layout.
        return items.get(position).seatViewType;
    }

    @Override
    public BindableViewHolder<SeatItem> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SeatSelectionConstants.SEAT_VIEW_TYPE_DEFAULT) {
            View v = layoutInflater.inflate(R.layout.item_seat_selection_list, parent, false);
            SeatViewHolder seatViewHolder = new SeatViewHolder(v);
            seatViewHolder.seatClickListener = seatClickListener;
            return seatViewHolder;
        } else if (viewType == SeatSelectionConstants.SEAT_VIEW_TYPE_FRONT) {
            View v = layoutInflater.inflate(R.layout.item_type_front_seat_selection_list, parent, false);
            SeatFrontViewHolder seatFrontViewHolder = new SeatFrontViewHolder(v);
            seatFrontViewHolder.seatClickListener = seatClickListener;
            return seatFrontViewHolder;
        } else if (viewType == SeatSelectionConstants.SEAT_VIEW_TYPE_BACK) {
            View v = layoutInflater.inflate(R.layout.item_type_back_seat_selection_list, parent, false);
            SeatBackViewHolder seatBackViewHolder = new SeatBackViewHolder(v);
            seatBackViewHolder.seatClickListener = seatClickListener;
            return seatBackViewHolder;
        } else {
            View v = layoutInflater.inflate(R.layout.item_type_upstairs_front_seat_selection_list, parent, false);
            SeatUpstairsFrontViewHolder seatUpstairsFrontViewHolder = new SeatUpstairsFrontViewHolder(v);
            seatUpstairsFrontViewHolder.seatClickListener = seatClickListener;
            return seatUpstairsFrontViewHolder;
        }
    }
}
