/*
 * Typed CampaignRequest in and CampaignResponse out; the injected holder sits in a public final
 * field, yet buildUseCaseSingle is not overridden, so execute completes at once without emitting a
 * response.
 */
package app.usecase.account;

import com.cytavex.androidside.domain.entity.campaign.CampaignRequest;
import com.cytavex.androidside.domain.entity.campaign.CampaignResponse;

import app.account.data.DependencyHolder;
import app.usecase.UseCase;

import javax.inject.Inject;

public class CampaignUseCase extends UseCase<CampaignResponse, CampaignRequest> {

    public final DependencyHolder accountDataRepository;

    @Inject
    public CampaignUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }

}
