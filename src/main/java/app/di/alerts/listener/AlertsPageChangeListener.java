/*
 * ViewPager listener that passes each newly selected page index to its AlertsFragment through
 * trackTabSelection and ignores scroll offsets and scroll-state changes.
 */
package app.di.alerts.listener;

import androidx.viewpager.widget.ViewPager;

import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;

public class AlertsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final AlertsFragment fragment;

    public AlertsPageChangeListener(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager calls this once per selection, whether from a swipe or setCurrentItem, and not
        // on each scroll frame.
        fragment.trackTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
