/*
 * Supplies a new room-and-guest choice dialog fragment subcomponent factory on every get, created
 * on the fragment component held here.
 */
package app.di2;

import javax.inject.Provider;

public class HotelSearchRoomGuestChoiceNewDialogFragmentInjectorProvider implements Provider {

    public final Injector.FragmentComponent injector;

    public HotelSearchRoomGuestChoiceNewDialogFragmentInjectorProvider(Injector.FragmentComponent scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object from this raw Provider and must cast it.
        return injector.new HotelSearchRoomGuestChoiceNewDialogFragmentSubcomponentFactory(null);
    }
}
