package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.os.Bundle;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailedImagesFragment;

import app.common.AppConstants;
import app.hotel.di.ListItemType;
import app.hotel.ui.model.MediaItem;
import app.hotel.ui.model.RoomItemsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Photo gallery of a hotel, opened from the hotel detail screen. The hotel's photos come in the
 * intent as JSON (URL_LIST) with the index of the tapped one (CLICKED_POSITION); the rooms' photos,
 * each room under its name, come from session.galleryModel. HotelDetailedImagesFragment shows them
 * all in one grid, opened at the tapped photo.
 */
public class HotelDetailedImagesListActivity extends CytavexActivity {

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_hotel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_detailed_images_list;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        HotelSeasonsMediaFiles[] hotelImages = fromJson(getIntent().getStringExtra(AppConstants.URL_LIST), HotelSeasonsMediaFiles[].class);
        int clickedPosition = getIntent().getIntExtra(AppConstants.CLICKED_POSITION, 0);

        // Grid rows and the photos the full-screen dialog pages through, in the same order: the
        // hotel's photos first, then each room's.
        List<ListItemType> mediaItems = new ArrayList<>();
        List<HotelSeasonsMediaFiles> mediaFiles = new ArrayList<>();
        if (hotelImages != null) {
            for (HotelSeasonsMediaFiles image : hotelImages) {
                mediaItems.add(new MediaItem(image));
            }
            mediaFiles.addAll(Arrays.asList(hotelImages));
        }
        RoomItemsData galleryModel = session.galleryModel;
        if (galleryModel != null && galleryModel.roomItems != null) {
            mediaItems.addAll(galleryModel.roomItems);
            mediaFiles.addAll(galleryModel.roomImagesWithName);
        }

        if (savedInstanceState == null) {
            addFragment(R.id.hotel_detailed_images_container, HotelDetailedImagesFragment.newInstance(mediaItems, clickedPosition, mediaFiles), false);
        }
    }
}
