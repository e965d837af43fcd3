/*
 * Typed over Boolean and String, this use case stores the MembershipRepository handed to its
 * injected constructor in a public final field.
 */
package app.usecase.membership;

import app.membership.repository.MembershipRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class CheckMembership extends UseCase<Boolean, String> {
    public final MembershipRepository membershipDataRepository;

    @Inject
    public CheckMembership(MembershipRepository membershipDataRepository) {
        this.membershipDataRepository = membershipDataRepository;
    }
}
