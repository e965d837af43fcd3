/*
 * Displays a campaign pop-up built from a BusFeature: onCreate puts the feature's name in the
 * title and its description in the body, and the close image dismisses the dialog. feature must be
 * assigned before the dialog is created, because onCreate reads it without a null check.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusFeature;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;

public class GaldaVikCampaignDialog extends BaseDialog {

	@BindView(R.id.campaing_container)
	public LinearLayout campaignContainer;

	@BindView(R.id.title_campaign)
	public CytavexTextView titleText;

	@BindView(R.id.close_popup_dialog)
	public CytavexImageView closeButton;

	@BindView(R.id.content_campaign)
	public CytavexTextView contentText;

	public BusFeature feature;

	public GaldaVikCampaignDialog(Context context) {
		// Uses the CustomStyle theme, unlike the ticket dialogs, which use CytavexDialogTheme.
		super(context, R.style.CustomStyle);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_campaign_dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleText.setText(feature.name);
		contentText.setText(feature.description);
		closeButton.setOnClickListener(view -> dismiss());
	}
}
