/*
 * Assigns the coupon text, end-date text and shadow views to the order holder's fields. unbind
 * nulls them and may be called only once.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class CampaignOrderViewHolder_ViewBinding implements Unbinder {
    public CampaignOrderViewHolder target;

    public CampaignOrderViewHolder_ViewBinding(CampaignOrderViewHolder target, View source) {
        this.target = target;

        target.showCoupon = Utils.findRequiredViewAsType(source, R.id.showCouponTextView, "field 'showCoupon'", CytavexTextView.class);
        target.orderEnd = Utils.findRequiredViewAsType(source, R.id.orderEndTextView, "field 'orderEnd'", CytavexTextView.class);
        // The shadow uses findRequiredView without a type, since the holder keeps it as a plain
        // View.
        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    }

    @Override
    public void unbind() {
        CampaignOrderViewHolder target = this.target;
        // The target is cleared before the fields, so repeated unbind calls throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.showCoupon = null;
        target.orderEnd = null;
        target.shadow = null;
    }
}
