/*
 * Holds the PurchaseResponseMapper that PaymentRepository reads through PaymentDataStoreFactory
 * for every contact request.
 */
package app.payment.datastore;

import api.response.mappers.PurchaseResponseMapper;

import javax.inject.Inject;

public class ApiPaymentService {

    public PurchaseResponseMapper apiService;

    @Inject
    public ApiPaymentService(PurchaseResponseMapper apiService) {
        this.apiService = apiService;
    }

}
