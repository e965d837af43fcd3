/*
 * Keeps the room selection sheet's image controls in step with the image slider. When a page is
 * selected, the fragment is told the current index and the number of images.
 */
package app.hotel.ui.listener;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelRoomSelectionBottomSheetFragment;
import com.smarteist.autoimageslider.SliderPager;

import java.util.List;

public class HotelRoomImagePageListener implements SliderPager.OnPageChangeListener {

    public final HotelRoomSelectionBottomSheetFragment fragment;
    public final List images;

    public HotelRoomImagePageListener(HotelRoomSelectionBottomSheetFragment fragment, List images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateImageNavButtons(position, images.size());
        // The navigation buttons get the zero-based index, but the page state gets a one-based
        // number, so the first of 5 images shows as 1 of 5.
        fragment.setSliderPageState(position + 1, images.size());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
