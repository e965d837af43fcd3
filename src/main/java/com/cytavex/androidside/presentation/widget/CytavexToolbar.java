/*
 * A toolbar that uses its own inflated layout (header image, title, navigation image and custom
 * view container) instead of the Toolbar's built-in title and navigation button. The constructor
 * first reads XML attributes into fields, then inflates and binds the views, then applies the
 * fields through the setters. That order matters because the setters use the bound views. A
 * non-empty title hides the header image. A navigation icon attribute wires a back action to the
 * hosting activity, found by unwrapping the context.
 */
package com.cytavex.androidside.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quameren.quarotia.R;

import app.util.AttributeHelper;

public class CytavexToolbar extends Toolbar {
    public CytavexImageView headerImage, navigationImage;
    public CytavexTextView titleText;
    public FrameLayout customViewContainer;
    public ConstraintLayout container;
    public View customView;
    public int backgroundColor, headerDrawable, toolbarNavigationIcon, toolbarTitleColor, headerImageWidth, headerImageHeight;
    public int customViewResId;
    public String toolbarTitleString;

    public CytavexToolbar(Context context) {
        this(context, null);
    }

    public CytavexToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            AttributeHelper.withStyledAttributes(this, attrs, R.styleable.CytavexToolbar, defStyleAttr, 0, typedArray -> {
                // Indices in R.styleable.CytavexToolbar: 0 background, 1 custom layout, 2 header
                // drawable, 3 and 4 header height and width, 5 navigation icon, 6 title, 7 title
                // colour. Anything unset stays 0 or null; sizes and ids not given are -1.
                if (typedArray.hasValue(2)) {
                    headerDrawable = typedArray.getResourceId(2, -1);
                }

                if (typedArray.hasValue(6)) {
                    toolbarTitleString = typedArray.getString(6);
                }

                if (typedArray.hasValue(7)) {
                    toolbarTitleColor = typedArray.getColor(7, -1);
                }

                if (typedArray.hasValue(0)) {
                    backgroundColor = typedArray.getColor(0, 0);
                }

                // getDimensionPixelSize converts dp or sp values into whole pixels for the layout
                // params set in setHeaderImage.
                headerImageWidth = typedArray.getDimensionPixelSize(4, -1);
                headerImageHeight = typedArray.getDimensionPixelSize(3, -1);

                customViewResId = typedArray.getResourceId(1, -1);

                toolbarNavigationIcon = typedArray.getResourceId(5, -1);
            });
        }

        // Inflates with this toolbar as root, so the layout's views become children of the
        // toolbar.
        View view = ViewGroup.inflate(getContext(), R.layout.layout_toolbar, this);

        headerImage = (CytavexImageView) view.findViewById(R.id.toolbar_image_header);
        navigationImage = (CytavexImageView) view.findViewById(R.id.toolbar_image_navigation);
        titleText = (CytavexTextView) view.findViewById(R.id.toolbar_title);
        customViewContainer = (FrameLayout) view.findViewById(R.id.toolbar_custom_view_container);
        container = (ConstraintLayout) view.findViewById(R.id.toolbar_main_container_view);

        // Runs after headerImageWidth and headerImageHeight are read, so the size overrides apply
        // to the header image.
        setHeaderImage(headerDrawable);

        // Clears the Toolbar's own title and navigation icon, so only the inflated title and
        // navigation image show.
        setTitle("");
        setNavigationIcon(null);
        // Called after setHeaderImage, so a non-empty title attribute ends with the header hidden
        // and the title shown.
        setToolbarTitle(toolbarTitleString);
        setToolbarTitleTextColor(toolbarTitleColor);
        setToolbarBackground(backgroundColor);
        setCustomView(customViewResId);

        // Skipped in edit mode because a layout preview has no hosting activity to go back from.
        if (toolbarNavigationIcon != -1 && !isInEditMode()) {
            // walk the context wrappers to find the hosting activity
            Activity activity = null;
            Context currentContext = getContext();
            // Stops at the first Activity; if the chain ends without one, the loop exits with
            // activity still null.
            while (currentContext instanceof ContextWrapper) {
                if (currentContext instanceof Activity) {
                    activity = (Activity) currentContext;
                    break;
                } else {
                    currentContext = ((ContextWrapper) currentContext).getBaseContext();
                }
            }
            if (activity == null) {
                throw new RuntimeException("Could not found activity from context!");
            }

            Activity finalActivity = activity;
            int toolbarNavigationIcon = this.toolbarNavigationIcon;
            navigationImage.setImageResource(toolbarNavigationIcon);
            // A tap on the navigation image runs the activity's back handling.
            navigationImage.setOnClickListener(s -> finalActivity.onBackPressed());
        }
    }

    private void setToolbarBackground(int backgroundColor) {
        // 0 counts as unset, so a fully transparent colour given in XML is ignored and the
        // layout's background stays.
        if (backgroundColor == 0) {
            return;
        }

        container.setBackgroundColor(backgroundColor);
    }

    /**
     * Returns null when resId is -1 or no custom layout was inflated.
     */
    public View findCustomViewById(int resId) {
        View result = null;
        if(resId != -1 && customView != null) {
            result = customView.findViewById(resId);
        }
        return result;
    }

    public CytavexImageView getNavigationImage() {
        return navigationImage;
    }

    /**
     * Reads the title view's current colour, so without a title colour attribute it gives the
     * layout's default.
     */
    public int getTitleColor() {
        return titleText.getCurrentTextColor();
    }

    /**
     * Returns the last non-empty title applied, or null if none was.
     */
    public String getToolbarTitle() {
        return toolbarTitleString;
    }

    public void setCustomView(int customViewResId) {
        if (customViewResId == -1) {
            return;
        }

        this.customViewResId = customViewResId;

        // Inflating into a root returns the root, so customView is the container itself and
        // findCustomViewById searches every layout inflated into it. A second call adds another
        // layout without removing the first.
        customView = ViewGroup.inflate(getContext(), customViewResId, customViewContainer);
    }

    public void setHeaderImage(Drawable headerDrawable) {
        headerImage.setImageDrawable(headerDrawable);
    }

    /**
     * Width and height of -1 leave the image's layout params as the layout defined them.
     */
    public void setHeaderImage(int headerDrawable) {
        headerImage.setImageResource(headerDrawable);

        if (headerImageWidth != -1) {
            headerImage.getLayoutParams().width = headerImageWidth;
        }

        if (headerImageHeight != -1) {
            headerImage.getLayoutParams().height = headerImageHeight;
        }
    }

    public void setToolbarTitle(String toolbarTitleString) {
        // Null or empty titles are ignored, so the header image and any earlier title stay as they
        // were.
        if (toolbarTitleString == null) {
            return;
        }

        if (toolbarTitleString.isEmpty()) {
            return;
        }

        headerImage.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);

        this.toolbarTitleString = toolbarTitleString;

        titleText.setText(toolbarTitleString);
        // The selected state is what a TextView with marquee ellipsizing needs before it scrolls
        // long text.
        titleText.setSelected(true);
    }

    public void setToolbarTitleTextColor(int titleTextColor) {
        // 0 counts as unset, so a transparent title colour is ignored and the current colour
        // stays.
        if (titleTextColor == 0) {
            return;
        }

        titleText.setTextColor(titleTextColor);
    }
}
