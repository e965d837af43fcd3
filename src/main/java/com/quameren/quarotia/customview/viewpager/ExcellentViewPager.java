/*
 * A ViewPager that drives effects on views elsewhere in the host activity while its pages scroll.
 * Attribute ids name a background view, an optional overlay view and a translated view; these
 * views are looked up in onAttachedToWindow. The page listener blends per-page colours into the
 * background, the overlay and the status bar, and moves the translated view by a third of the
 * screen width per page. The context must be an AppCompatActivity, because the constructor casts
 * it to one.
 */
package com.quameren.quarotia.customview.viewpager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quameren.quarotia.R;

import java.util.ArrayList;

public class ExcellentViewPager extends ViewPager {

    public View translatedView = null;
    public View backgroundView;
    public View overlayView;
    public int backgroundViewId;
    public int translatedViewId;
    public int overlayViewId;

    /**
     * One colour per page index. With three entries, blending covers scrolls between pages 0, 1
     * and 2.
     */
    public ArrayList<Integer> colors;
    /**
     * The translation per page, set to a third of the screen width.
     */
    public float pageOffset = 0;
    public int screenWidth;

    public ExcellentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ExcellentViewPager, 0, 0);

        try {
            // Styleable indices: 0 is the translated view, 2 the background view and 1 the overlay
            // view. An id of 0 means unset.
            this.translatedViewId = typedArray.getResourceId(0, 0);
            this.backgroundViewId = typedArray.getResourceId(2, 0);
            this.overlayViewId = typedArray.getResourceId(1, 0);

        } finally {
            typedArray.recycle();
        }

        colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.busRed));
        colors.add(ContextCompat.getColor(context, R.color.planeBlue));
        colors.add(ContextCompat.getColor(context, R.color.idoGreen));

        Display display = ((AppCompatActivity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        // The division is done on integers before conversion to float, so a screen 1000 px wide
        // yields 333, not 333.33.
        this.pageOffset = screenWidth / 3;

        Window window = ((AppCompatActivity) this.getContext()).getWindow();
        // Drawing system bar backgrounds and clearing translucency lets setStatusBarColor in the
        // listener take effect. Both flags exist from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        this.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (backgroundView != null) {
                    int color1 = 0;
                    int color2 = 0;
                    float contribution = 0f;

                    // Blend the colours of the two pages being scrolled between
                    if (getCurrentItem() == position && positionOffset > 0 && colors.size() - 1 > position) {
                        color1 = colors.get(position + 1);
                        color2 = colors.get(position);
                        contribution = positionOffset;
                    } else if (getCurrentItem() != position && colors.size() - 1 > position) {
                        color1 = colors.get(position);
                        color2 = colors.get(position + 1);
                        contribution = 1f - positionOffset;
                    }

                    // An offset of 0 means a page has settled. Nothing is recoloured then, so the
                    // last blended colour stays.
                    if (positionOffset != 0) {
                        int r = (int) Math.abs((Color.red(color1) * contribution) + (Color.red(color2) * (1f - contribution)));
                        int g = (int) Math.abs((Color.green(color1) * contribution) + (Color.green(color2) * (1f - contribution)));
                        int b = (int) Math.abs((Color.blue(color1) * contribution) + (Color.blue(color2) * (1f - contribution)));

                        backgroundView.setBackgroundColor(Color.argb(255, r, g, b));
                        if (overlayView != null)
                            overlayView.setBackgroundColor(Color.argb(255, r, g, b));

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            window.setStatusBarColor(Color.argb(255, r, g, b));
                        }
                    }
                }

                if (translatedView != null) {
                    // Moves in a straight line with scroll progress. For example, position 1,
                    // offset 0.5 and a page offset of 360 give 540 px.
                    translatedView.setTranslationX(position * pageOffset + (pageOffset * positionOffset));
                }
            }

            @Override
            public void onPageScrollStateChanged(int value) {
            }

            @Override
            public void onPageSelected(int value) {

            }
        });
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * Places the translated view at the resting spot for a page, either jumping there or animating
     * over 150 ms. Does nothing until that view has been found.
     */
    public void translateTo(int position, boolean animate) {
        if (translatedView == null) {
            return;
        }

        if (!animate) {
            translatedView.setTranslationX(pageOffset * position);
        } else {
            translatedView.animate()
                    .translationX(pageOffset * position)
                    .setDuration(150)
                    .start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Looked up in the host activity each time the pager is attached; the overlay is looked up
        // only when its id was given. The translated view then starts at page 0's spot.
        this.translatedView = ((Activity) getContext()).findViewById(translatedViewId);
        this.backgroundView = ((Activity) getContext()).findViewById(backgroundViewId);
        if (overlayViewId != 0)
            this.overlayView = ((Activity) getContext()).findViewById(overlayViewId);
        translateTo(0, false);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Each new adapter returns the pager to page 0.
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
