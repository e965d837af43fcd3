/*
 * Binds a GaldaVikCampaignDialog to its layout. The constructor finds the container, title, close
 * image and content views by id under source and assigns them to the dialog's fields; each lookup
 * throws if its id is missing or has another type. unbind nulls the target and those four fields.
 * A second unbind throws, because the target is already cleared.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class GaldaVikCampaignDialog_ViewBinding implements Unbinder {
	public GaldaVikCampaignDialog target;

	public GaldaVikCampaignDialog_ViewBinding(GaldaVikCampaignDialog target, View source) {
		this.target = target;

		target.campaignContainer = Utils.findRequiredViewAsType(source, R.id.campaing_container, "field 'campaignContainer'", LinearLayout.class);
		target.titleText = Utils.findRequiredViewAsType(source, R.id.title_campaign, "field 'titleText'", CytavexTextView.class);
		target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_popup_dialog, "field 'closeButton'", CytavexImageView.class);
		target.contentText = Utils.findRequiredViewAsType(source, R.id.content_campaign, "field 'contentText'", CytavexTextView.class);
	}

	@Override
	public void unbind() {
		GaldaVikCampaignDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.campaignContainer = null;
		target.titleText = null;
		target.closeButton = null;
		target.contentText = null;
	}
}
