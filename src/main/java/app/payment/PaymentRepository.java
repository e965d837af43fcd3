package app.payment;

import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.PurchaseResponseMapper;
import app.domain.repository.TerminalUserContactRepository;
import app.payment.datastore.PaymentDataStoreFactory;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

/**
 * Every contact operation reads its mapper from the payment factory's API store and does nothing
 * locally.
 */
public class PaymentRepository implements TerminalUserContactRepository {

    public PaymentDataStoreFactory paymentDataStoreFactory;

    @Inject
    public PaymentRepository(PaymentDataStoreFactory paymentDataStoreFactory) {
        this.paymentDataStoreFactory = paymentDataStoreFactory;
    }

    @Override
    public d_2<List<TerminalUserContact>> getTerminalUserContacts() {
        // The network check and the request both come from this one mapper instance.
        PurchaseResponseMapper paymentApiService = paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // The API is only called when the network is available
        return paymentApiService.networkUtils.isNetworkAvailable()
                ? paymentApiService.apiService.getTerminalUserContacts(new CytavexRequestModel<>())
                        .b(PurchaseResponseMapper::mapTerminalUserContacts)
                : g.b.a.a.a.b();
    }

    @Override
    public d_2<Boolean> addTerminalUserContact(TerminalUserContact terminalUserContact) {
        PurchaseResponseMapper paymentApiService = paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // Offline, the contact is never wrapped into a request model or sent.
        return paymentApiService.networkUtils.isNetworkAvailable()
                ? paymentApiService.apiService.addTerminalUserContact(new CytavexRequestModel<>(terminalUserContact))
                        .b(PurchaseResponseMapper::mapAddTerminalUserContact)
                : g.b.a.a.a.b();
    }

    @Override
    public d_2<Object> deleteTerminalUserContact(Integer contactId) {
        PurchaseResponseMapper paymentApiService = paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // contactId is passed through unchecked, so a null id reaches the request model as is.
        return paymentApiService.networkUtils.isNetworkAvailable()
                ? paymentApiService.apiService.deleteTerminalUserContact(new CytavexRequestModel<>(contactId))
                        .b(PurchaseResponseMapper::mapDeleteTerminalUserContact)
                : g.b.a.a.a.b();
    }


}
