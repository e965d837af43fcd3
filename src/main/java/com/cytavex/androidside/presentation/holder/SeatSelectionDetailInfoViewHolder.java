package com.cytavex.androidside.presentation.holder;

import android.view.View;

import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.quameren.quarotia.R;

import app.model.order.GaldaVikInfo;
import app.ui.base.BindableViewHolder;
import app.util.ImageLoadHelper;

/**
 * A row of the seat-selection detail sheet: one stop of the journey by its name, or one bus
 * feature with its icon, name and description.
 */
public class SeatSelectionDetailInfoViewHolder extends BindableViewHolder<GaldaVikInfo> {

    public final CytavexImageView iconImageView;
    public final CytavexTextView titleTextView;
    public final CytavexTextView descriptionTextView;

    public SeatSelectionDetailInfoViewHolder(View itemView) {
        super(itemView);
        iconImageView = itemView.findViewById(R.id.detail_info_imageView);
        titleTextView = itemView.findViewById(R.id.detail_info_title_textView);
        descriptionTextView = itemView.findViewById(R.id.detail_info_description_textView);
    }

    @Override
    public void bind(GaldaVikInfo item) {
        if (item.journeyStop != null) {
            iconImageView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.GONE);
            titleTextView.setText(item.journeyStop.name);
        } else {
            // The feature image URL holds "{id}" in place of the feature's id.
            iconImageView.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(item.busFeature.id, item.busFeatureIconUrl, "{id}", iconImageView);
            titleTextView.setText(item.busFeature.name);
            descriptionTextView.setText(item.busFeature.description);
            descriptionTextView.setVisibility(item.busFeature.description == null ? View.GONE : View.VISIBLE);
        }
    }
}
