/*
 * Sits between PaymentResultRepository and ApiPaymentResultService, holding the service in a final
 * field set once by constructor injection.
 */
package app.paymentresult.datastore;

import javax.inject.Inject;

public class PaymentResultDataStoreFactory {

    public final ApiPaymentResultService apiPaymentResultDataStore;

    @Inject
    public PaymentResultDataStoreFactory(ApiPaymentResultService apiPaymentResultDataStore) {
        this.apiPaymentResultDataStore = apiPaymentResultDataStore;
    }

}
