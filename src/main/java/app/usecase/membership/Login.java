/*
 * Use case typed over LoginResponse and LoginRequest. Its constructor, called by the injector,
 * stores the supplied MembershipRepository in a public final field that cannot be reassigned
 * afterwards.
 */
package app.usecase.membership;

import com.cytavex.androidside.domain.model.LoginRequest;
import com.cytavex.androidside.domain.model.LoginResponse;

import app.membership.repository.MembershipRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class Login extends UseCase<LoginResponse, LoginRequest> {

    public final MembershipRepository membershipDataRepository;

    @Inject
    public Login(MembershipRepository membershipDataRepository) {
        this.membershipDataRepository = membershipDataRepository;
    }
}
