/*
 * Loads the session user's campaigns and shows them in a recycler view, with active entries ahead
 * of inactive ones. initContent shows a loading overlay, sends the API request through the view
 * model's service chain, and observes the view model's response and error LiveData. The response
 * observer marks expired campaigns and builds a partner description with a highlighted translated
 * phrase. It then drops incomplete campaigns, sorts both groups and appends placeholder rows in
 * the empty cases. The campaigns list is shared with the adapter and with the click handler, which
 * updates order states in place.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.fragment;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.campaign.Campaign;
import com.cytavex.androidside.domain.entity.campaign.CampaignRequest;
import com.cytavex.androidside.domain.entity.campaign.CampaignResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import androidx.lifecycle.ViewModelProviders;

import api.response.mappers.MiscResponseMapper;
import account.campaign.adapter.UserCampaignsAdapter;
import app.ui.campaign.CampaignViewModel;
import app.ui.campaign.CampaignViewModelFactory;
import app.util.DateHelper;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;
import app.shared.helper.outline.OutlineHelper;
import app.shared.response.error.ResponseErrors;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class UserCampaignsFragment extends CytavexFragment {
    @BindView(R.id.userCampaignsRecyclerView)
    public CytavexRecyclerView userRecyclerView;
    @BindView(R.id.user_campaign_loading_layout)
    public FrameLayout customLoadingLayout;
    public UserCampaignsAdapter adapter;
    /**
     * Shared by both observers and the click handler, whose positions index into it; the observers
     * append to it without clearing it first.
     */
    public List<Campaign> campaigns = new ArrayList<>();

    public CampaignViewModel viewModel;
    @Inject
    public CampaignViewModelFactory viewModelFactory;

    @Override
    public void onSetup() {
        // The view model is scoped to this fragment; initContent dereferences it, so this must run
        // first.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CampaignViewModel.class);
        observeViewModel(viewModel);
    }

    /**
     * Called when the user's campaigns page is shown: records it as the current screen.
     */
    public void onCampaignsOpen() {
        analyticsInterface.setScreenName("My Campaigns");
        session.trackScreenName = "My Campaigns";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_campaigns;
    }

    @Override
    public void initContent() {
        // The overlay stays visible until a response or an error arrives; both observers hide it.
        customLoadingLayout.setVisibility(View.VISIBLE);

        // The adapter starts empty so the list renders immediately behind the loading overlay.
        adapter = new UserCampaignsAdapter(getContext());
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        userRecyclerView.setAdapter(adapter);

        // Without a user email no request is made here, so the overlay goes away only if one of
        // the observers below receives a value.
        if (session.user != null && !TextUtils.isEmpty(session.user.email)) {
            CampaignRequest request = new CampaignRequest();
            request.email = session.user.email;
            CampaignViewModel campaignViewModel = viewModel;
            CompositeDisposable disposables = campaignViewModel.disposables;
            // The request is built from the API service reached through the view model's use case,
            // and each outcome is routed back into the view model's callbacks.
            MiscResponseMapper accountApiService = campaignViewModel.getUserCampaignsUseCase.accountDataRepository.dependency.apiAccountDataStore.accountApiService;
            // Without a connection the request is not sent
            Flowable campaignsSource = accountApiService.networkUtils.isOnline()
                    ? accountApiService.apiService.getUserCampaigns(new CytavexRequestModel<>(request)).flatMap(MiscResponseMapper::mapCampaign) : ResponseErrors.offlineResponse();
            // The network work runs on the io scheduler and results are delivered on the main
            // thread, so the LiveData updates and UI work in the observers run there.
            Flowable scheduledSource = campaignsSource.subscribeOn(Schedulers.io());
            // The subscription goes into the view model's CompositeDisposable, so disposing that
            // container cancels the request.
            disposables.add(scheduledSource.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {
                campaignViewModel.onUserCampaignsSubscribe((Subscription) subscription);
            }).subscribe((Consumer<CampaignResponse>) response -> campaignViewModel.onUserCampaignsLoaded(response), throwable -> campaignViewModel.handleUserCampaignError((Throwable) throwable)));
        }

        viewModel.userCampaings.observe(this, campaignResponse -> {
            customLoadingLayout.setVisibility(View.GONE);

            if (campaignResponse != null && campaignResponse.campaigns != null && !campaignResponse.campaigns.isEmpty()) {
                ArrayList<Campaign> activeList = new ArrayList<>();
                ArrayList<Campaign> inactiveList = new ArrayList<>();
                for (Campaign campaign : campaignResponse.campaigns) {
                    // isPassed changes only when the deactivation time parses; an empty or
                    // unparsable time leaves its previous value.
                    if (!TextUtils.isEmpty(campaign.deactivationTime)) {
                        Date deactivationDate = DateHelper.parseDate(campaign.deactivationTime, "yyyy-MM-dd'T'HH:mm:ss");

                        if (deactivationDate != null && deactivationDate.before(new Date())) {
                            campaign.isPassed = true;
                        } else if (deactivationDate != null) {
                            campaign.isPassed = false;
                        }
                    }

                    // Only campaigns with order campaigns and a non-empty partner description and
                    // title are styled and listed.
                    if (campaign.orderCampaigns != null && !campaign.orderCampaigns.isEmpty() && !TextUtils.isEmpty(campaign.partner.description) && !TextUtils.isEmpty(campaign.partner.title)) {
                        SpannableString spannableString;
                        int startPos = 0;
                        if (!TextUtils.isEmpty(campaign.partner.description)) {
                            spannableString = new SpannableString(campaign.partner.description + " " + TextFormatter.translate("campaign_click_for_condition"));
                            // startPos is the index just past the space, where the translated
                            // phrase begins; with the description "Shop" (4 chars) it is 5.
                            startPos = campaign.partner.description.length() + 1;
                        } else {
                            spannableString = new SpannableString(TextFormatter.translate("campaign_click_for_condition"));
                        }
                        // The highlighted length depends on the language: the last 9 chars for tr,
                        // 12 from startPos for ro and es, and 6 otherwise, so with startPos 5 the
                        // default spans chars 5 to 11. The translated phrase must be at least that
                        // long, or setSpan throws.
                        if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("tr")) {
                            spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 9, spannableString.length(), 0);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length() - 9, spannableString.length(), 0);
                        } else if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("ro")) {
                            spannableString.setSpan(new UnderlineSpan(), startPos, startPos + 12, 0);
                            OutlineHelper.setStyleSpan(Typeface.BOLD, spannableString, startPos, startPos + 12, 0);
                        } else if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("es")) {
                            spannableString.setSpan(new UnderlineSpan(), startPos, startPos + 12, 0);
                            OutlineHelper.setStyleSpan(Typeface.BOLD, spannableString, startPos, startPos + 12, 0);
                        } else {
                            spannableString.setSpan(new UnderlineSpan(), startPos, startPos + 6, 0);
                            OutlineHelper.setStyleSpan(Typeface.BOLD, spannableString, startPos, startPos + 6, 0);
                        }

                        campaign.partner.desc = spannableString;
                        // Grouping uses the isActive flag from the response, not isPassed.
                        if (campaign.isActive) {
                            activeList.add(campaign);
                        } else {
                            inactiveList.add(campaign);
                        }
                    } else {
                        // Incomplete campaigns stay out of both lists and are removed from
                        // campaigns if an earlier emission added them.
                        inactiveList.remove(campaign);
                        activeList.remove(campaign);
                        campaigns.remove(campaign);
                    }
                }

                // Orders by ascending priority. On a tie, a campaign with no deactivation time
                // comes first, then the earlier deactivation date. Unparsable dates count as
                // equal: priorities 1 and 2 put the first one ahead, and two priority-1 campaigns
                // ending on the 5th and the 9th keep that order.
                Collections.sort(activeList, (value1, value2) -> {
                    if (value1.priority > value2.priority) {
                        return 1;
                    } else if (value1.priority < value2.priority) {
                        return -1;
                    } else {
                        if (TextUtils.isEmpty(value1.deactivationTime)) {
                            if (TextUtils.isEmpty(value2.deactivationTime)) {
                                return 0;
                            } else {
                                return -1;
                            }
                        } else if (TextUtils.isEmpty(value2.deactivationTime)) {
                            return 1;
                        } else {
                            Date date1 = DateHelper.parseDate(value1.deactivationTime, "yyyy-MM-dd'T'HH:mm:ss");
                            Date date2 = DateHelper.parseDate(value2.deactivationTime, "yyyy-MM-dd'T'HH:mm:ss");

                            if (date1 != null && date2 != null) {
                                return date1.compareTo(date2);
                            } else {
                                return 0;
                            }
                        }
                    }
                });

                // Same priority and empty-time rules as the active list, but on a tie the later
                // deactivation date comes first, so a campaign ending on the 9th precedes one
                // ending on the 5th.
                Collections.sort(inactiveList, (value1, value2) -> {
                    if (value1.priority > value2.priority) {
                        return 1;
                    } else if (value1.priority < value2.priority) {
                        return -1;
                    } else {
                        if (TextUtils.isEmpty(value1.deactivationTime)) {
                            if (TextUtils.isEmpty(value2.deactivationTime)) {
                                return 0;
                            } else {
                                return -1;
                            }
                        } else if (TextUtils.isEmpty(value2.deactivationTime)) {
                            return 1;
                        } else {
                            Date date1 = DateHelper.parseDate(value1.deactivationTime, "yyyy-MM-dd'T'HH:mm:ss");
                            Date date2 = DateHelper.parseDate(value2.deactivationTime, "yyyy-MM-dd'T'HH:mm:ss");

                            if (date1 != null && date2 != null) {
                                return date2.compareTo(date1);
                            } else {
                                return 0;
                            }
                        }
                    }
                });

                // Active campaigns are appended before inactive ones, giving the adapter a single
                // ordered list.
                if (!activeList.isEmpty()) {
                    campaigns.addAll(activeList);
                }

                if (!inactiveList.isEmpty()) {
                    campaigns.addAll(inactiveList);
                }

                // When only inactive campaigns were found, a placeholder Campaign flagged isEmpty
                // follows them.
                if (activeList.isEmpty() && !inactiveList.isEmpty()) {
                    Campaign campaign = new Campaign();
                    campaign.isEmpty = true;
                    campaigns.add(campaign);
                }

                // A second placeholder case covers a response whose campaigns were all filtered
                // out and nothing was left from earlier.
                if (campaigns.size() == 0) {
                    Campaign campaign = new Campaign();
                    campaign.isEmpty = true;
                    campaigns.add(campaign);
                }
            } else {
                // A null response, a null campaign list or an empty campaign list yields a single
                // placeholder row.
                Campaign campaign = new Campaign();
                campaign.isEmpty = true;
                campaigns.add(campaign);
            }

            // The adapter receives the same list instance, so changes the click handler makes
            // through campaigns are visible to it.
            adapter.items = campaigns;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        });

        // On failure a placeholder row is appended and the loading overlay is hidden.
        viewModel.userCampaignError.observe(this, error -> {
            customLoadingLayout.setVisibility(View.GONE);
            Campaign campaign = new Campaign();
            campaign.isEmpty = true;
            // The placeholder is appended after any rows already in campaigns.
            campaigns.add(campaign);
            adapter.items = campaigns;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        });

        // Installed after the observers; it reads campaigns by adapter position, so it depends on
        // the list the observers built.
        adapter.onClickListener = new CampaignClickHandler();
    }

    /**
     * The rows' click handler: rows reach this fragment's list, view model and adapter through its fragment field.
     */
    public class CampaignClickHandler implements UserCampaignsAdapter.OnCampaignClickListener {
        public final UserCampaignsFragment fragment = UserCampaignsFragment.this;

            /**
             * position and orderPosition must be valid indices into campaigns and that campaign's
             * orderCampaigns. The order's state and code are changed in place, then the nested
             * adapter held by the adapter and the outer adapter are both refreshed.
             */
            public void onOrderCodeReceived(int position, int orderPosition, String campaignCode) {
                campaigns.get(position).orderCampaigns.get(orderPosition).state = "Successful";
                campaigns.get(position).orderCampaigns.get(orderPosition).campaignCode.isValid = true;
                adapter.userCampaignsHolder.adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
    }
}
