/*
 * Tab bar whose tabs show a custom view with a title and an optional icon, both taken from the
 * ViewPager's adapter. An optional text size is read from an XML attribute. setupWithViewPager
 * lets the superclass create the tabs, then swaps each tab's default view for one inflated from a
 * tab layout. setTabUi sets the selected state on those custom views, and callers drive it by
 * position.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quameren.quarotia.R;

import app.util.AttributeHelper;
import app.ui.adapter.BaseTabPagerAdapter;
import app.ui.adapter.TabPagerAdapter;

public class CytavexTabLayout extends TabLayout {
    /**
     * -1 means no size was given in XML, and the title keeps the layout's own text size.
     */
    public int tabTextSize = -1;

    public CytavexTabLayout(Context context) {
        this(context, null);
    }

    public CytavexTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // Index 0 of the styleable holds the tab text size; getDimensionPixelSize converts it
            // to whole pixels.
            AttributeHelper.withStyledAttributes(this, attrs, R.styleable.CytavexTabLayout, defStyleAttr, 0, typedArray ->
                    tabTextSize = typedArray.getDimensionPixelSize(0, -1));
        }
    }

    /**
     * Marks the custom view of the tab at position as selected and those of the other tabs as not.
     */
    public void setTabUi(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                // Views with no custom view are skipped; the selected state lets state-list
                // drawables and colours in the custom view react.
                tab.getCustomView().setSelected(i == position);
            }
        }
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        // The ViewPager must already have an adapter, because it is read without a null check.
        PagerAdapter adapter = viewPager.getAdapter();

        // The superclass has created one tab per page, so getTabAt(i) below matches page i.
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = HorizontalScrollView.inflate(getContext(), R.layout.item_filter_tab, null);

            CytavexTextView title = (CytavexTextView) view.findViewById(R.id.tab_title_textView);
            CytavexImageView icon = (CytavexImageView) view.findViewById(R.id.tab_icon_imageView);

            if (tabTextSize != -1) {
                // The value is already in pixels, so it is applied as px; a 14sp attribute on a 3x
                // display arrives as 42 and is set as 42px, not scaled again.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }

            title.setText(adapter.getPageTitle(i));

            if (adapter instanceof TabPagerAdapter) {
                TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) adapter;

                // An icon id of 0 means the page has no icon, so the icon view is hidden and takes
                // no space.
                if (tabPagerAdapter.getIconResId(i) == 0) {
                    icon.setVisibility(GONE);
                } else {
                    icon.setVisibility(VISIBLE);
                    icon.setImageResource(tabPagerAdapter.getIconResId(i));
                }
            } else if (adapter instanceof BaseTabPagerAdapter) {
                BaseTabPagerAdapter baseTabPagerAdapter = (BaseTabPagerAdapter) adapter;

                if (baseTabPagerAdapter.getIconResId(i) == 0) {
                    icon.setVisibility(GONE);
                } else {
                    icon.setVisibility(VISIBLE);
                    icon.setImageResource(baseTabPagerAdapter.getIconResId(i));
                }
            } else {
                // Other adapters give no icon, so their tabs show only the title.
                icon.setVisibility(GONE);
            }

            Tab tab = getTabAt(i);
            tab.setCustomView(view);
        }
    }
}
