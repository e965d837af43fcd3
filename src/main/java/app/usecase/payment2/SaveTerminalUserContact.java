/*
 * Use case typed over Boolean and TerminalUserContact, keeping the PaymentRepository given to its
 * injected constructor in a public final field.
 */
package app.usecase.payment2;

import com.cytavex.androidside.domain.entity.TerminalUserContact;

import app.payment.PaymentRepository;

import app.usecase.UseCase;

import javax.inject.Inject;

public class SaveTerminalUserContact extends UseCase<Boolean, TerminalUserContact> {
    public final PaymentRepository paymentRepository;

    @Inject
    public SaveTerminalUserContact(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }
}
