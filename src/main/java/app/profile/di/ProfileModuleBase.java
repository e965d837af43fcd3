/*
 * Registers ProfileActivity with dagger-android by mapping its class to the ProfileSubcomponent
 * builder.
 */
package app.profile.di;

import com.cytavex.androidside.presentation.screen.home.account.profile.activity.ProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds ProfileActivity to its ProfileSubcomponent.
 */
@Module(subcomponents = ProfileSubcomponent.class)
public abstract class ProfileModuleBase {

    @Binds
    @IntoMap
    @ClassKey(ProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindProfileActivity(ProfileSubcomponent.ProfileSubcomponentBuilder builder);
}
