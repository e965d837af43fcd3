/*
 * Dagger module for the saved passenger detail activity; it adds nothing beyond ActivityModule
 * typed to that activity.
 */
package passenger.di;

import com.cytavex.androidside.presentation.screen.tordelin.activity.SavedPassengerDetailActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class SavedPassengerDetailModule extends ActivityModule<SavedPassengerDetailActivity>
{

}
