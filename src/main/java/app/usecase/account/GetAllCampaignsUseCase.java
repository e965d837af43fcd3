/*
 * Typed to return a list of AllCampaignResponse for an Object parameter; with no override of
 * buildUseCaseSingle, execute(), which passes null, completes without emitting any list.
 */
package app.usecase.account;

import com.cytavex.androidside.domain.entity.campaign.AllCampaignResponse;

import app.account.data.DependencyHolder;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class GetAllCampaignsUseCase extends UseCase<List<AllCampaignResponse>, Object> {

    public final DependencyHolder accountDataRepository;

    @Inject
    public GetAllCampaignsUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }

}
