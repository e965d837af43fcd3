// Stand-in for com.smarteist.autoimageslider.SliderPager (Android Auto Image Slider, not served):
// the pager inside a SliderView; it pages as androidx's ViewPager does, with the same
// OnPageChangeListener.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SliderPager extends ViewPager {

    public SliderPager(Context context) {
        super(context);
    }

    public SliderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
