/*
 * Tickets activity bindings, all inherited from ActivityModule typed to TicketsActivity.
 */
package app.tickets.di2;

import com.cytavex.androidside.presentation.screen.tickets.activity.TicketsActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class TicketsModule extends ActivityModule<TicketsActivity> {

}
