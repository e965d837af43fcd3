/*
 * Takes a CampaignOrderRequest and is typed to yield a String, but with no override of
 * buildUseCaseSingle its execute returns the base Flowable.empty(), completing with no item.
 */
package app.usecase.account;

import com.cytavex.androidside.domain.entity.campaign.CampaignOrderRequest;

import app.account.data.DependencyHolder;
import app.usecase.UseCase;

import javax.inject.Inject;

public class CampaignOrderUseCase extends UseCase<String, CampaignOrderRequest> {

    public final DependencyHolder accountDataRepository;

    @Inject
    public CampaignOrderUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }

}
