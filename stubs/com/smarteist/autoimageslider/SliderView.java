// Stand-in for com.smarteist.autoimageslider.SliderView (Android Auto Image Slider, not served):
// a FrameLayout holding a SliderPager that shows the adapter's pages, optionally wrapping from the
// last page to the first and cycling on its own every scrollTimeInSec seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private final SliderPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> adapter;
    private SliderAnimations animation = SliderAnimations.SIMPLETRANSFORMATION;
    private boolean infiniteAdapterEnabled = true;
    private boolean autoCycle;
    private int scrollTimeInSec = 2;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (!autoCycle || adapter == null || adapter.getCount() == 0) return;
            int next = pager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) next = infiniteAdapterEnabled ? 0 : pager.getCurrentItem();
            pager.setCurrentItem(next, true);
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new SliderPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        this.adapter = sliderAdapter;
        pager.setAdapter(sliderAdapter.asPagerAdapter());
    }

    public SliderPager getSliderPager() {
        return pager;
    }

    /**
     * Stored but never applied to the pager, so pages slide with ViewPager's default transition,
     * unlike the real view.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.animation = animation;
    }

    /**
     * Here the flag only lets auto-cycling jump from the last page to the first; swiping still
     * stops at either end.
     */
    public void setInfiniteAdapterEnabled(boolean enabled) {
        this.infiniteAdapterEnabled = enabled;
    }

    public void setCurrentPagePosition(int position) {
        pager.setCurrentItem(position, false);
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        handler.removeCallbacks(cycle);
        if (autoCycle) handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }
}
