/*
 * Use case typed over a list of Partner and a PartnersRequestModel. It sits in the tickets package
 * but takes a JourneyDataStore, which its injected constructor keeps in a public final field.
 */
package app.usecase.tickets;

import com.cytavex.androidside.domain.entity.campaign.Partner;
import com.cytavex.androidside.domain.model.PartnersRequestModel;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class GetPartners extends UseCase<List<Partner>, PartnersRequestModel> {

    public final JourneyDataStore journeyDataRepository;

    @Inject
    public GetPartners(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }
}
