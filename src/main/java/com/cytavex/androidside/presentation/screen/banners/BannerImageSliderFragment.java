/*
 * Shows one banner page. The banner image and the firm logo are loaded from URL templates filled
 * with ids from the Information, and the description text appears only when it has content. The
 * information field must be set before initContent runs, because initContent reads its id,
 * bannerId and description.
 */
package com.cytavex.androidside.presentation.screen.banners;

import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Information;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class BannerImageSliderFragment extends CytavexFragment {

	@BindView(R.id.image)
	public CytavexImageView image;

	@BindView(R.id.firm_logo)
	public CytavexImageView firmLogo;

	@BindView(R.id.banner_text)
	public CytavexTextView text;

	public Information information;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_banner_image_slider;
	}

	@Override
	public void initContent() {
		// Clips the image to its view outline so its corners follow the outline's shape.
		image.setClipToOutline(true);

		ImageLoadHelper.loadImageHighPriority(image, String.valueOf(AppConstants.BANNER_INFO_ICON_URL.replace("{bannerInfoId}", String.valueOf(information.id))));
		ImageLoadHelper.loadImageHighPriority(firmLogo, String.valueOf(AppConstants.BANNER_ID_URL.replace("{bannerId}", String.valueOf(information.bannerId))));
		// A null or empty description sets the text view to GONE, so it takes no layout space.
		if (!TextFormatter.isNullOrEmpty(information.description)) {
			text.setVisibility(View.VISIBLE);
			text.setText(information.description);
		} else text.setVisibility(View.GONE);
	}
}
