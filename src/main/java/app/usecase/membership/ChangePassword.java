/*
 * Use case typed over Boolean and ChangePasswordRequest that keeps the MembershipRepository given
 * to its injected constructor in a public final field.
 */
package app.usecase.membership;

import com.cytavex.androidside.domain.model.ChangePasswordRequest;

import app.membership.repository.MembershipRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class ChangePassword extends UseCase<Boolean, ChangePasswordRequest> {
    public final MembershipRepository membershipDataRepository;

    @Inject
    public ChangePassword(MembershipRepository membershipDataRepository) {
        this.membershipDataRepository = membershipDataRepository;
    }
}
