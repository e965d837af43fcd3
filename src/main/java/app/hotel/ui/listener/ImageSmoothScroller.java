package app.hotel.ui.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailedImagesFragment;

/**
 * Scrolls the photo grid so that the tapped photo's row comes to the top.
 */
public class ImageSmoothScroller extends LinearSmoothScroller {

    public final HotelDetailedImagesFragment fragment;

    public ImageSmoothScroller(HotelDetailedImagesFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
