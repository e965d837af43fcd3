/*
 * Listens to the hotel detail photo slider and, on each newly selected page, passes the page and
 * the photo count to the fragment so that its previous/next buttons and its page counter follow
 * the shown photo. Scroll progress and scroll state changes are ignored.
 */
package app.hotel.ui.listener;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailFragment;
import com.smarteist.autoimageslider.SliderPager;

import java.util.List;

/**
 * Keeps the hotel detail photo slider's navigation buttons and page counter in step with the
 * shown photo.
 */
public class MediaPageChangeListener implements SliderPager.OnPageChangeListener {

    public final HotelDetailFragment fragment;
    /**
     * The list is held by reference and only its size is read, at each page change.
     */
    public final List images;

    public MediaPageChangeListener(HotelDetailFragment fragment, List images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based. The counter gets position + 1, so index 2 of 5 photos is
        // passed as (3, 5), while the buttons get the raw index.
        fragment.updateImageNavButtons(position, images.size());
        fragment.updateSliderPageState(position + 1, images.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
