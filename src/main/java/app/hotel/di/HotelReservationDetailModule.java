package app.hotel.di;

import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

/**
 * Supplies the activity-level bindings from ActivityModule for HotelReservationDetailActivity.
 */
@Module
public class HotelReservationDetailModule extends ActivityModule<HotelReservationDetailActivity> {
}
