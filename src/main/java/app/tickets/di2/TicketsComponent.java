package app.tickets.di2;

import com.cytavex.androidside.presentation.screen.tickets.activity.TicketsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.injection.fragments.FragmentBindingModule;

/**
 * The ticket list fragments come from TicketsBindingModule in the app's graph.
 */
@Subcomponent(modules = {TicketsModule.class, FragmentBindingModule.class})
public interface TicketsComponent extends AndroidInjector<TicketsActivity> {

    @Subcomponent.Builder
    abstract class TicketsComponentBuilder extends AndroidInjector.Builder<TicketsActivity> {

    }
}
