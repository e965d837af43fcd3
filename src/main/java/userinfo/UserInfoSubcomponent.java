/*
 * Subcomponent that injects UserInfoActivity using UserInfoModule.
 */
package userinfo;

import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = UserInfoModule.class)
public interface UserInfoSubcomponent extends AndroidInjector<UserInfoActivity> {

    /**
     * Empty builder; Dagger generates its implementation, which the binding module registers as
     * the activity's injector factory.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UserInfoActivity> {

    }
}
