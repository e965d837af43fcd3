/*
 * Exposes campaign data and a rendered document to the UI through observable holders. Loading is
 * shown when a subscription starts and hidden when a result or a user-campaign error arrives. Only
 * loadDocument starts a request itself: it chooses the API call or an offline response from a
 * network check, runs on the io scheduler, delivers on the main thread and posts the mapped
 * key-value result. The other public methods take Subscription, list, string, response or
 * Throwable arguments, so they fit as stream callbacks. Campaign errors set a one-shot flag and
 * push a new SkipErrorException into the inherited hasError stream.
 */
package app.ui.campaign;

import android.app.Application;

import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.campaign.AllCampaignResponse;
import com.cytavex.androidside.domain.entity.campaign.CampaignResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.MiscResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.account.CampaignOrderUseCase;
import app.usecase.account.CampaignUseCase;
import app.usecase.account.GetAllCampaignsUseCase;
import app.usecase.account.KeyValueUseCase;
import app.ui.base.ExposedLiveData;
import app.ui.base.SingleEventLiveData;
import app.viewmodel.BaseViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

import java.util.List;

public class CampaignViewModel extends BaseViewModel {
    public final KeyValueUseCase getDocumentUseCase;
    public final CampaignUseCase getUserCampaignsUseCase;
    public final GetAllCampaignsUseCase getAllCampaignsUseCase;
    public final CampaignOrderUseCase getCampaignOrderCodeUseCase;

    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;

    public final ExposedLiveData<KeyValueModel<String>> documentResponse;

    public final ExposedLiveData<CampaignResponse> userCampaings;
    public final ExposedLiveData<List<AllCampaignResponse>> allCampaigns;
    public final ExposedLiveData<String> campaignOrderCode;
    /**
     * One-shot error flags, set only to true, by handleAllCampaignsError and
     * handleUserCampaignError respectively.
     */
    public final SingleEventLiveData<Boolean> allCampaignError;
    public final SingleEventLiveData<Boolean> userCampaignError;

    /**
     * Plain constructor without injection, so the factory supplies every dependency; all result
     * and error holders start empty.
     */
    public CampaignViewModel(Application application,
                             KeyValueUseCase getDocumentUseCase,
                             CampaignUseCase getUserCampaignsUseCase,
                             GetAllCampaignsUseCase getAllCampaignsUseCase,
                             CampaignOrderUseCase getCampaignOrderCodeUseCase,
                             ClickBlockerProvider postExecutionThread,
                             ClickBlockerFactory executionThread) {
        super(application);
        this.getDocumentUseCase = getDocumentUseCase;
        this.getUserCampaignsUseCase = getUserCampaignsUseCase;
        this.getAllCampaignsUseCase = getAllCampaignsUseCase;
        this.getCampaignOrderCodeUseCase = getCampaignOrderCodeUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
        this.documentResponse = new ExposedLiveData<>();
        this.userCampaings = new ExposedLiveData<>();
        this.allCampaigns = new ExposedLiveData<>();
        this.campaignOrderCode = new ExposedLiveData<>();
        this.allCampaignError = new SingleEventLiveData<>();
        this.userCampaignError = new SingleEventLiveData<>();
    }

    public void onDocumentSubscribe(Subscription it) {
        showLoading();
    }

    public void onAllCampaignsSubscribe(Subscription it) {
        showLoading();
    }

    public void onUserCampaignsSubscribe(Subscription it) {
        showLoading();
    }

    /**
     * Acts as a success callback despite the setter name: it ends loading, then posts the code.
     */
    public void setCampaignOrderCode(String orderCode) {
        hideLoading();
        campaignOrderCode.postValue(orderCode);
    }

    public void onAllCampaignsLoaded(List<AllCampaignResponse> response) {
        hideLoading();
        allCampaigns.postValue(response);
    }

    /**
     * The flag is posted before hasError emits, and the Throwable itself is not passed on; a new
     * SkipErrorException is emitted in its place.
     */
    public void handleAllCampaignsError(Throwable t) {
        allCampaignError.postValue(true);
        hasError.onNext(new SkipErrorException());
    }


    /**
     * Same flow for the user-campaign request, with loading hidden between posting the flag and
     * emitting on hasError.
     */
    public void handleUserCampaignError(Throwable t) {
        userCampaignError.postValue(true);
        hideLoading();
        hasError.onNext(new SkipErrorException());

    }

    public void onUserCampaignsLoaded(CampaignResponse response) {
        hideLoading();
        userCampaings.postValue(response);
    }

    /**
     * The id is boxed into the request model, so loadDocument(7) sends a model holding 7, and
     * mapKeyValue turns the reply into the document; isOnline is checked once here, and when false
     * the API is not called.
     */
    public void loadDocument(int id) {
        MiscResponseMapper accountApiService =
                getDocumentUseCase.accountDataRepository.dependency.apiAccountDataStore.accountApiService;
        Flowable documentFlowable = accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.renderDocument(new CytavexRequestModel<>(Integer.valueOf(id)))
                        .flatMap(MiscResponseMapper::mapKeyValue)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // The success lambda hides loading and posts the document inline; errors go to the
        // base-class handleError, not to the campaign error flags.
        disposables.add(documentFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    showLoading();
                })
                .subscribe((Consumer<KeyValueModel>) it -> {
                    hideLoading();
                    documentResponse.postValue(it);
                }, (Consumer<Throwable>) this::handleError));
    }
}
