/*
 * Carries out TerminalUserContactRepository's contact operations against the payment API. Each
 * method reaches the PurchaseResponseMapper through the injected factory and its
 * ApiPaymentService, then checks connectivity through that mapper's networkUtils. When online, it
 * sends a request wrapped in the request model and unwraps the reply with a mapper method. When
 * offline, it returns the shared offline response and sends no request.
 */
package app.payment;

import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.PurchaseResponseMapper;
import app.domain.repository.TerminalUserContactRepository;
import app.payment.datastore.PaymentDataStoreFactory;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

public class PaymentRepository implements TerminalUserContactRepository {

    public PaymentDataStoreFactory paymentDataStoreFactory;

    @Inject
    public PaymentRepository(PaymentDataStoreFactory paymentDataStoreFactory) {
        this.paymentDataStoreFactory = paymentDataStoreFactory;
    }

    @Override
    public Flowable<List<TerminalUserContact>> getTerminalUserContacts() {
        // isOnline is read once, when this method runs, not on each subscription. A Flowable built
        // while online therefore still calls the API if it is subscribed after connectivity drops.
        PurchaseResponseMapper paymentApiService = paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // The API is only called when the network is available
        return paymentApiService.networkUtils.isOnline()
                ? paymentApiService.apiService.getTerminalUserContacts(new CytavexRequestModel<>())
                        .flatMap(PurchaseResponseMapper::mapListResponse)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }

    @Override
    public Flowable<Boolean> addTerminalUserContact(TerminalUserContact terminalUserContact) {
        PurchaseResponseMapper paymentApiService = paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // The contact travels inside the request model, and mapObjectResponse turns the reply into
        // the Boolean result.
        return paymentApiService.networkUtils.isOnline()
                ? paymentApiService.apiService.registerTerminalUserContact(new CytavexRequestModel<>(terminalUserContact))
                        .flatMap(PurchaseResponseMapper::mapObjectResponse)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }

    @Override
    public Flowable<Object> deleteTerminalUserContact(Integer contactId) {
        PurchaseResponseMapper paymentApiService = paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // Uses the same online gate as the other methods, with the contact id as the request body.
        return paymentApiService.networkUtils.isOnline()
                ? paymentApiService.apiService.clearTerminalUserContact(new CytavexRequestModel<>(contactId))
                        .flatMap(PurchaseResponseMapper::mapObjectResponse)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }


}
