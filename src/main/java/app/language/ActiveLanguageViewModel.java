/*
 * Keeps an ExposedLiveData for a list of ActiveLanguageResponse values together with the
 * GetActiveLanguagesUseCase and ClickBlocker objects given by its factory; nothing in this class
 * loads or sets that list.
 */
package app.language;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.domain.model.ActiveLanguageResponse;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.domain.usecase.language.GetActiveLanguagesUseCase;
import app.ui.base.ExposedLiveData;
import app.viewmodel.BaseViewModel;

import java.util.List;

public class ActiveLanguageViewModel extends BaseViewModel {
    public final ExposedLiveData<List<ActiveLanguageResponse>> activeLanguage = new ExposedLiveData<>();

    public final GetActiveLanguagesUseCase activeLanguageUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * The parameter order is use case, then ClickBlockerProvider, then ClickBlockerFactory, which
     * differs from the field order; ActiveLanguageViewModelFactory passes its arguments in exactly
     * this order.
     */
    public ActiveLanguageViewModel(CytavexApplication application,
                                   GetActiveLanguagesUseCase activeLanguageUseCase,
                                   ClickBlockerProvider postExecutionThread,
                                   ClickBlockerFactory executionThread) {
        super(application);

        this.activeLanguageUseCase = activeLanguageUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }
}
