/*
 * Shows a row of equal-width tabs, each with a title, a tinted icon and an optional new badge,
 * built from a list of NavItem, with a bar beneath them that slides to the page selected in a
 * ViewPager. setItems stores the items, and populateTabs builds the row and keeps each tab's text
 * and icon views in tabViewList. setupWithViewPager must be called before any tab is clicked. A
 * click changes the pager's page, and the pager's page-selected callback records selectedTabIndex
 * and calls updateIndicatorPosition, which shifts the bar and recolours the tabs. onLayout creates
 * the bar if setItems did not, and sizes it to one tab's share of the inner width.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quameren.quarotia.R;

import androidx.core.content.ContextCompat;

import app.ui.base.NavItem;
import app.util.AttributeHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sliding tab view that follows a {@link ViewPager} and moves an indicator under the selected tab.
 */
public class SlidingTabLayout extends FrameLayout{


    //Attrs
    public int selectedTextColor;
    /**
     * Colour for every tab's title and icon tint except the selected one.
     */
    public int unselectedTextColor;

    //Views
    public View indicatorView;
    /**
     * Set only by setupWithViewPager; the tab click listeners read it when clicked, so it must be
     * set by then.
     */
    public ViewPager viewPager;

    //Variables
    public OnSelectedTabListener selectedTabListener;
    /**
     * Replaced whole by either setItems; the varargs form wraps the given array in a fixed-size
     * list backed by that array.
     */
    public List<NavItem> items = new ArrayList<>();
    /**
     * Zero-based position of the selected tab, written from onPageSelected; it repaints nothing by
     * itself.
     */
    public int selectedTabIndex;
    /**
     * One (title, icon) pair per tab, in tab order, appended by populateTabs;
     * updateIndicatorPosition indexes it with the page position.
     */
    public List<Pair<CytavexTextView, CytavexImageView>> tabViewList = new ArrayList<>();
    private List<Pair<CytavexTextView, CytavexImageView>> getTabViewList() {
        return tabViewList;
    }
    public LayoutInflater inflater;


    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the two colours from the SlidingTabLayout styleable at indices 0 and 1, falling back
     * to the text_color_white and text_color_dark_gray resources, and starts at tab 0 to match
     * populateTabs colouring the first tab as selected.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = LayoutInflater.from(getContext());

        AttributeHelper.withStyledAttributes(this, attrs, R.styleable.SlidingTabLayout, -1, -1,
                ta -> {
                    selectedTextColor = ta.getColor(0, ContextCompat.getColor(getContext(), R.color.text_color_white));
                    unselectedTextColor = ta.getColor(1, this.getContext().getColor(R.color.text_color_dark_gray));
                });

