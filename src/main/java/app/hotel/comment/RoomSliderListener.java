/*
 * Keeps a room card's image slider indicators in step with the pager. On each page change it
 * records the position on the holder and refreshes the navigation and the counter, using the size
 * of the offers list as the total. Scroll callbacks are ignored.
 */
package app.hotel.comment;

import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomSelectionViewHolder;
import com.smarteist.autoimageslider.SliderPager;

import java.util.List;

public class RoomSliderListener implements SliderPager.OnPageChangeListener {

    public final RoomSelectionViewHolder holder;
    public final List offers;

    public RoomSliderListener(RoomSelectionViewHolder holder, List offers) {
        this.holder = holder;
        this.offers = offers;
    }

    @Override
    public void onPageSelected(final int position) {
        holder.imagePosition = position;
        holder.updateImageNavigation(position, this.offers.size());
        // The page position is zero-based and the counter is one-based, so the third page gives
        // updateSliderState(3, size).
        holder.updateSliderState(position + 1, this.offers.size());
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixel) {
    }
}
