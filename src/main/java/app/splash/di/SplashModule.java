/*
 * Splash activity bindings, all inherited from ActivityModule typed to SplashScreen.
 */
package app.splash.di;

import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class SplashModule extends ActivityModule<SplashScreen> {

}
