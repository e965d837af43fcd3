/*
 * Builds UserViewModel instances for the Android ViewModel machinery from dependencies injected
 * once through its constructor. create checks the requested class and, when a UserViewModel fits
 * it, constructs a new one from the stored use cases; any other class is rejected. Each call makes
 * a fresh UserViewModel, but all of them share the use case instances held here.
 */
package app.presentation.viewmodel;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.membership.AssociateOrderWithUser;
import app.usecase.membership.CheckMembership;
import app.usecase.membership.ChangePassword;
import app.usecase.membership.ForgotPassword;
import app.usecase.membership.GetMembershipUser;
import app.usecase.membership.Login;
import app.usecase.membership.LoginFallback;
import app.usecase.membership.Register;
import app.usecase.membership.ResendActivation;
import app.usecase.membership.UpdateUser;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class UserViewModelFactory extends AppViewModelFactory {

    /**
     * Each field is set once in the constructor and passed unchanged into every UserViewModel that
     * create builds.
     */
    public final CytavexApplication application;
    public final LoginFallback loginUseCase;
    public final Login loginThirdPartyUseCase;
    public final UpdateUser updateUserUseCase;
    public final GetMembershipUser getUserUseCase;
    public final Register registerUseCase;
    public final ChangePassword changePasswordUseCase;
    public final ForgotPassword forgotPasswordUseCase;
    public final ResendActivation isUserUseCase;
    public final ClickBlockerProvider postExecutionThread;
    public final AssociateOrderWithUser associateOrderWithUserUseCase;
    public final CheckMembership cancelMembershipUseCase;
    public final ClickBlockerFactory executionThread;

    /**
     * The parameter order differs from UserViewModel's constructor: isUserUseCase comes before
     * forgotPasswordUseCase, and postExecutionThread comes before executionThread. Fields are
     * assigned by name, and create passes them in UserViewModel's order, so any reordering must
     * keep those pairs aligned.
     */
    @Inject
    public UserViewModelFactory(CytavexApplication application,
                                LoginFallback loginUseCase,
                                Login loginThirdPartyUseCase,
                                Register registerUseCase,
                                GetMembershipUser getUserUseCase,
                                UpdateUser updateUserUseCase,
                                ChangePassword changePasswordUseCase,
                                ResendActivation isUserUseCase,
                                ForgotPassword forgotPasswordUseCase,
                                AssociateOrderWithUser associateOrderWithUserUseCase,
                                CheckMembership cancelMembershipUseCase,
                                ClickBlockerProvider postExecutionThread,
                                ClickBlockerFactory executionThread) {
        // The application goes to AppViewModelFactory and is also kept in the application field,
        // which create passes on.
        super(application);
        this.application = application;
        this.loginUseCase = loginUseCase;
        this.loginThirdPartyUseCase = loginThirdPartyUseCase;
        this.registerUseCase = registerUseCase;
        this.getUserUseCase = getUserUseCase;
        this.updateUserUseCase = updateUserUseCase;
        this.changePasswordUseCase = changePasswordUseCase;
        this.forgotPasswordUseCase = forgotPasswordUseCase;
        this.isUserUseCase = isUserUseCase;
        this.postExecutionThread = postExecutionThread;
        this.associateOrderWithUserUseCase = associateOrderWithUserUseCase;
        this.cancelMembershipUseCase = cancelMembershipUseCase;
        this.executionThread = executionThread;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when a UserViewModel can be assigned to modelClass. A request
        // for UserViewModel, or for a supertype such as ViewModel or BaseViewModel, therefore
        // returns a UserViewModel, while MasterpassViewModel.class does not match.
        if (modelClass.isAssignableFrom(UserViewModel.class)) {
            //noinspection unchecked
            return (T) new UserViewModel(application,
                    loginUseCase,
                    loginThirdPartyUseCase,
                    registerUseCase,
                    getUserUseCase,
                    updateUserUseCase,
                    changePasswordUseCase,
                    forgotPasswordUseCase,
                    isUserUseCase,
                    associateOrderWithUserUseCase,
                    cancelMembershipUseCase,
                    executionThread, postExecutionThread);
        }
        // Reached for any class that the check above rejects, for example
        // MasterpassViewModel.class.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
