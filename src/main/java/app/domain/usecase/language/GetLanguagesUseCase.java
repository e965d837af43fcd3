/*
 * Use case typed to take a LanguageRequest and yield a list of LanguageResponse; its own code only
 * holds the injected language data store, set once by Dagger.
 */
package app.domain.usecase.language;

import com.cytavex.androidside.domain.model.LanguageRequest;
import com.cytavex.androidside.domain.model.LanguageResponse;

import app.usecase.UseCase;

import app.language.data.LanguageDataStore;

import java.util.List;

import javax.inject.Inject;

public class GetLanguagesUseCase extends UseCase<List<LanguageResponse>, LanguageRequest> {
    public final LanguageDataStore languageDataRepository;

    @Inject
    public GetLanguagesUseCase(LanguageDataStore languageDataRepository) {
        this.languageDataRepository = languageDataRepository;
    }
}
