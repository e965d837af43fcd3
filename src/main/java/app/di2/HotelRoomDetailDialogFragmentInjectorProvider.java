/*
 * Supplies a fresh hotel room detail dialog fragment subcomponent factory on every get, built on
 * the held rich content subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class HotelRoomDetailDialogFragmentInjectorProvider implements Provider {

    public final Injector.RichContentSubcomponentImpl injector;

    public HotelRoomDetailDialogFragmentInjectorProvider(Injector.RichContentSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new HotelRoomDetailDialogFragmentSubcomponentFactory(null);
    }
}
