/*
 * Builds LocalizationViewModel instances for the lifecycle ViewModel machinery. Through its
 * @Inject constructor, an injector supplies the application, seven use cases and two click-blocker
 * objects, which are kept in public final fields. create passes those same objects, unchanged and
 * in constructor order, to each new LocalizationViewModel. A request for any unrelated class
 * throws instead of returning.
 */
package app.viewmodel.localization;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.localization.usecase.CreateUpdateLocalizationUseCase;
import app.localization.usecase.LocalizationTextUseCase;
import app.usecase.dwr.BannerSelectUseCase;
import app.usecase.dwr.DwrEventUseCase;
import app.usecase.dwr.SelectSeatUseCase;
import app.usecase.parameters.GetParameters;
import app.usecase.session.CreateSession;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class LocalizationViewModelFactory extends AppViewModelFactory {

    public final CytavexApplication application;
    public final GetParameters parametersUseCase;
    public final CreateSession sessionUseCase;
    public final LocalizationTextUseCase localizationTextUseCase;
    public final CreateUpdateLocalizationUseCase createUpdateLocalizationUseCase;
    public final DwrEventUseCase sendEventUseCase;
    public final SelectSeatUseCase seatSelectUseCase;
    public final BannerSelectUseCase bannerSelectUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * Takes the same dependencies in the same order as LocalizationViewModel's constructor, so
     * create forwards them one to one. The application goes both to the AppViewModelFactory
     * superclass and to this class's own field. A new dependency must be added here, in the fields
     * and in create.
     */
    @Inject
    public LocalizationViewModelFactory(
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
        this.application = application;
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

    /**
     * isAssignableFrom is true for LocalizationViewModel and each of its supertypes, so
     * create(BaseViewModel.class) also yields a new LocalizationViewModel, while
     * create(FlightViewModel.class) throws IllegalArgumentException. The unchecked cast to T holds
     * because the new instance is always a LocalizationViewModel. No instance is reused between
     * calls.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LocalizationViewModel.class)) {
            //noinspection unchecked
            return (T) new LocalizationViewModel(
                    application,
                    parametersUseCase,
                    sessionUseCase,
                    localizationTextUseCase,
                    sendEventUseCase,
                    seatSelectUseCase,
                    bannerSelectUseCase,
                    createUpdateLocalizationUseCase,
                    executionThread,
                    postExecutionThread
            );
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
