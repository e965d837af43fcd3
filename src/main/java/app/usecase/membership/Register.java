/*
 * Use case typed over Boolean and RegisterRequest, whose injected constructor stores the
 * MembershipRepository in a public final field that is set once.
 */
package app.usecase.membership;

import com.cytavex.androidside.domain.model.RegisterRequest;

import app.membership.repository.MembershipRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class Register extends UseCase<Boolean, RegisterRequest> {
    public final MembershipRepository membershipDataRepository;

    @Inject
    public Register(MembershipRepository membershipDataRepository) {
        this.membershipDataRepository = membershipDataRepository;
    }
}
