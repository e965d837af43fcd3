/*
 * Handles a tap on a room offer row in the room selection sheet. It moves the user-selected flag
 * within the fragment's offer list, recolours the price card, forwards the choice to the
 * fragment's listener and refreshes the adapter. It reads and writes the fragment's fields
 * directly, so lastRoomOfferSelectedItem is state it shares with the fragment.
 */
package app.hotel.ui.listener;

import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelRoomSelectionBottomSheetFragment;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.hotel.adapter.RoomPriceAdapter;

public class HotelRoomSelectionListener implements RoomPriceAdapter.RoomAdapterListener {

    public final HotelRoomSelectionBottomSheetFragment fragment;

    public HotelRoomSelectionListener(HotelRoomSelectionBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * lastRoomOfferSelectedItem must already be a valid index into offerList before the first tap.
     * The old flag is cleared before the new one is set, so tapping the same row again leaves it
     * selected. With last 2 and a tap on 5, row 2 becomes false and row 5 becomes true.
     */
    @Override
    public void onOfferRowSelected(int position, int color) {
        // NO_POSITION means no row, and the selection is then left unchanged.
        if (!(position == RecyclerView.NO_POSITION)) {
            ((HotelOffersResponseModel) fragment.offerList.get(fragment.lastRoomOfferSelectedItem)).isSelectedByUser = false;
            ((HotelOffersResponseModel) fragment.offerList.get(position)).isSelectedByUser = true;
            // color is used as a drawable resource id, resolved against the fragment's activity.
            fragment.cardPriceBackgroundContainer.setBackground(ContextCompat.getDrawable(fragment.getActivity(), color));
            fragment.listener.onRoomSelected(position, color);
            fragment.roomOffersAdapter.notifyDataSetChanged();
            // Stored only after the other updates, so the next tap clears this row.
            fragment.lastRoomOfferSelectedItem = position;
            fragment.updateSelectedOffer(position);
        }
    }

    @Override
    public void onOfferSelected(HotelOffersResponseModel offer) {
    }

    @Override
    public void onHandicapSelected(HotelOffersHandicap handicapItem) {

    }
}
