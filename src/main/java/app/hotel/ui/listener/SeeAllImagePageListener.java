/*
 * Keeps the full-screen image dialog in step with its slider. On each page change it records the
 * index in the fragment, updates the navigation and page indicator, and shows that image's name in
 * the header.
 */
package app.hotel.ui.listener;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelSeeAllImageDialogFragment;
import com.smarteist.autoimageslider.SliderPager;

import java.util.List;

public class SeeAllImagePageListener implements SliderPager.OnPageChangeListener {
    public final HotelSeeAllImageDialogFragment fragment;
    public final List images;

    public SeeAllImagePageListener(HotelSeeAllImageDialogFragment fragment, List images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition = position;
        fragment.updateNavigationButtons(position, images.size());
        // Unlike the room sheet, the zero-based position is passed unchanged.
        fragment.updateSliderPageState(position, images.size());
        // mediaFiles is indexed by the slider position, so it needs at least as many entries as
        // images. The images list is used only for its size.
        fragment.textViewImageHeaderInfo.setText(fragment.mediaFiles.get(position).imageNameForSlider);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
