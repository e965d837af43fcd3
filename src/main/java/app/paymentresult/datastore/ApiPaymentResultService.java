package app.paymentresult.datastore;

import app.api.response.mappers.PaymentResultResponseMapper;

import javax.inject.Inject;

/**
 * Wraps the payment result mapper injected by Dagger and adds no logic of its own.
 */
public class ApiPaymentResultService {

    public PaymentResultResponseMapper apiService;

    @Inject
    public ApiPaymentResultService(PaymentResultResponseMapper apiService) {
        this.apiService = apiService;
    }

}
