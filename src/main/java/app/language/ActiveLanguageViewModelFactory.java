/*
 * Creates ActiveLanguageViewModel instances for the androidx lifecycle machinery. The injection
 * container supplies the application, a GetActiveLanguagesUseCase and the two ClickBlocker
 * objects, which the factory stores once and hands to every view model it creates.
 */
package app.language;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.domain.usecase.language.GetActiveLanguagesUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class ActiveLanguageViewModelFactory extends AppViewModelFactory {
    public final CytavexApplication application;
    public final GetActiveLanguagesUseCase activeLanguageUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;


    /**
     * All four parameters are stored as given, with no null checks.
     */
    @Inject
    public ActiveLanguageViewModelFactory(CytavexApplication application, GetActiveLanguagesUseCase activeLanguageUseCase, ClickBlockerProvider postExecutionThread,
                                          ClickBlockerFactory executionThread) {
        super(application);
        this.application = application;
        this.activeLanguageUseCase = activeLanguageUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts ActiveLanguageViewModel or any supertype of it; the arguments keep the view
        // model's order of use case, ClickBlockerProvider, ClickBlockerFactory, and any other
        // class reaches the IllegalArgumentException.
        if (modelClass.isAssignableFrom(ActiveLanguageViewModel.class)) {
            return (T) new ActiveLanguageViewModel(application, activeLanguageUseCase, postExecutionThread, executionThread);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
