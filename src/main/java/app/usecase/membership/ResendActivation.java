/*
 * Typed over Boolean and String, this use case keeps the injected MembershipRepository in a public
 * final field assigned once.
 */
package app.usecase.membership;

import app.membership.repository.MembershipRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class ResendActivation extends UseCase<Boolean, String> {
    public final MembershipRepository membershipDataRepository;

    @Inject
    public ResendActivation(MembershipRepository membershipDataRepository) {
        this.membershipDataRepository = membershipDataRepository;
    }
}
