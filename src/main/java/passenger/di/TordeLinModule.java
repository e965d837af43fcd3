/*
 * Dagger module for TordeLinActivity; it adds nothing beyond ActivityModule typed to that
 * activity.
 */
package passenger.di;

import com.cytavex.androidside.presentation.screen.tordelin.activity.TordeLinActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class TordeLinModule extends ActivityModule<TordeLinActivity>
{

}
