/*
 * Shows a hotel's media list in a two-column grid, smoothly scrolls to selectedPosition, and on an
 * item click opens HotelSeeAllImageDialogFragment full screen at the matching media file.
 * newInstance stores the display list, start position and media files in fields. The display list
 * may hold items of type 1 that getActualPosition removes from the count when mapping a clicked
 * position to a mediaFiles index. Each click is passed through a ClickBlocker before the dialog
 * opens.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import app.clicks.ClickBlocker;
import app.hotel.di.ListItemType;
import app.hotel.adapter.HotelDetailAdapter;
import app.hotel.ui.listener.DetailedImagesSpanSizeLookup;
import app.hotel.ui.listener.ImageSmoothScroller;

import java.util.List;

public class HotelDetailedImagesFragment extends CytavexFragment {

    @BindView(R.id.recycler_view_detailed_images)
    public CytavexRecyclerView recyclerViewDetailedImages;

    public List<ListItemType> mediaItems;

    /**
     * Adapter position the grid scrolls to when content is set up; it defaults to the first item.
     */
    public int selectedPosition = 0;

    public ClickBlocker clickThrottle = new ClickBlocker();

    public List<HotelSeasonsMediaFiles> mediaFiles;

    /**
     * The values are stored in plain fields rather than fragment arguments.
     */
    public static HotelDetailedImagesFragment newInstance(List<ListItemType> mediaItems, int selectedPosition, List<HotelSeasonsMediaFiles> mediaFiles) {

        HotelDetailedImagesFragment hotelDetailedImagesFragment = new HotelDetailedImagesFragment();
        hotelDetailedImagesFragment.mediaItems = mediaItems;
        hotelDetailedImagesFragment.selectedPosition = selectedPosition;
        hotelDetailedImagesFragment.mediaFiles = mediaFiles;
        return hotelDetailedImagesFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_detailed_images;
    }

    /**
     * Left empty, so this fragment adds no work at this step.
     */
    @Override
    public void onSetup() {

    }

    @Override
    public void initContent() {

        HotelDetailAdapter adapter = new HotelDetailAdapter(mediaItems);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        // The lookup gets this fragment and the adapter and returns each item's span count out of
        // two.
        layoutManager.setSpanSizeLookup(new DetailedImagesSpanSizeLookup(this, adapter));
        RecyclerView.SmoothScroller smoothScroller = new ImageSmoothScroller(this, requireContext());

        recyclerViewDetailedImages.setHasFixedSize(true);
        recyclerViewDetailedImages.setAdapter(adapter);
        recyclerViewDetailedImages.setLayoutManager(layoutManager);
        // The target position has to be set before startSmoothScroll, since a scroller with no
        // target position cannot start.
        smoothScroller.setTargetPosition(selectedPosition);
        layoutManager.startSmoothScroll(smoothScroller);

        adapter.listener = clickedItemPosition -> {
            // The dialog opens only when tryClick returns false; a true result drops the click.
            if (!clickThrottle.tryClick()) {

                HotelSeeAllImageDialogFragment hotelAllImageFragment = new HotelSeeAllImageDialogFragment();
                hotelAllImageFragment.mediaFiles = mediaFiles;
                // The adapter position is converted so it indexes mediaFiles rather than the mixed
                // display list.
                hotelAllImageFragment.currentPosition = getActualPosition(mediaItems, clickedItemPosition);
                hotelAllImageFragment.isFullScreen = true;
                hotelAllImageFragment.show(requireActivity().getSupportFragmentManager(), hotelAllImageFragment.getTag());
            }
        };
    }

    // Subtracts the items of type 1 before the position to get the index in the media file list.
    private int getActualPosition(List<ListItemType> itemTypeList, int position) {

        int count = 0;
        // Only items before the clicked position are counted, so the clicked item itself is never
        // subtracted.
        for (int i = 0; i < position; i++) {
            if (itemTypeList.get(i).getItemType() == 1) {
                count++;
            }
        }
        // Example: types [1, image, image, 1, image] and position 4: indices 0 and 3 are type 1,
        // so count is 2 and the result is 2, the third media file.
        return position - count;
    }
}
