/*
 * Image view that can receive a state-aware background when the boolean at index 0 of its
 * styleable is true: a half-blended colorWhite fill while disabled and a white ripple otherwise.
 * It also loads an image from an address through a shared helper.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quameren.quarotia.R;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

import app.util.AttributeHelper;

public class CytavexImageView extends AppCompatImageView {

    //region CONSTRUCTOR
    public CytavexImageView(final Context context) {
        this(context, null);
    }

    public CytavexImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AttributeHelper.withStyledAttributes(this, attrs, R.styleable.CytavexImageView, -1, -1, styledAttrs -> {
            if (styledAttrs.getBoolean(0, false)) {
                // Every channel, alpha included, ends halfway between transparent and the
                // colorWhite resource; an opaque white gives about 127 in all four channels.
                int contentColor = ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(getContext(), R.color.colorWhite), 0.5f);
                final StateListDrawable stateListDrawable = new StateListDrawable();
                // The disabled entry comes first because StateListDrawable uses the first matching
                // state set, and the empty set added later matches any state.
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},
                        AttributeHelper.createShape(0, 0, Color.TRANSPARENT, contentColor));

                final GradientDrawable gradientDrawable = AttributeHelper.createShape(0, 0, Color.TRANSPARENT, Color.TRANSPARENT);
                final GradientDrawable maskDrawable = AttributeHelper.createShape(0, 0, Color.TRANSPARENT, Color.WHITE);
                // The mask drawable limits where the ripple is drawn, and the transparent content
                // layer adds no fill of its own.
                final RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(Color.WHITE), gradientDrawable, maskDrawable);
                stateListDrawable.addState(new int[0], rippleDrawable);
                setBackground(stateListDrawable);
            }
        });
    }

    //endregion

    /**
     * Loads the image at the given address into this view.
     */
    public void setImageUrl(String url) {
        app.util.ImageLoadHelper.loadImage(this, url);
    }
}
