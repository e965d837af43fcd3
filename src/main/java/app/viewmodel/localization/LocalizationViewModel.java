/*
 * Loads localization texts and reports event, seat and banner selection results through live data.
 * loadLocalizationText builds its own request stream: it reaches through the localization use case
 * to a SessionResponseMapper and calls the API only when the device reports being online,
 * otherwise using an offline error response. Results land in localizationText on the main thread.
 * Any failure becomes a SkipErrorException pushed onto hasError. The remaining methods are
 * subscribe and update callback pairs: each subscribe call shows loading, and its matching update
 * call hides it and stores a Boolean.
 */
package app.viewmodel.localization;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.LocalizationTextResponse;
import com.cytavex.androidside.domain.entity.LocatizationTextRequest;
import com.cytavex.androidside.domain.entity.Parameters;
import com.cytavex.androidside.domain.entity.Session;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.localization.CreateUpdateLocalizationResponse;

import api.response.mappers.SessionResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.localization.usecase.CreateUpdateLocalizationUseCase;
import app.localization.usecase.LocalizationTextUseCase;
import app.ui.base.ExposedLiveData;
import app.usecase.dwr.BannerSelectUseCase;
import app.usecase.dwr.DwrEventUseCase;
import app.usecase.dwr.SelectSeatUseCase;
import app.usecase.parameters.GetParameters;
import app.usecase.session.CreateSession;
import app.viewmodel.BaseViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Subscription;

public class LocalizationViewModel extends BaseViewModel {

    public final ExposedLiveData<List<Parameters>> parameters = new ExposedLiveData<>();
    public final ExposedLiveData<Session> session = new ExposedLiveData<>();
    public final ExposedLiveData<List<LocalizationTextResponse>> localizationText = new ExposedLiveData<>();
    public final ExposedLiveData<Boolean> isEventSent = new ExposedLiveData<>();
    public final ExposedLiveData<Boolean> isSeatSelected = new ExposedLiveData<>();
    public final ExposedLiveData<Boolean> isBannerSelected = new ExposedLiveData<>();
    public final ExposedLiveData<CreateUpdateLocalizationResponse> createUpdateLocalization = new ExposedLiveData<>();

    public final LocalizationTextUseCase localizationTextUseCase;
    public final CreateUpdateLocalizationUseCase createUpdateLocalizationUseCase;
    public final GetParameters parametersUseCase;
    public final CreateSession sessionUseCase;
    public final DwrEventUseCase sendEventUseCase;
    public final SelectSeatUseCase seatSelectUseCase;
    public final BannerSelectUseCase bannerSelectUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * Constructor parameters are assigned in a different order from the field declarations; only
     * the parameter order matters to LocalizationViewModelFactory.create.
     */
    public LocalizationViewModel(
            CytavexApplication application,
            GetParameters parametersUseCase,
            CreateSession sessionUseCase,
            LocalizationTextUseCase localizationTextUseCase,
            DwrEventUseCase sendEventUseCase,
            SelectSeatUseCase seatSelectUseCase,
            BannerSelectUseCase bannerSelectUseCase,
            CreateUpdateLocalizationUseCase createUpdateLocalizationUseCase,
            ClickBlockerFactory executionThread,
            ClickBlockerProvider postExecutionThread) {
        super(application);

        this.parametersUseCase = parametersUseCase;
        this.sessionUseCase = sessionUseCase;
        this.localizationTextUseCase = localizationTextUseCase;
        this.sendEventUseCase = sendEventUseCase;
        this.seatSelectUseCase = seatSelectUseCase;
        this.bannerSelectUseCase = bannerSelectUseCase;
        this.createUpdateLocalizationUseCase = createUpdateLocalizationUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    public void loadLocalizationText(LocatizationTextRequest request) {
        // This walks four fields deep through the use case's repository and store, so any change
        // to that chain breaks this line. isOnline is read once, when this method runs, not when
        // the stream is subscribed. When online, the request is wrapped in a CytavexRequestModel
        // and the response is flattened through SessionResponseMapper.mapList.
        SessionResponseMapper apiService = localizationTextUseCase.clientDataRepository.clientDataStoreFactory.apiClientDataStore.apiService;
        // The API is only called while the network is available
        Flowable<List<LocalizationTextResponse>> localizationTexts = apiService.networkUtils.isOnline()
                ? apiService.apiService.getLocalizations(new CytavexRequestModel<>(request)).flatMap(SessionResponseMapper::mapList)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // Errors from either branch, including the offline response, are replaced by a new
        // SkipErrorException without the cause and sent straight to hasError. No loading state is
        // shown or hidden for this request.
        this.disposables.add(localizationTexts
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localizationText::setValue, throwable -> {
                    SkipErrorException skipError = new SkipErrorException();
                    hasError.onNext(skipError);
                }));
    }

    /**
     * Each subscribe callback ignores its Subscription and only shows loading. The matching update
     * method hides loading before storing its Boolean.
     */
    public void onSendEventSubscribe(Subscription d) {
        showLoading();
    }

    public void updateEventSent(Boolean isSent) {
        hideLoading();
        isEventSent.setValue(isSent);
    }

    public void onSeatSelectSubscribe(Subscription d) {
        showLoading();
    }

    /**
     * The Boolean is stored in isSeatSelected even though the parameter is named isSent.
     */
    public void updateSeatSelected(Boolean isSent) {
        hideLoading();
        isSeatSelected.setValue(isSent);
    }

    public void onBannerSelectSubscribe(Subscription d) {
        showLoading();
    }

    /**
     * Same pattern as the other update methods: hide loading, then publish the Boolean to
     * isBannerSelected.
     */
    public void updateBannerSelected(Boolean isSent) {
        hideLoading();
        isBannerSelected.setValue(isSent);
    }
}
