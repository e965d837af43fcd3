package app.hotel.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationListFragment;

/**
 * Receives "no_room_broadcast_intent": the hotel last opened from the list has no room left, so
 * it is shown as unavailable.
 */
public class NoRoomBroadcastReceiver extends BroadcastReceiver {

    public final HotelReservationListFragment fragment;

    public NoRoomBroadcastReceiver(HotelReservationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.selectedItem != null) {
            fragment.selectedItem.isDisableHotel = true;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
