package app.hotel.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailFragment;

/**
 * Receives "select_room_broadcast", sent when the photo gallery's select-room button is pressed,
 * and scrolls the hotel detail screen to its room offers.
 */
public class SelectRoomReceiver extends BroadcastReceiver {

    public final HotelDetailFragment fragment;

    public SelectRoomReceiver(HotelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.scrollToPriceSection();
    }
}
