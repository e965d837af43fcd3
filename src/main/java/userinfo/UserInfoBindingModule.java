package userinfo;

import dagger.Module;

/**
 * An empty module that contributes no bindings.
 */
@Module
public abstract class UserInfoBindingModule {

}
