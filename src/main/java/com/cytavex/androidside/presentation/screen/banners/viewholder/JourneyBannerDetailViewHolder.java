/*
 * Renders one banner in a horizontal row. It loads the banner icon by banner id, fills in the
 * title and button text, and shows the selected overlay only when banner.isSelected is true.
 * Clicks on the row go to bannerClickListener, which is read at click time, so it can be assigned
 * after bind.
 */
package com.cytavex.androidside.presentation.screen.banners.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Banner;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.di.banners.adapter.JourneyBannerDetailAdapter;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class JourneyBannerDetailViewHolder extends BindableViewHolder {
	@BindView(R.id.banner_layout)
	public LinearLayout layout;

	@BindView(R.id.banner_image)
	public CytavexImageView img;

	@BindView(R.id.banner_text)
	public CytavexTextView bannerTitle;

	@BindView(R.id.banner_button_text)
	public CytavexTextView bannerBtn;

	@BindView(R.id.bannerSelected)
	public View bannerSelectedView;

	@BindView(R.id.transparency)
	public View transparency;

	public JourneyBannerDetailAdapter.BannerDetailClickListener bannerClickListener;

	public String bannerIconUrl;

	public JourneyBannerDetailViewHolder(View itemView) {
		super(itemView);
		// Binds the @BindView fields at construction, so bind can use them right away.
		ButterKnife.bind(this, itemView);
		CytavexActivity activity = (CytavexActivity) itemView.getContext();
	}


	@Override
	public void bind(Object item) {
		// The item must be a Banner; any other type throws ClassCastException.
		Banner banner = (Banner) item;

		bannerBtn.setText(TextFormatter.translate("list_journeys"));
		bannerIconUrl = AppConstants.BANNER_ICON_URL;
		// For a banner with id 42, "{bannerId}" in the template becomes "42".
		ImageLoadHelper.loadImageHighPriority(img, bannerIconUrl.replace("{bannerId}", String.valueOf(banner.id)));
		bannerTitle.setText(banner.description);
		bannerBtn.setText(banner.buttonText);


		// if this banner is selected, show the transparency overlay.
		if (banner.isSelected) {
			transparency.setVisibility(View.VISIBLE);
			bannerSelectedView.setVisibility(View.VISIBLE);
		} else {
			// Both views are reset explicitly, because a recycled holder may still show the
			// selected state of a banner it displayed earlier.
			transparency.setVisibility(View.GONE);
			bannerSelectedView.setVisibility(View.GONE);
		}

		// Each bind replaces the click listener, so a recycled holder reports the banner it was
		// last bound to.
		layout.setOnClickListener(view -> {
			if (bannerClickListener != null) bannerClickListener.onBannerDetailClick(banner);
		});
	}
}
