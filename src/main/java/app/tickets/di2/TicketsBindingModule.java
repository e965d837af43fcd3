package app.tickets.di2;

import dagger.Module;

/**
 * Declares no bindings; including it adds nothing to a component.
 */
@Module
public abstract class TicketsBindingModule {

}
