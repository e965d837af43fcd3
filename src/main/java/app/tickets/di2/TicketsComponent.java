package app.tickets.di2;

import com.cytavex.androidside.presentation.screen.tickets.activity.TicketsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.injection.fragments.FragmentBindingModule;

/**
 * Two different modules are named TicketsModule; the second is written in full to tell them apart.
 */
@Subcomponent(modules = {TicketsModule.class, app.mobile.android.presentation.screen.common.di.TicketsModule.class, FragmentBindingModule.class})
public interface TicketsComponent extends AndroidInjector<TicketsActivity> {

    @Subcomponent.Builder
    abstract class TicketsComponentBuilder extends AndroidInjector.Builder<TicketsActivity> {

    }
}
