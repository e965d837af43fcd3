package app.hotel.ui.listener;

import android.content.Intent;

import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailFragment;

import app.hotel.adapter.RoomSelectionAdapter;

/**
 * Takes the room offers' clicks on the hotel detail screen. A chosen offer becomes the session's
 * selected room, and the checkout opens for it; the checkout reads the room and the hotel from
 * the session.
 */
public class HotelDetailActionHandler implements RoomSelectionAdapter.RoomSelectionListener {

    public final HotelDetailFragment fragment;

    public HotelDetailActionHandler(HotelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOfferSelected(HotelOffersResponseModel offer) {
        fragment.session.selectedRoom = offer;
        fragment.startActivity(new Intent(fragment.requireContext(), HotelCheckOutActivity.class));
    }
}
