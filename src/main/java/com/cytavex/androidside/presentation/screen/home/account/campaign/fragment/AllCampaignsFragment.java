/*
 * Shows the list of all campaigns, filtered and sorted for display, with a login overlay for
 * signed-out users. onSetup builds the view model from the injected factory. initContent then sets
 * up the texts and an empty adapter, starts the campaign request through the view model's API
 * service, and observes the view model's result and error LiveData to refill the shared campaigns
 * list. A placeholder entry flagged isEmpty takes the list's place whenever there is nothing to
 * show. Campaign clicks get a listener only once the session reports a logged-in user.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.campaign.AllCampaignResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import api.response.mappers.MiscResponseMapper;
import app.shared.response.error.ResponseErrors;
import account.campaign.adapter.AllCampaignsAdapter;
import account.campaign.listener.AllCampaignsClickListener;
import app.ui.campaign.CampaignViewModel;
import app.ui.campaign.CampaignViewModelFactory;
import app.util.DateHelper;
import app.util.TextFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class AllCampaignsFragment extends CytavexFragment {

    @Inject
    public CampaignViewModelFactory viewModelFactory;
    public CampaignViewModel viewModel;

    //Ui
    @BindView(R.id.container_all_campaign)
    public FrameLayout containerAllCampaign;
    @BindView(R.id.allCampaignsRecyclerView)
    public CytavexRecyclerView allRecyclerView;
    @BindView(R.id.login_container)
    public ConstraintLayout loginContainer;
    @BindView(R.id.title_not_login_dialog)
    public CytavexTextView titleNotLoginDialogTextView;
    @BindView(R.id.button_not_login_dialog)
    public CytavexButton buttonNotLoginDialog;
    @BindView(R.id.emptyDescription)
    public CytavexTextView emptyDescriptionTextView;
    @BindView(R.id.emptyButton)
    public CytavexButton emptyButton;

    // Members
    public boolean setLogin;
    public AllCampaignsAdapter campaignsAdapter;
    /**
     * This list is reused across emissions and handed to the adapter as its item list, so clearing
     * it also empties the adapter's items until the next notify.
     */
    public List<AllCampaignResponse> campaigns = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_all_campaigns;
    }

    @Override
    public void onSetup() {
        // initContent reads viewModel directly, so this must run before it. Scoping to this
        // fragment gives each fragment instance its own view model.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CampaignViewModel.class);
        observeViewModel(viewModel);

    }

    @SuppressLint("Range")
    @Override
    public void initContent() {

        presenterHandler.hide();

        titleNotLoginDialogTextView.setText(TextFormatter.translate("main_account_title"));
        buttonNotLoginDialog.setText(TextFormatter.translate("title_login_as_a_member"));
        emptyDescriptionTextView.setText(TextFormatter.translate("campaign_empty_description_text"));
        emptyButton.setText(TextFormatter.translate("campaign_empty_button_text"));

        campaignsAdapter = new AllCampaignsAdapter(getContext());
        campaignsAdapter.items = new ArrayList<>();
        campaignsAdapter.notifyDataSetChanged();
        allRecyclerView.setAdapter(campaignsAdapter);

        // load all campaigns, failing at once when there is no network
        CampaignViewModel campaignViewModel = viewModel;
        // The request is built here from the view model's nested repository and API service
        // instead of through a view model method; mapItemList turns the response into a list.
        MiscResponseMapper accountApiService = campaignViewModel.getAllCampaignsUseCase.accountDataRepository.dependency.apiAccountDataStore.accountApiService;
        Flowable campaignsSingle = accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.getAllCampaigns(new CytavexRequestModel<>(null)).flatMap(MiscResponseMapper::mapItemList)
                : ResponseErrors.offlineResponse();
        // The work runs on the IO scheduler and results come back on the main thread. The
        // disposable goes into the view model's disposables, not the fragment's. Subscription,
        // success and failure are all handed to the view model's callbacks.
        campaignViewModel.disposables.add(campaignsSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> campaignViewModel.onAllCampaignsSubscribe((Subscription) subscription))
                .subscribe((Consumer<List<AllCampaignResponse>>) list -> campaignViewModel.onAllCampaignsLoaded(list),
                        throwable -> campaignViewModel.handleAllCampaignsError((Throwable) throwable)));

        // Every emission rebuilds campaigns from scratch, and a null or empty result goes straight
        // to the single placeholder entry.
        viewModel.allCampaigns.observe(this, userCampaignsResponses -> {
            campaigns.clear();
            if(userCampaignsResponses != null && userCampaignsResponses.size() != 0) {
                for (AllCampaignResponse response : userCampaignsResponses) {
                    Date parseDate = null;
                    if(!TextUtils.isEmpty(response.deactivationTime)) {
                        parseDate = DateHelper.parseDate(response.deactivationTime, "yyyy-MM-dd'T'HH:mm:ss");
                    }
                    // A campaign is kept when it has no deactivation time, when its time cannot be
                    // parsed, or when that time lies in the future, and also only when it is not
                    // hidden and its status is nonzero. For example, a campaign that ended
                    // yesterday, or one with status 0, is dropped.
                    if((TextUtils.isEmpty(response.deactivationTime) || parseDate == null || parseDate.after(new Date())) && !response.isHidden && response.status != 0) {
                        campaigns.add(response);
                    }
                    if(response.isHidden){
                        campaigns.remove(response);
                    }
                }
                // If filtering removed everything, one placeholder entry marks the list as empty
                // instead.
                if (campaigns.size() == 0){
                    AllCampaignResponse responseNoCampaign = new AllCampaignResponse();
                    responseNoCampaign.isEmpty = true;
                    campaigns.add(responseNoCampaign);
                }
                // Entries without a deactivation time sort first, then later deactivation dates
                // come before earlier ones, because o2Date.compareTo(o1Date) is positive when o2
                // is later. A campaign ending in two months therefore sorts above one ending next
                // week. Pairs where either date fails to parse compare as equal.
                Collections.sort(campaigns, (o1, o2) -> {
                    int state = 0;
                    if(TextUtils.isEmpty(o1.deactivationTime)){
                        if(TextUtils.isEmpty(o2.deactivationTime))
                            state = 0;
                        else
                            state = -1;
                    }
                    else if (TextUtils.isEmpty(o2.deactivationTime))
                        state = 1;
                    else {
                        Date o1Date = DateHelper.parseDate(o1.deactivationTime, "yyyy-MM-dd'T'HH:mm:ss");
                        Date o2Date = DateHelper.parseDate(o2.deactivationTime, "yyyy-MM-dd'T'HH:mm:ss");

                        if (o1Date != null && o2Date != null) {
                            state = o2Date.compareTo(o1Date);
                        }
                    }
                    return state;
                });
            } else {
                AllCampaignResponse response = new AllCampaignResponse();
                response.isEmpty = true;
                campaigns.add(response);
            }

            campaignsAdapter.items = campaigns;
            campaignsAdapter.notifyDataSetChanged();
            campaignsAdapter.notifyDataSetChanged();
        });

        // Any load error replaces the list with the single placeholder entry, the same state as an
        // empty result.
        viewModel.allCampaignError.observe(this, t -> {
            campaigns.clear();
            AllCampaignResponse response = new AllCampaignResponse();
            response.isEmpty = true;
            campaigns.add(response);
            campaignsAdapter.items = campaigns;
            campaignsAdapter.notifyDataSetChanged();
            campaignsAdapter.notifyDataSetChanged();
        });

        // While setLogin is false, the fragment follows the session's login state for as long as
        // its own disposables live.
        if(!setLogin){
            Disposable disposable = session.listenIsLogin().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(is -> {
                        if(!is){
                            // Signed-out users see the login overlay with its background at alpha
                            // 128, about half of the 0–255 range, so the list shows through.
                            loginContainer.getBackground().setAlpha(128);
                            loginContainer.setVisibility(View.VISIBLE);
                        } else{
                            loginContainer.setVisibility(View.GONE);
                            // The click listener is installed only in the logged-in branch, so
                            // campaign taps are handled only after login.
                            campaignsAdapter.onClickListener = new AllCampaignsClickListener(this);
                        }
                    }, Throwable::printStackTrace);
            disposables.add(disposable);
        }

    }
}
