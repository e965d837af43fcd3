/*
 * Use case typed over User for both type parameters, holding the MembershipRepository from its
 * injected constructor in a public final field.
 */
package app.usecase.membership;

import com.cytavex.androidside.domain.entity.User;

import app.membership.repository.MembershipRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class UpdateUser extends UseCase<User, User> {
    public final MembershipRepository membershipDataRepository;

    @Inject
    public UpdateUser(MembershipRepository membershipDataRepository) {
        this.membershipDataRepository = membershipDataRepository;
    }
}
