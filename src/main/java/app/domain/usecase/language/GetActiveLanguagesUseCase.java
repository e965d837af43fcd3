/*
 * Use case typed to take an ActiveLanguageRequest and yield a list of ActiveLanguageResponse; its
 * own code only stores the injected language data store.
 */
package app.domain.usecase.language;

import com.cytavex.androidside.domain.model.ActiveLanguageRequest;
import com.cytavex.androidside.domain.model.ActiveLanguageResponse;

import app.usecase.UseCase;

import app.language.data.LanguageDataStore;

import java.util.List;

import javax.inject.Inject;

/**
 * Aktif dilleri döndürür.
 */
public class GetActiveLanguagesUseCase extends UseCase<List<ActiveLanguageResponse>, ActiveLanguageRequest> {

    public final LanguageDataStore languageDataRepository;

    @Inject
    public GetActiveLanguagesUseCase(LanguageDataStore languageDataRepository) {
        this.languageDataRepository = languageDataRepository;
    }
}
