package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * ViewPager whose swiping can be switched off, and whose internal page jump is open to the
 * screens that switch pages from code (tab bars, payment steps).
 */
public class CytavexViewPager extends ViewPager {

    public boolean swipeable = true;

    /**
     * Written by callers before setCurrentItemInternal; handed to ViewPager's own flag there.
     */
    public boolean mPopulatePending;

    public CytavexViewPager(Context context) {
        super(context);
    }

    public CytavexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }

    /**
     * ViewPager keeps this step package-private; it is reached here by reflection, with the
     * public setCurrentItem as the way when that is not possible.
     */
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        try {
            Field populatePending = ViewPager.class.getDeclaredField("mPopulatePending");
            populatePending.setAccessible(true);
            populatePending.setBoolean(this, mPopulatePending);
            Method method = ViewPager.class.getDeclaredMethod("setCurrentItemInternal", int.class, boolean.class, boolean.class, int.class);
            method.setAccessible(true);
            method.invoke(this, item, smoothScroll, always, velocity);
        } catch (ReflectiveOperationException e) {
            setCurrentItem(item, smoothScroll);
        }
    }
}
