/*
 * Dagger subcomponent that injects an AboutUsStaticActivity from AboutUsStaticActivityModule, and
 * AboutUsModule maps its builder under the AboutUsStaticActivity class key.
 */
package app.di.aboutus;

import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsStaticActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {AboutUsStaticActivityModule.class})
public interface AboutUsStaticActivitySubcomponent extends AndroidInjector<AboutUsStaticActivity> {

    @Subcomponent.Builder
    abstract class AboutUsStaticActivitySubcomponentBuilder extends AndroidInjector.Builder<AboutUsStaticActivity> {}

}
