/*
 * Shows one bus feature as a colored badge with an icon, and opens a campaign dialog for that
 * feature when tapped. The constructor binds the views and reads the feature image URL template
 * from the session parameters. bind then applies the feature's name, colors and icon.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusFeature;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.shared.common.GaldaVikCampaignDialog;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class BusFeaturesBadgeViewHolder extends BindableViewHolder {

    @BindView(R.id.item_badge_layout)
    public LinearLayout badgeLayout;
    @BindView(R.id.item_badge_title_textView)
    public CytavexTextView badgeTitleTextView;
    @BindView(R.id.item_badge_imageView)
    public CytavexImageView badgeImageView;

    /**
     * URL pattern whose "{id}" placeholder is filled for each feature in bind.
     */
    public String imageUrlTemplate;
    
    public BusFeaturesBadgeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The item view's context must be an CytavexActivity, otherwise the cast throws. The image
        // URL template is read once per holder.
        this.imageUrlTemplate = ((CytavexActivity) itemView.getContext()).session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.FEATURE);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void bind(Object data) {

        // data must be a BusFeature, otherwise the cast throws.
        BusFeature feature = (BusFeature)data;

        badgeTitleTextView.setText(TextFormatter.translate("journey_list_easy_commerce_label"));

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown color string.
        int txtColor = Color.parseColor(feature.foreColor);
        int backColor = Color.parseColor(feature.backColor);

        badgeTitleTextView.setText(feature.name);
        badgeTitleTextView.setTextColor(txtColor);
        // The background color is applied as a tint, so the layout keeps its own background shape
        // and only its color changes.
        ViewCompat.setBackgroundTintList(badgeLayout, ColorStateList.valueOf(backColor));

        // For a feature with id 12, the placeholder becomes "12-promoted".
        ImageLoadHelper.loadImage(badgeImageView, imageUrlTemplate.replace("{id}", feature.id + "-promoted"));
        // The icon is tinted with the text color so the two match.
        badgeImageView.setSupportImageTintList(ColorStateList.valueOf(txtColor));

        // Each tap creates a new dialog for the feature bound here; it closes on back or on a
        // touch outside.
        badgeLayout.setOnClickListener( view -> {

            GaldaVikCampaignDialog dialog = new GaldaVikCampaignDialog((CytavexActivity) itemView.getContext());
            dialog.feature = feature;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });

    }
}
