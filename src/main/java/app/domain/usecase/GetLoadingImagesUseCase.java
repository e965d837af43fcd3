package app.domain.usecase;

import com.cytavex.androidside.domain.model.GetLoadingImageRequest;

import app.usecase.UseCase;

import app.location.data.LocationDataStore;

import java.util.List;

import javax.inject.Inject;

/**
 * Load uygulama esnasında gösterilecek imageleri döndürür.
 */
public class GetLoadingImagesUseCase extends UseCase<List<String>, GetLoadingImageRequest> {
    /**
     * Set once by the injected constructor and final, so this use case always works through the
     * same location store.
     */
    public final LocationDataStore locationDataRepository;

    /**
     * GetLoadingImagesUseCase constructor method.
     *
     * @param locationDataRepository Locationlarla ilgili işlemler için yer alan repository
     */
    @Inject
    public GetLoadingImagesUseCase(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }
}
