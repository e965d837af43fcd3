package app.hotel.di;

import dagger.Module;

/**
 * Hotel objects the hotel screens inject.
 */
@Module
public abstract class HotelBaseModule {
}
