// Stand-in for com.smarteist.autoimageslider.SliderViewAdapter (Android Auto Image Slider, not
// served): the adapter of a SliderView, making and binding one view holder a page.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Hands its pages to a separate PagerAdapter built by asPagerAdapter, whereas the real
 * SliderViewAdapter is itself a PagerAdapter.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private PagerAdapter pagerAdapter;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    /** The ViewPager adapter that shows this adapter's pages. */
    PagerAdapter asPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return SliderViewAdapter.this.getCount();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    VH holder = onCreateViewHolder(container);
                    onBindViewHolder(holder, position);
                    container.addView(holder.itemView);
                    return holder.itemView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getItemPosition(Object object) {
                    return POSITION_NONE;
                }
            };
        }
        return pagerAdapter;
    }
}
