/*
 * Wraps the injected ListResponseMapper2 so PaymentResultDataStoreFactory can pass it on to
 * PaymentResultRepository.
 */
package app.paymentresult.datastore;

import api.response.mappers.ListResponseMapper2;

import javax.inject.Inject;

public class ApiPaymentResultService {

    public ListResponseMapper2 apiService;

    @Inject
    public ApiPaymentResultService(ListResponseMapper2 apiService) {
        this.apiService = apiService;
    }

}
