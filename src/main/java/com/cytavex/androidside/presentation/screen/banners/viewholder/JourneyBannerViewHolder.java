/*
 * Renders one banner group: a title taken from the group name, an icon loaded by group id, and a
 * nested horizontal list of the group's banners. A click on a nested banner goes up to
 * bannerClickListener together with this holder's adapter position. The divider is hidden only on
 * the row whose position equals session.bannerSize minus one, so bannerSize must match the outer
 * list's item count.
 */
package com.cytavex.androidside.presentation.screen.banners.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BannerResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.di.banners.adapter.JourneyBannerAdapter;
import app.di.banners.adapter.JourneyBannerDetailAdapter;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class JourneyBannerViewHolder extends BindableViewHolder {

	@BindView(R.id.item_banner_layout)
	public LinearLayout bannerLayout;

	@BindView(R.id.item_banner_imageView)
	public CytavexImageView img;

	@BindView(R.id.item_banner_title_textView)
	public CytavexTextView title;

	@BindView(R.id.bus_journey_item_recyclerview)
	public CytavexRecyclerView recyclerView;

	@BindView(R.id.bus_journey_banner_divider)
	public View divider;

	public JourneyBannerAdapter.BannerClickListener bannerClickListener;

	public JourneyBannerDetailAdapter bannerAdapter;

	public String bannerGroupIconUrl;

	public CytavexActivity activity;


	public JourneyBannerViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
		// The context must be a CytavexActivity; bind uses it for the nested adapter, the layout
		// manager and the session.
		activity = (CytavexActivity) view.getContext();
	}

	@Override
	public void bind(Object item) {
		BannerResponse bannerResponse = (BannerResponse) item;

		title.setText(TextFormatter.translate("journey_list_easy_commerce_label"));
		title.setText(bannerResponse.name);


		bannerGroupIconUrl = AppConstants.BANNER_GROUP_ICON_URL;
		ImageLoadHelper.loadImage(img, bannerGroupIconUrl.replace("{bannerGroupId}", String.valueOf(bannerResponse.id)));

		// A new adapter and a new layout manager are built on every bind, so a recycled holder
		// keeps no banners from the group it showed before.
		bannerAdapter = new JourneyBannerDetailAdapter(activity);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
		bannerAdapter.items = bannerResponse.banners;
		bannerAdapter.notifyDataSetChanged();
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(bannerAdapter);

		// getAdapterPosition is read when the click happens, not at bind time. It gives the
		// holder's current position, or -1 if the holder has no position.
		bannerAdapter.bannerClickListener = (clickedBanner) -> {
			if (bannerClickListener != null)
				bannerClickListener.onBannerClick(clickedBanner, getAdapterPosition());

		};


		// With bannerSize 3, the row at position 2 hides the divider, while positions 0 and 1 show
		// it.
		if (getAdapterPosition() == activity.session.bannerSize - 1) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
	}

}
