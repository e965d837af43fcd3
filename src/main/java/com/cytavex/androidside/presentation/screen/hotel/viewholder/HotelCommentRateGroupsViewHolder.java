/*
 * Draws one rating-group row: the group title, a best-group marker, the numeric rate and a
 * progress bar tinted by whether the group is the best one. A row with an empty displayName hides
 * both title and rate text and leaves the bar's progress and tint as they were. getRateColor picks
 * one of two colours from the holding activity for the tint.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.CommentGroups;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;

public class HotelCommentRateGroupsViewHolder extends BindableViewHolder {

    public CytavexActivity activity;

    @BindView(R.id.item_hotel_rate_title)
    public CytavexTextView hotelRateTitle;
    @BindView(R.id.item_hotel_rate_best_imageView)
    public CytavexImageView hotelBestRateImageView;
    @BindView(R.id.item_hotel_rate_point)
    public CytavexTextView hotelRatePoint;
    @BindView(R.id.item_hotel_rate_progress_bar)
    public ProgressBar progressBar;

    public HotelCommentRateGroupsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The cast assumes a CytavexActivity context; the activity is later used to resolve the
        // tint colours.
        activity = (CytavexActivity) view.getContext();
    }

    @Override
    public void bind(Object obj) {
        CommentGroups data = (CommentGroups) obj;

        // Visibility depends on displayName rather than on rate, so a named group with a rate of 0
        // still shows.
        if (!TextFormatter.isNullOrEmpty(data.displayName)) {
            hotelRateTitle.setVisibility(View.VISIBLE);
            hotelRateTitle.setText(data.displayName);
        } else {
            hotelRateTitle.setVisibility(View.GONE);
        }

        if (data.isBest) {
            hotelBestRateImageView.setVisibility(View.VISIBLE);
        } else {
            hotelBestRateImageView.setVisibility(View.GONE);
        }

        PorterDuffColorFilter colorFilterBest = null;
        PorterDuffColorFilter colorFilterNotBest = null;

        if (!TextFormatter.isNullOrEmpty(data.displayName)) {
            hotelRatePoint.setVisibility(View.VISIBLE);
            hotelRatePoint.setText(String.valueOf(data.rate));
            double commentGroupRate = data.rate;
            boolean isBestGroup = data.isBest;

            // The two-argument, animated setProgress exists from API 24 (N); below that, progress
            // is not set here. Rate is scaled by 10 and truncated by the int cast, so a rate of
            // 8.5 gives 85 and 8.57 also gives 85.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                progressBar.setProgress((int) (commentGroupRate * 10), true);

            // SRC_IN replaces the drawable's colours with the tint but keeps its shape; a filter
            // is set on every named bind, so a reused row takes the tint of its current group.
            if (isBestGroup) {
                colorFilterBest = new PorterDuffColorFilter(getRateColor(true), PorterDuff.Mode.SRC_IN);
                progressBar.getProgressDrawable().setColorFilter(colorFilterBest);
            } else {
                colorFilterNotBest = new PorterDuffColorFilter(getRateColor(false), PorterDuff.Mode.SRC_IN);
                progressBar.getProgressDrawable().setColorFilter(colorFilterNotBest);
            }

        } else {
            hotelRatePoint.setVisibility(View.GONE);
        }
    }

    /**
     * Best groups get voucher_added_button_color and all others dull_blue; the colour is resolved
     * through the activity on each call.
     */
    public final int getRateColor(boolean isBest) {
        return isBest ? activity.getColor(R.color.voucher_added_button_color) : activity.getColor(R.color.dull_blue);
    }
}
