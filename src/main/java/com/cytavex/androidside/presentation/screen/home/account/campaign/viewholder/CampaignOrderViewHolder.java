/*
 * Renders one ordered campaign's coupon. The coupon view's text, colours and background depend on
 * whether the order state is ActionPending and whether the code is valid, a shadow view is shown
 * for invalid codes, and an end line shows the formatted coupon expiry or an "ended" text. Taps
 * reach onClickListener, with the adapter position, only for pending, valid coupons.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.campaign.OrderCampaign;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import androidx.core.content.ContextCompat;

import account.campaign.adapter.CampaignOrderAdapter;
import app.ui.base.BindableViewHolder;
import app.util.DateHelper;
import app.util.TextFormatter;

public class CampaignOrderViewHolder extends BindableViewHolder {

    @BindView(R.id.showCouponTextView)
    public CytavexTextView showCoupon;
    @BindView(R.id.orderEndTextView)
    public CytavexTextView orderEnd;
    @BindView(R.id.shadow)
    public View shadow;

    public CampaignOrderAdapter.OnOrderClickListener onClickListener;
    public CytavexActivity activity;

    /**
     * These are matched against campaign.state with equals on the state, so a null state throws
     * during bind.
     */
    public static final String SUCCESS = "Successful";
    public static final String PENDING = "ActionPending";

    public CampaignOrderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object entity) {
        OrderCampaign campaign = (OrderCampaign) entity;

        // The label is set first so that a pending coupon with an invalid code keeps it, because
        // that branch changes only colours and background.
        showCoupon.setText(TextFormatter.translate("campaign_show_coupon_label"));
        // Cases: pending and valid gives a filled green button with the label and no shadow.
        // Pending and invalid gives an outlined button with the label and the shadow shown. Any
        // other state shows the code itself in an outlined button, with the shadow shown only when
        // the code is invalid.
        if (campaign.state.equals(PENDING)) {
            if (campaign.campaignCode.isValid) {
                shadow.setVisibility(View.GONE);
                showCoupon.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_green_button));
                showCoupon.setText(TextFormatter.translate("campaign_show_coupon_label"));
                showCoupon.setTextColor(activity.getColor(R.color.colorWhite));
            } else {
                shadow.setVisibility(View.VISIBLE);
                showCoupon.setTextColor(ContextCompat.getColor(activity, R.color.colorGreen));
                showCoupon.setBackground(activity.getDrawable(R.drawable.background_green_stroke_button));
            }
        } else {
            showCoupon.setText(campaign.campaignCode.code);
            showCoupon.setTextColor(ContextCompat.getColor(activity, R.color.colorGreen));
            showCoupon.setBackground(activity.getDrawable(R.drawable.background_green_stroke_button));
            if (campaign.campaignCode.isValid) {
                shadow.setVisibility(View.GONE);
            } else {
                shadow.setVisibility(View.VISIBLE);
            }
        }

        // The expiry date appears only while the campaign is not passed and a valid date string
        // exists. The date is converted from the "yyyy-MM-dd'T'HH:mm:ss" pattern to day, full
        // month name and year before it goes into the translated format.
        if (!campaign.isPassed) {
            if (!TextUtils.isEmpty(campaign.campaignCode.couponValidDate)) {
                orderEnd.setText(String.format(TextFormatter.translate("campaign_order_code_end_date"), DateHelper.convertDateFormat(campaign.campaignCode.couponValidDate, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy")));
            } else {
                orderEnd.setText(TextFormatter.translate("campaign_order_code_ended"));
            }
        } else {
            orderEnd.setText(TextFormatter.translate("campaign_order_code_ended"));
        }

        // The click rechecks the same pending-and-valid condition used for the filled style, so
        // outlined coupons never report a selection.
        showCoupon.setOnClickListener(view -> {
            if (onClickListener != null) {
                if (campaign.state.equals(PENDING) && campaign.campaignCode.isValid) {
                    onClickListener.onOrderSelected(getAdapterPosition());
                }
            }
        });
    }
}
