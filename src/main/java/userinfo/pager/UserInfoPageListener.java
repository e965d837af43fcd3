/*
 * Forwards ViewPager page selection to UserInfoActivity.
 */
package userinfo.pager;

import androidx.viewpager.widget.ViewPager;

import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;

/**
 * Only onPageSelected reacts; the scroll callbacks do nothing.
 */
public class UserInfoPageListener implements ViewPager.OnPageChangeListener {

    /**
     * Strong reference kept for the whole lifetime of this listener.
     */
    public final UserInfoActivity activity;

    public UserInfoPageListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager passes the zero-based index of the newly selected page, and it is handed to
        // the activity unchanged.
        activity.updateScreenName(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
