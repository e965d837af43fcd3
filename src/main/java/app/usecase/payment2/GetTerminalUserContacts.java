package app.usecase.payment2;

import com.cytavex.androidside.domain.entity.TerminalUserContact;

import app.payment.PaymentRepository;
import app.repository.PaymentDomainRepository;
import app.usecase.UseCase;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

/**
 * Use case for the terminal user contacts list that takes no input of its own, so its input type
 * is Object.
 */
public class GetTerminalUserContacts extends UseCase<List<TerminalUserContact>, Object> {
    public final PaymentDomainRepository paymentRepository;

    @Inject
    public GetTerminalUserContacts(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }

    /**
     * Returns the repository result directly, with no network check or mapping at this level.
     */
    public d_2 getTerminalUserContacts() {
        return paymentRepository.getTerminalUserContacts();
    }
}
