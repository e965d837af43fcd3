/*
 * Extends UseCase with CreateUpdateLocalizationResponse and CreateUpdateLocalizationRequest, and
 * its only state is a ClientDataStore that dependency injection passes to the constructor.
 */
package app.localization.usecase;

import com.cytavex.androidside.domain.model.localization.CreateUpdateLocalizationRequest;
import com.cytavex.androidside.domain.model.localization.CreateUpdateLocalizationResponse;

import app.client.data.ClientDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class CreateUpdateLocalizationUseCase
    extends UseCase<CreateUpdateLocalizationResponse, CreateUpdateLocalizationRequest> {

  /**
   * Public and final, so callers may read it, and it does not change after construction.
   */
  public final ClientDataStore clientDataRepository;

  @Inject
  public CreateUpdateLocalizationUseCase(ClientDataStore clientDataRepository) {
    this.clientDataRepository = clientDataRepository;
  }
}
