/*
 * Declares the Dagger subcomponent that injects ProfileActivity, using ProfileActivityModule
 * together with its parent's bindings.
 */
package app.profile.di;

import com.cytavex.androidside.presentation.screen.home.account.profile.activity.ProfileActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This class created as subcomponent for profile screen
 */
@Subcomponent(modules = {ProfileActivityModule.class})
public interface ProfileSubcomponent extends AndroidInjector<ProfileActivity> {
    // Dagger generates this builder. It takes the ProfileActivity instance before building.
    @Subcomponent.Builder
    abstract class ProfileSubcomponentBuilder extends AndroidInjector.Builder<ProfileActivity> {

    }
}
