package userinfo.pager;

import androidx.viewpager.widget.ViewPager;

import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;

/**
 * Only b reacts. Both a overloads do nothing.
 */
public class UserInfoPageListener implements ViewPager.j_2 {

    public final UserInfoActivity activity;

    public UserInfoPageListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        activity.updateScreenName(position);
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }
}
