package app.profile.di;

import com.cytavex.androidside.presentation.screen.home.account.profile.activity.ProfileActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

/**
 * Dagger module for the profile screen.
 */
@Module
public class ProfileActivityModule extends ActivityModule<ProfileActivity> {
}
