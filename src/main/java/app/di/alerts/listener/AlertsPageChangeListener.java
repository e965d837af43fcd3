package app.di.alerts.listener;

import androidx.viewpager.widget.ViewPager;

import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;

/**
 * Passes page positions to the fragment's trackTabSelection; the other two callbacks do nothing.
 */
public class AlertsPageChangeListener implements ViewPager.j_2 {
    public final AlertsFragment fragment;

    public AlertsPageChangeListener(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        fragment.trackTabSelection(position);
    }

    @Override
    public void a(int state) {

    }
}
