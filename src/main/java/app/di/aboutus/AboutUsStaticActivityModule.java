/*
 * Dagger module for AboutUsStaticActivity with no bindings beyond those of ActivityModule.
 */
package app.di.aboutus;

import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsStaticActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class AboutUsStaticActivityModule extends ActivityModule<AboutUsStaticActivity> {

}
