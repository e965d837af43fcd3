/*
 * Forwards room-offer events from RoomPriceAdapter to the hotel detail screen. It relies on the
 * holder's onItemClickListener being a HotelDetailActionHandler; any other type fails the cast
 * with a ClassCastException. Offer choices go to the handler. A handicap choice scrolls the detail
 * fragment up to its date button and opens the reservation dialog. A row choice updates the
 * holder's own selection.
 */
package app.hotel.comment;

import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailFragment;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomSelectionViewHolder;

import app.hotel.adapter.RoomPriceAdapter;
import app.hotel.ui.listener.HotelDetailActionHandler;
import app.util.DisplayHelper;
import app.util.ScrollHelper;

public class RoomSelectionListener implements RoomPriceAdapter.RoomAdapterListener {

    public final RoomSelectionViewHolder holder;

    public RoomSelectionListener(RoomSelectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onOfferSelected(final HotelOffersResponseModel offer) {
        ((HotelDetailActionHandler)holder.onItemClickListener).onOfferSelected(offer);
    }

    @Override
    public void onHandicapSelected(final HotelOffersHandicap handicap) {
        HotelDetailActionHandler handler = (HotelDetailActionHandler)holder.onItemClickListener;

        HotelDetailFragment fragment = handler.fragment;
        // A 20dp margin converted to pixels, so the scroll stops with the date button that far
        // below the top of the view instead of flush with it.
        int offset = DisplayHelper.dpToPx(fragment.getContext(), 20.0F);
        ScrollHelper.nestedScrollTo(fragment.rootScrollView, 0, (int) fragment.dateHotelDetailButton.getY() - offset, true);
        // The dialog is requested right after the smooth scroll is started, not after it finishes.
        handler.fragment.showEditReservationDialog();
    }

    @Override
    public void onOfferRowSelected(final int offerIndex, final int color) {
        // Moves the holder's selection to the chosen offer.
        holder.updateSelectedRoom(offerIndex, color);
    }
}
