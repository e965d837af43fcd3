/*
 * Dagger module for UserInfoActivity that adds nothing beyond what ActivityModule declares.
 */
package userinfo;

import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class UserInfoModule extends ActivityModule<UserInfoActivity> {

}
