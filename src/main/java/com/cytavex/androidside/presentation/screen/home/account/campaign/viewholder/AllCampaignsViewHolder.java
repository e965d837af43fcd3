/*
 * Fills one campaign row: it loads the partner logo from a URL template kept in the activity's
 * session parameters, sets the title, and builds a detail text that ends with a translated "click
 * for conditions" phrase, part of which is underlined and bolded according to the selected
 * language. Tapping the detail text opens a non-fullscreen web dialog with the campaign's content
 * and name, taken from the fragment reached through the click listener at the row's adapter
 * position. The activity is captured once in the constructor. The adapter must set onClickListener
 * for taps to do anything.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.campaign.AllCampaignResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.BannerWebDialogFragment;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.AllCampaignsFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import account.campaign.adapter.AllCampaignsAdapter;
import account.campaign.listener.AllCampaignsClickListener;
import app.ui.base.BindableViewHolder;
import app.util.ImageLoadHelper;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;

public class AllCampaignsViewHolder extends BindableViewHolder {

    @BindView(R.id.partnerImageView)
    public CytavexImageView partnerImageView;
    @BindView(R.id.campaignTitleTextview)
    public CytavexTextView campaignTitle;
    @BindView(R.id.campaignDetailTextview)
    public CytavexTextView campaignDetail;

    public CytavexActivity activity;
    /**
     * Set from outside the holder; while null, taps on the detail text do nothing. The click
     * handler casts it to AllCampaignsClickListener to reach the fragment, so any other
     * implementation makes the tap throw ClassCastException.
     */
    public AllCampaignsAdapter.OnAllCampaignClickListener onClickListener;

    public AllCampaignsViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The view's context must be an CytavexActivity or this cast throws; bind later reads the
        // activity's session and selected language.
        activity = (CytavexActivity) view.getContext();

    }

    @Override
    public void bind(Object entity) {
        AllCampaignResponse campaign = (AllCampaignResponse) entity;

        // The image parameter is a URL template. The {id} placeholder is replaced by the campaign
        // id, so for id 42 every "{id}" becomes "42". A missing parameter makes url null, and
        // replace then throws.
        String url = activity.session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.CAMPAIGN_LOGO);
        ImageLoadHelper.loadImageHighPriority(partnerImageView, url.replace("{id}", String.valueOf(campaign.id)));

        campaignTitle.setText(campaign.name);
        SpannableString linkSpannableString;
        // Offset where the translated phrase starts in the combined text. It stays 0 when there is
        // no description, because the phrase is then the whole text.
        int start = 0;
        if (!TextUtils.isEmpty(campaign.description)) {
            linkSpannableString = new SpannableString(campaign.description + " " + TextFormatter.translate("campaign_click_for_condition"));
            // The +1 skips the joining space. For a description "Win" (length 3), start is 4, the
            // first character of the phrase.
            start = campaign.description.length() + 1;
        } else {
            linkSpannableString = new SpannableString(TextFormatter.translate("campaign_click_for_condition"));
        }
        // The highlighted range is a fixed character count for each language. Turkish marks the
        // last 9 characters, Romanian and Spanish the first 12 of the phrase, and every other
        // language the first 6. The text must be at least that long, or setSpan rejects the range.
        if (LocaleContextWrapper.getSelectedLanguage(activity).equals("tr")) {
            // Worked case: a 30-character text in Turkish gets both spans over offsets 21 to 30.
            linkSpannableString.setSpan(new UnderlineSpan(), linkSpannableString.length() - 9, linkSpannableString.length(), 0);
            linkSpannableString.setSpan(new StyleSpan(Typeface.BOLD), linkSpannableString.length() - 9, linkSpannableString.length(), 0);
        } else if (LocaleContextWrapper.getSelectedLanguage(activity).equals("ro")) {
            linkSpannableString.setSpan(new UnderlineSpan(), start, start + 12, 0);
            linkSpannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 12, 0);
        } else if (LocaleContextWrapper.getSelectedLanguage(activity).equals("es")) {
            linkSpannableString.setSpan(new UnderlineSpan(), start, start + 12, 0);
            linkSpannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 12, 0);
        } else {
            linkSpannableString.setSpan(new UnderlineSpan(), start, start + 6, 0);
            linkSpannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 6, 0);
        }
        campaignDetail.setText(linkSpannableString);

        // The listener field is read at tap time, not at bind time, so a listener assigned after
        // bind still receives the tap.
        campaignDetail.setOnClickListener(view -> {
            AllCampaignsAdapter.OnAllCampaignClickListener onClickListener = this.onClickListener;
            if (onClickListener != null) {
                int adapterPosition = getAdapterPosition();
                // A negative position means the holder no longer maps to an adapter item, so the
                // tap is ignored instead of indexing the list with -1.
                if (adapterPosition < 0) return;
                AllCampaignsClickListener clickListener = (AllCampaignsClickListener) onClickListener;
                AllCampaignsFragment campaignsFragment = clickListener.fragment;
                // Content and name come from the fragment's campaigns list at this position, not
                // from the bound entity, so that list must stay in the adapter's order.
                String content = campaignsFragment.campaigns.get(adapterPosition).content;
                String name = clickListener.fragment.campaigns.get(adapterPosition).name;
                BannerWebDialogFragment fragment = new BannerWebDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString(app.common.AppConstants.WEB_VIEW_SOURCE, content);
                bundle.putString("title", name);
                // The dialog shares the fragment's session. It receives the content under
                // WEB_VIEW_SOURCE and the campaign name under "title".
                fragment.isFullScreen = false;
                fragment.session = campaignsFragment.session;
                fragment.setArguments(bundle);
                fragment.show(campaignsFragment.getFragmentManager(), fragment.getTag());
            }
        });
    }
}
