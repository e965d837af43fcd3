/*
 * Holds the payment-result data-store factory injected by Dagger; with no methods here, callers
 * reach the API through the public field.
 */
package app.paymentresult;

import app.paymentresult.datastore.PaymentResultDataStoreFactory;

import javax.inject.Inject;

public class PaymentResultRepository {

    public PaymentResultDataStoreFactory paymentResultDataStoreFactory;

    @Inject
    public PaymentResultRepository(PaymentResultDataStoreFactory paymentResultDataStoreFactory) {
        this.paymentResultDataStoreFactory = paymentResultDataStoreFactory;
    }

}
