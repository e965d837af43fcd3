/*
 * Each @Binds @IntoMap @ClassKey method puts one activity's subcomponent builder, typed as
 * AndroidInjector.Factory, into the dagger.android map keyed by activity class. Listing both
 * subcomponents in @Module installs them as children of whatever component includes this module,
 * and AppModule includes it, so the builders can be bound here at all.
 */
package app.di.aboutus;

import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsActivity;
import com.cytavex.androidside.presentation.screen.aboutus.activity.AboutUsStaticActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds AboutUsActivity and AboutUsStaticActivity to their subcomponents.
 */
@Module(subcomponents = {AboutUsActivitySubcomponent.class, AboutUsStaticActivitySubcomponent.class})
public abstract class AboutUsModule {

    @Binds
    @IntoMap
    @ClassKey(AboutUsActivity.class)
    abstract AndroidInjector.Factory<?> bindAboutUsActivity(AboutUsActivitySubcomponent.AboutUsActivitySubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(AboutUsStaticActivity.class)
    abstract AndroidInjector.Factory<?> bindAboutUsStaticActivity(AboutUsStaticActivitySubcomponent.AboutUsStaticActivitySubcomponentBuilder builder);
}
