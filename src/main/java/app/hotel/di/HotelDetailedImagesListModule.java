package app.hotel.di;

import com.cytavex.androidside.presentation.screen.hotel.activity.HotelDetailedImagesListActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

/**
 * Supplies the activity-level bindings from ActivityModule for HotelDetailedImagesListActivity.
 */
@Module
public class HotelDetailedImagesListModule extends ActivityModule<HotelDetailedImagesListActivity> {
}
