package app.hotel.di;

import dagger.Module;

/**
 * Bindings of the hotel screens.
 */
@Module
public abstract class HotelAbstractModule {
}
