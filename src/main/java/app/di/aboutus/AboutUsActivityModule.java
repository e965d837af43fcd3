/*
 * Dagger module for the AboutUsActivity subcomponent that declares no bindings of its own beyond
 * what ActivityModule typed to AboutUsActivity supplies.
 */
package app.di.aboutus;

import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class AboutUsActivityModule extends ActivityModule<AboutUsActivity> {

}
