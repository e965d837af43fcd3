/*
 * Gives PaymentRepository its ApiPaymentService through a final field that is read directly, not
 * through a method.
 */
package app.payment.datastore;

import javax.inject.Inject;

public class PaymentDataStoreFactory {

    public final ApiPaymentService apiPaymentDataStore;

    @Inject
    public PaymentDataStoreFactory(ApiPaymentService apiPaymentDataStore) {
        this.apiPaymentDataStore = apiPaymentDataStore;
    }

}
