/*
 * Dagger module that wires activity injection for the user info screen.
 */
package userinfo;

import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds UserInfoActivity to its UserInfoSubcomponent.
 */
@Module(subcomponents = UserInfoSubcomponent.class)
public abstract class UserInfoBindingModule {

    /**
     * Puts the builder into the injector factory map under the UserInfoActivity class key, which
     * dagger-android looks up when that activity is injected.
     */
    @Binds
    @IntoMap
    @ClassKey(UserInfoActivity.class)
    abstract AndroidInjector.Factory<?> bindUserInfoActivity(UserInfoSubcomponent.Builder builder);
}
