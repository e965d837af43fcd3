/*
 * Shows one campaign row: the partner logo, title and description, plus a nested list of order
 * coupons. bind fills the views, filters and sorts campaign.orderCampaigns in place, builds a
 * fresh CampaignOrderAdapter for them and wires three click handlers. Each handler casts
 * onClickListener to UserCampaignsFragment.CampaignClickHandler and reads the fragment's campaigns
 * list at getAdapterPosition, so that list must match the outer adapter's order. A coupon tap
 * requests its order code through the view model's API service and waits on the view model's
 * campaignOrderCode LiveData before calling onOrderCodeReceived. The static
 * pendingOrderCodeObserver is shared by every holder, so a new tap replaces the previous waiting
 * observer.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.campaign.Campaign;
import com.cytavex.androidside.domain.entity.campaign.CampaignOrderRequest;
import com.cytavex.androidside.domain.entity.campaign.OrderCampaign;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.BannerWebDialogFragment;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.UserCampaignsFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import api.response.mappers.MiscResponseMapper;
import app.ui.base.BindableViewHolder;
import app.common.AppConstants;
import account.campaign.adapter.CampaignOrderAdapter;
import account.campaign.adapter.UserCampaignsAdapter;
import app.ui.campaign.CampaignViewModel;
import app.util.DateHelper;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;
import app.shared.helper.outline.OutlineHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class UserCampaignsViewHolder extends BindableViewHolder {


    @BindView(R.id.partnerImageView)
    public CytavexImageView partnerImageView;

    @BindView(R.id.campaignTitleTextview)
    public CytavexTextView campaignTitle;

    @BindView(R.id.campaignDetailTextview)
    public CytavexTextView campaignDetail;


    @BindView(R.id.campaignDetailContainer)
    public ConstraintLayout detailContainer;

    @BindView(R.id.campaingOrderRecyclerView)
    public CytavexRecyclerView recyclerView;

    @BindView(R.id.couponDetailTextview)
    public CytavexTextView couponDetailTextView;

    /**
     * Replaced on every bind that has at least one order, so it always reflects the last campaign
     * bound to this holder.
     */
    public CampaignOrderAdapter adapter;

    public CytavexActivity activity;

    /**
     * Every handler in bind casts this to UserCampaignsFragment.CampaignClickHandler, so any other
     * implementation fails with a ClassCastException on click.
     */
    public UserCampaignsAdapter.OnCampaignClickListener onClickListener;

    /**
     * Static, so it belongs to the class rather than one row: only the observer from the latest
     * coupon tap stays registered, whichever holder it came from.
     */
    private static Observer<String> pendingOrderCodeObserver;


    public UserCampaignsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
        // The view's context must be an CytavexActivity; any other host fails here with a
        // ClassCastException.
        this.activity =  (CytavexActivity) view.getContext();
    }

    @Override
    public void bind(Object data) {
        // The adapter must pass a Campaign with a non-null partner; otherwise the cast or the
        // following dereferences throw.
        final Campaign campaign = (Campaign) data;

        couponDetailTextView.setText(TextFormatter.translate("campaign_cupoun_detail_title"));
        ImageLoadHelper.loadImageHighPriority(partnerImageView, campaign.partner.logo);
        campaignTitle.setText(campaign.partner.title);
        campaignDetail.setText(campaign.partner.desc);
        campaignDetail.setOnClickListener(view -> {
            if (onClickListener != null) {
                int adapterPosition = getAdapterPosition();
                UserCampaignsFragment.CampaignClickHandler listener = (UserCampaignsFragment.CampaignClickHandler) onClickListener;
                // Show the partner's content in a web dialog when there is any
                if (!TextUtils.isEmpty(listener.fragment.campaigns.get(adapterPosition).partner.content)) {
                    UserCampaignsFragment fragment = listener.fragment;
                    String content = fragment.campaigns.get(adapterPosition).partner.content;
                    String title = listener.fragment.campaigns.get(adapterPosition).partner.title;
                    BannerWebDialogFragment dialog = new BannerWebDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.WEB_VIEW_SOURCE, content);
                    bundle.putString("title", title);
                    // The dialog shows inline rather than full screen and reuses the fragment's
                    // session object.
                    dialog.isFullScreen = false;
                    dialog.session = fragment.session;
                    dialog.setArguments(bundle);
                    dialog.show(fragment.getFragmentManager(), dialog.getTag());
                }
            }
        });



        // A null or empty order list hides the whole detail section and skips building the nested
        // adapter.
        if (campaign.orderCampaigns != null && !campaign.orderCampaigns.isEmpty()) {
            final List<OrderCampaign> tempOrderCampaigns = new ArrayList<>();

            for (OrderCampaign orderCampaign : campaign.orderCampaigns) {

                // Every order, kept or not, takes the parent campaign's isPassed flag before
                // filtering.
                orderCampaign.isPassed = campaign.isPassed;
                if (orderCampaign.campaignCode != null) {
                    tempOrderCampaigns.add(orderCampaign);
                }

            }

            // The list is rewritten in place, so the Campaign held elsewhere also loses its orders
            // with a null campaignCode; the comparator below relies on that, since it dereferences
            // campaignCode without a check.
            campaign.orderCampaigns.clear();
            campaign.orderCampaigns.addAll(tempOrderCampaigns);
            // Orders with an empty couponValidDate come first, then the rest by ascending date.
            // Example: lhs empty and rhs set returns -1, both empty returns 0, and two parsed
            // dates compare by time. If either date fails to parse, the pair counts as equal.
            Collections.sort(campaign.orderCampaigns, (lhs, rhs) -> {
                if (TextUtils.isEmpty(lhs.campaignCode.couponValidDate))
                    return !TextUtils.isEmpty(rhs.campaignCode.couponValidDate) ? -1 : 0;

                if (TextUtils.isEmpty(rhs.campaignCode.couponValidDate))
                    return 1;

                Date date1 = DateHelper.parseDate(lhs.campaignCode.couponValidDate, "yyyy-MM-dd'T'HH:mm:ss");
                Date date2 = DateHelper.parseDate(rhs.campaignCode.couponValidDate, "yyyy-MM-dd'T'HH:mm:ss");
                if (date1 != null && date2 != null)
                    return date1.compareTo(date2);

                return 0;
            });

            adapter = new CampaignOrderAdapter(activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter.items = campaign.orderCampaigns;
            adapter.notifyDataSetChanged();

            // position is the tapped coupon's index in the nested list, while adapterPosition is
            // the outer campaign row; together they pick partnerId and orderId for the request.
            adapter.onClickListener = position -> {
                if (onClickListener != null) {
                    int adapterPosition = getAdapterPosition();
                    UserCampaignsFragment.CampaignClickHandler listener = (UserCampaignsFragment.CampaignClickHandler) onClickListener;
                    CampaignOrderRequest request = new CampaignOrderRequest();
                    request.partnerId = listener.fragment.campaigns.get(adapterPosition).partner.id;
                    request.orderId = listener.fragment.campaigns.get(adapterPosition).orderCampaigns.get(position).orderId;
                    CampaignViewModel viewModel = listener.fragment.viewModel;
                    CompositeDisposable disposables = viewModel.disposables;
                    MiscResponseMapper accountApiService = viewModel.getCampaignOrderCodeUseCase.accountDataRepository.dependency.apiAccountDataStore.accountApiService;
                    // Request the order code only when the network is available
                    Flowable observable = accountApiService.networkUtils.isOnline()
                            ? accountApiService.apiService.getOrderCampaignCode(new CytavexRequestModel<>(request)).flatMap(MiscResponseMapper::mapString)
                            : OutlineHelper.offlineResult();
                    // The request runs on the io scheduler and delivers on the main thread.
                    // Subscribing shows the loading state, a code is pushed into the view model's
                    // campaignOrderCode, and an error goes to handleError. The subscription joins
                    // the view model's disposables, so disposing those cancels it.
                    Flowable scheduled = observable.subscribeOn(Schedulers.io());
                    disposables.add(scheduled.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {
                        viewModel.showLoading();
                    }).subscribe((Consumer<String>) code -> viewModel.setCampaignOrderCode(code), throwable -> viewModel.handleError((Throwable) throwable)));
                    UserCampaignsFragment fragment = listener.fragment;
                    // Drops the observer left by an earlier tap so an older tap cannot also
                    // receive this code.
                    if (pendingOrderCodeObserver != null) {
                        fragment.viewModel.campaignOrderCode.removeObserver(pendingOrderCodeObserver);
                    }
                    // LiveData hands an existing value to a new observer once the owner is active,
                    // so when a code is already stored the first callback is that stale value and
                    // is skipped. The one-element array lets the anonymous observer change the
                    // flag.
                    final boolean[] skipCurrent = {fragment.viewModel.campaignOrderCode.getValue() != null};
                    pendingOrderCodeObserver = new Observer<String>() {
                        @Override
                        public void onChanged(String code) {
                            if (skipCurrent[0]) {
                                skipCurrent[0] = false;
                                return;
                            }
                            // The observer is one-shot: after the first fresh code it unregisters
                            // itself and clears the shared reference.
                            fragment.viewModel.campaignOrderCode.removeObserver(this);
                            pendingOrderCodeObserver = null;
                            listener.onOrderCodeReceived(adapterPosition, position, code);
                        }
                    };
                    // Tied to the fragment's lifecycle, so callbacks arrive only while the
                    // fragment is started and stop when it is destroyed.
                    fragment.viewModel.campaignOrderCode.observe(fragment, pendingOrderCodeObserver);
                }
            };
            recyclerView.setAdapter(adapter);
            detailContainer.setVisibility(View.VISIBLE);

        } else {
            detailContainer.setVisibility(View.GONE);
        }


        // Tapping the section flips the campaign's isShowed flag and refreshes the whole outer
        // list rather than only this row.
        detailContainer.setOnClickListener(view -> {
            if (onClickListener != null) {
                int adapterPosition = getAdapterPosition();
                UserCampaignsFragment.CampaignClickHandler listener = (UserCampaignsFragment.CampaignClickHandler) onClickListener;
                listener.fragment.campaigns.get(adapterPosition).isShowed = !listener.fragment.campaigns.get(adapterPosition).isShowed;
                listener.fragment.adapter.notifyDataSetChanged();
            }
        });
    }
}
