/*
 * Connects a ViewPager to ValraFenFragment, so the fragment receives only completed page
 * selections.
 */
package app.home.valrafen.di;

import androidx.viewpager.widget.ViewPager;

import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;

/**
 * Forwards page selections from the journey pager to ValraFenFragment and ignores scroll
 * events.
 */
public class ValraFenPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * The listener is bound to this one fragment for its whole life.
     */
    public final ValraFenFragment fragment;

    public ValraFenPageChangeListener(ValraFenFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty, so scroll offsets never reach the fragment.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Passes the zero-based index of the newly selected page directly to onTabSelected.
     */
    @Override
    public void onPageSelected(int position) {
        fragment.onTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
