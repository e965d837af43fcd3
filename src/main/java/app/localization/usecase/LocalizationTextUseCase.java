/*
 * Extends UseCase with a List of LocalizationTextResponse and with LocatizationTextRequest, and
 * keeps the ClientDataStore supplied through the injected constructor.
 */
package app.localization.usecase;

import com.cytavex.androidside.domain.entity.LocalizationTextResponse;
import com.cytavex.androidside.domain.entity.LocatizationTextRequest;

import app.client.data.ClientDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class LocalizationTextUseCase
    extends UseCase<List<LocalizationTextResponse>, LocatizationTextRequest> {
  public final ClientDataStore clientDataRepository;

  /**
   * The injection framework calls this, and the argument is stored without a null check.
   */
  @Inject
  public LocalizationTextUseCase(ClientDataStore clientDataRepository) {
    this.clientDataRepository = clientDataRepository;
  }
}
