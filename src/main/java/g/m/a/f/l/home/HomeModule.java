/*
 * Activity module for MainActivity, listed first among HomeSubcomponent's modules.
 */
package g.m.a.f.l.home;

import com.cytavex.androidside.presentation.screen.home.MainActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class HomeModule extends ActivityModule<MainActivity> {

}