        selectedTabIndex = 0;
    }

    /**
     * Unlike the list form, this does not call addIndicator; onLayout then creates the bar when it
     * finds indicatorView null.
     */
    public void setItems(NavItem... items) {
        this.items = Arrays.asList(items);
        populateTabs();
    }

    public void setItems(List<NavItem> items) {
        this.items = items;
        populateTabs();
        addIndicator();
    }

    /**
     * Builds a new horizontal row with one inflated tab per item and adds it as another child;
     * each call adds another row and appends more pairs to tabViewList without removing earlier
     * ones.
     */
    public final void populateTabs() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // The counter runs from 1 to size, so item lookup and the click position both use i - 1:
        // with 3 items, i = 3 shows items.get(2) and selects page 2.
        for (int i = 1; i < items.size()+1; i++) {
            final int index = i;
            NavItem navItem = items.get(i - 1);

            // Inflated with a null parent, so the layout params of the XML root are not applied;
            // the LinearLayout params set below take their place.
            View view = inflater.inflate(R.layout.item_tab_layout, null);

            CytavexTextView title = view.findViewById(R.id.tab_title_textView);
            CytavexImageView iconImageView = view.findViewById(R.id.tab_icon_imageView);
            RelativeLayout newIconContainer = view.findViewById(R.id.tab_new_icon_container);
            CytavexTextView newVerticalLabelTextView = view.findViewById(R.id.new_vertical_label_textview);
            newVerticalLabelTextView.setText(TextFormatter.translate("home_fragment_new_vertical_label"));

            // the first tab starts out selected
            int textColor;
            if (i==1) textColor = selectedTextColor;
            else textColor = unselectedTextColor;

            title.setTextColor(textColor);
            title.setText(navItem.title);

            iconImageView.setImageResource(navItem.iconResId);
            // The icon gets the same tint as the title so updateIndicatorPosition can recolour
            // both together.
            iconImageView.setColorFilter(textColor);

            //new icon
            if (navItem.showNew) newIconContainer.setVisibility(VISIBLE);
            else newIconContainer.setVisibility(GONE);

            // Moves the pager without smooth scrolling; the pager's onPageSelected then records
            // the tab, moves the bar and recolours.
            view.setOnClickListener(v->{
                viewPager.setCurrentItem(index-1, false);
            });

            // MATCH_PARENT width with weight 1 on every tab splits the row equally, the same share
            // onLayout gives the bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
                params.weight=1;
                params.gravity=Gravity.CENTER_VERTICAL;

            view.setLayoutParams(params);

            linearLayout.addView(view);

            // SHOW_DIVIDER_MIDDLE draws the divider only between tabs, inset 10px at both ends.
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            // A new 2 px wide divider drawable is built and set on every pass of the loop; the one
            // from the last pass is kept.
            GradientDrawable divider = new GradientDrawable();

            divider.setColor(getResources().getColor(R.color.colorGreyishBrown));

            // Size of the divider
            divider.setSize(2, 1);

            linearLayout.setDividerPadding(10);

            linearLayout.setDividerDrawable(divider);

            // Same order as the tabs, so entry j matches page j.
            tabViewList.add(new Pair(title, iconImageView));
        }
        this.addView(linearLayout);
    }


    public List<NavItem> getItems() {
        return items;
    }

    public NavItem getSelectedItem() {
        // Throws IndexOutOfBoundsException, per List.get, when items is empty or the stored index
        // is past its end.
        return items.get(getSelectedTabPosition());
    }

    public int getSelectedTabPosition() {
        return selectedTabIndex;
    }

    /**
     * Records the index only; the bar and colours change through updateIndicatorPosition.
     */
    public void setSelectedTab(int index) {
        this.selectedTabIndex = index;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setSelectedTab(getSelectedTabPosition());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Covers setItems(NavItem...) and any layout before setItems, both of which leave no bar.
        if (indicatorView == null) {
            addIndicator();
        }

        // once the width is known, the indicator takes the size of one tab
        if (indicatorView.getMeasuredWidth() <= 0) {
            // Sizing runs only while the bar is unmeasured, so once it has a positive measured
            // width this is skipped; a null or empty list leaves it at 0 by 0.
            if (items == null || items.isEmpty()) return;

            // Width is the inner width divided by the tab count in integer division: 1000 px wide
            // with 20 px padding on each side and 4 items gives 960 / 4 = 240 px. Height is the
            // inner height. Setting new params asks for another layout.
            indicatorView.setLayoutParams(
                    new LayoutParams((getWidth() - getPaddingLeft() - getPaddingRight()) / items.size(),
                            getHeight() - getPaddingTop() - getPaddingBottom()));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnSelectedTabListener(OnSelectedTabListener selectedTabListener) {
        this.selectedTabListener = selectedTabListener;
    }


    public interface OnSelectedTabListener
    {

    }

    /**
     * Each call stores the pager and registers another listener on it; listeners added by earlier
     * calls stay registered.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        // Only onPageSelected reacts: it records the selected tab, moves the indicator and
        // recolours the tabs. The other two callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
                updateIndicatorPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Creates a new bar at 0 by 0 until onLayout sizes it, and replaces the field's reference on
     * each call.
     */
    public final void addIndicator() {
        indicatorView = new View(getContext());
        indicatorView.setBackgroundResource(R.drawable.background_tab_indicator);
        indicatorView.setLayoutParams(new FrameLayout.LayoutParams(0, 0));

        // Index 0 makes it the first child drawn, so it sits behind the tab row.
        addView(indicatorView, 0);
    }

    /**
     * i is a zero-based page position and must be below both items.size() and tabViewList.size().
     */
    public void updateIndicatorPosition(int i) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();

        // Shifts the bar by i tab widths; multiplying before dividing rounds only once. For
        // example, inner width 960 with 4 items and i = 2 gives 1920 / 4 = 480 px.
        indicatorView.setTranslationX(width * i/items.size());

        // Each pass paints tab j unselected unless j is i, then repaints tab i selected, so tab i
        // ends selected and all others unselected; an empty tabViewList changes no colours.
        for (int j=0; j<getTabViewList().size(); j++) {
            if (i!=j) {
                getTabViewList().get(j).first.setTextColor(unselectedTextColor);
                getTabViewList().get(j).second.setColorFilter(unselectedTextColor);
            }

            getTabViewList().get(i).first.setTextColor(selectedTextColor);
            getTabViewList().get(i).second.setColorFilter(selectedTextColor);
        }
    }
}
