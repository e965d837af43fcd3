package app.hotel.di;

import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

/**
 * Supplies the activity-level bindings from ActivityModule for HotelCheckOutActivity.
 */
@Module
public class HotelCheckOutModule extends ActivityModule<HotelCheckOutActivity> {
}
