/*
 * Dagger subcomponent that injects an AboutUsActivity using AboutUsActivityModule, and
 * AboutUsModule registers its builder under the AboutUsActivity class key.
 */
package app.di.aboutus;

import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {AboutUsActivityModule.class})
public interface AboutUsActivitySubcomponent extends AndroidInjector<AboutUsActivity> {

    @Subcomponent.Builder
    abstract class AboutUsActivitySubcomponentBuilder extends AndroidInjector.Builder<AboutUsActivity> {}

}
