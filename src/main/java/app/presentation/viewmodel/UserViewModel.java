package app.presentation.viewmodel;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.LoginRequest;
import com.cytavex.androidside.domain.model.LoginResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import api.response.mappers.AuthResponseMapper;
import app.shared.response.error.ResponseErrors;
import app.ui.base.ExposedLiveData;
import app.ui.base.SingleEventLiveData;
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
import app.viewmodel.BaseViewModel;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

/**
 * Membership screens' view model. Each operation publishes its result to its own ExposedLiveData
 * field. Only login, third-party login, register and associate also publish their errors to a
 * dedicated field. The others report errors through onError alone.
 */
public class UserViewModel extends BaseViewModel {

    // Login Response Live Data
    public final ExposedLiveData<LoginResponse> loginResponse = new ExposedLiveData<>();

    // Third Party Login Response Live Data
    public final ExposedLiveData<LoginResponse> loginThirdPartyResponse = new ExposedLiveData<>();

    // Register Response Live Data
    public final ExposedLiveData<Boolean> registerResponse = new ExposedLiveData<>();

    // Get User Response Live Data
    public final ExposedLiveData<User> getUserResponse = new ExposedLiveData<>();

    // Update User Response Live Data
    public final ExposedLiveData<User> updateUserResponse = new ExposedLiveData<>();

    // Change Password Response Live Data
    public final ExposedLiveData<Boolean> changePasswordResponse = new ExposedLiveData<>();

    // Forgot Password Response Live Data
    public final ExposedLiveData<Boolean> forgotPasswordResponse = new ExposedLiveData<>();

    // Is User Response Live Data
    public final ExposedLiveData<Boolean> isUserResponse = new ExposedLiveData<>();

    // Cancel Membership Response Live Data
    public final ExposedLiveData<Boolean> cancelMembership = new SingleEventLiveData<>();

    // Login Response Error Live Data
    public final ExposedLiveData<Throwable> loginResponseError = new ExposedLiveData<>();

    // Third Party Login Error Response Live Data
    public final ExposedLiveData<Throwable> loginThirdPartyResponseError = new ExposedLiveData<>();

    // Register Response Error Live Data
    public final ExposedLiveData<Throwable> registerResponseError = new ExposedLiveData<>();

    // Associate Response Live Data
    public final ExposedLiveData<Boolean> associateResponse = new ExposedLiveData<>();

    // Associate Response Error Live Data
    public final ExposedLiveData<Throwable> associateResponseError = new ExposedLiveData<>();

    /**
     * Use Cases
     */
    public final LoginFallback loginUseCase;
    public final Register registerUseCase;
    public final GetMembershipUser getUserUseCase;
    public final Login loginThirdPartyUseCase;
    public final UpdateUser updateUserUseCase;
    public final ChangePassword changePasswordUseCase;
    public final ForgotPassword forgotPasswordUseCase;
    public final ResendActivation isUserUseCase;
    public final AssociateOrderWithUser associateOrderWithUserUseCase;
    public final CheckMembership cancelMembershipUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * The parameter order differs from UserViewModelFactory's. Every parameter type is distinct,
     * so a swapped argument fails to compile rather than wiring the wrong use case.
     */
    public UserViewModel(CytavexApplication application,
                  LoginFallback loginUseCase,
                  Login loginThirdPartyUseCase,
                  Register registerUseCase,
                  GetMembershipUser getUserUseCase,
                  UpdateUser updateUserUseCase,
                  ChangePassword changePasswordUseCase,
                  ForgotPassword forgotPasswordUseCase,
                  ResendActivation isUserUseCase,
                  AssociateOrderWithUser associateOrderWithUserUseCase,
                  CheckMembership cancelMembershipUseCase,
                  ClickBlockerFactory executionThread,
                  ClickBlockerProvider postExecutionThread) {
        super(application);
        this.loginUseCase = loginUseCase;
        this.registerUseCase = registerUseCase;
        this.getUserUseCase = getUserUseCase;
        this.loginThirdPartyUseCase = loginThirdPartyUseCase;
        this.updateUserUseCase = updateUserUseCase;
        this.changePasswordUseCase = changePasswordUseCase;
        this.isUserUseCase = isUserUseCase;
        this.forgotPasswordUseCase = forgotPasswordUseCase;
        this.associateOrderWithUserUseCase = associateOrderWithUserUseCase;
        this.cancelMembershipUseCase = cancelMembershipUseCase;

        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    //region Membership

    /**
     * Membership Login
     * @request User Request
     */

    public void login(LoginRequest request) {

        // Compose the Rx Flowable, calling the API only while connected
        AuthResponseMapper membershipApiService = loginUseCase.membershipDataRepository.membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
        // The use case is bypassed: the chain reaches straight into its API service, so nothing in
        // LoginFallback's own methods runs on this path. Connectivity is read once, when login()
        // is called. When offline, ResponseErrors.offlineResponse() is used and the login endpoint is not
        // called.
        Flowable<LoginResponse> later = membershipApiService.networkUtils.isOnline()
                ? membershipApiService.apiService.login(new CytavexRequestModel<>(request)).flatMap(AuthResponseMapper::mapLoginResponse)
                : ResponseErrors.offlineResponse();

        // Point and execute the Flowable
        disposables.add(later
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoginSubscribe)
                .subscribe(this::onLoginResponse, this::onLoginError));

    }

    /**
     * Runs on subscription, before any response arrives. The loading shown here is hidden in
     * onLoginResponse.
     */
    private void onLoginSubscribe(Subscription subscription) {
        this.showLoading();
    }

    private void onLoginResponse(LoginResponse response) {
        this.hideLoading();
        loginResponse.setValue(response);
    }

    private void onLoginError(Throwable throwable) {
        this.loginResponseError.setValue(throwable);
        this.handleError(throwable);
    }

    /**
     * Third Party Login
     * @request User Request
     */

    public void loginThirdParty(LoginRequest request) {

        // Compose the Rx Flowable, calling the API only while connected
        AuthResponseMapper membershipApiService = loginThirdPartyUseCase.membershipDataRepository.membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
        // Same shape as login(): the Login use case's API service is called directly, and
        // connectivity is checked once, at call time.
        Flowable<LoginResponse> later = membershipApiService.networkUtils.isOnline()
                ? membershipApiService.apiService.loginThirdParty(new CytavexRequestModel<>(request)).flatMap(AuthResponseMapper::mapLoginResult)
                : ResponseErrors.offlineResponse();

        // Point and execute the Flowable
        disposables.add(later
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoginThirdPartySubscribe)
                .subscribe(this::onLoginThirdPartyResponse, this::onLoginThirdPartyError));

    }

    private void onLoginThirdPartySubscribe(Subscription subscription) {
        this.showLoading();
    }

    private void onLoginThirdPartyResponse(LoginResponse response) {
        this.hideLoading();
        loginThirdPartyResponse.setValue(response);
    }

    private void onLoginThirdPartyError(Throwable throwable) {
        this.loginThirdPartyResponseError.setValue(throwable);
        this.handleError(throwable);
    }

    /**
     * Membership Register callbacks
     */

    public void onRegisterSubscribe(Subscription subscription) {
        // Public callbacks matching the doOnSubscribe, success and error consumers of a register
        // chain. The change-password, associate and cancel-membership groups below follow the same
        // shape.
        this.showLoading();
    }

    public void onRegisterResponse(Boolean response) {
        this.hideLoading();
        registerResponse.setValue(response);
    }

    public void onRegisterError(Throwable throwable) {
        this.registerResponseError.setValue(throwable);
        this.handleError(throwable);
    }

    /**
     * Membership Update
     * @request User Request
     */

    public void updateUser(User request) {

        // Compose the Rx Flowable, calling the API only while connected
        AuthResponseMapper membershipApiService = updateUserUseCase.membershipDataRepository.membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
        // Connectivity is checked once, at call time, and ResponseErrors.offlineResponse() stands in when
        // offline. updateUserResponse only ever receives successes.
        Flowable<User> later = membershipApiService.networkUtils.isOnline()
                ? membershipApiService.apiService.updateUser(new CytavexRequestModel<>(request)).flatMap(AuthResponseMapper::mapUserProfile)
                : ResponseErrors.offlineResponse();

        // Point and execute the Flowable
        disposables.add(later
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onUpdateUserSubscribe)
                .subscribe(this::onUpdateUserResponse, this::onUpdateUserError));

    }

    private void onUpdateUserSubscribe(Subscription subscription) {
        this.showLoading();
    }

    private void onUpdateUserResponse(User response) {
        this.hideLoading();
        updateUserResponse.setValue(response);
    }

    /**
     * No dedicated error LiveData is set for update, unlike login, so onError is the only error
     * path.
     */
    private void onUpdateUserError(Throwable throwable) {
        this.handleError(throwable);
    }

    /**
     * Get User
     */

    public void getUser() {
        // Compose the Rx Flowable
        Flowable<User> later = getUserUseCase.getUser();

        // Point and execute the Flowable
        disposables.add(later
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetUserResponse, this::onGetUserError));
    }

    /**
     * getUser() adds no doOnSubscribe, so no loading is shown and none is hidden here. Adding
     * showLoading to that chain needs a matching hideLoading here and in onGetUserError. getUser()
     * also skips the connectivity check and calls the use case rather than its API service.
     */
    private void onGetUserResponse(User response) {
        getUserResponse.setValue(response);
    }

    private void onGetUserError(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Change Password callbacks
     */

    public void onChangePasswordSubscribe(Subscription subscription) {
        this.showLoading();
    }

    public void onChangePasswordResponse(Boolean response) {
        this.hideLoading();
        changePasswordResponse.setValue(response);
    }

    /**
     * Associate Transaction with Member User callbacks
     */

    public void onAssociateSubscribe(Subscription subscription) {
        this.showLoading();
    }

    public void onAssociateResponse(Boolean response) {
        this.hideLoading();
        associateResponse.setValue(response);
    }

    public void onAssociateError(Throwable throwable) {
        this.associateResponseError.setValue(throwable);
        this.handleError(throwable);
    }

    /**
     * The request String is wrapped in CytavexRequestModel as given. Connectivity is checked once,
     * at call time, and errors reach onError only.
     */
    public void forgotPassword(String request) {

        // Compose the Rx Flowable, calling the API only while connected
        AuthResponseMapper membershipApiService = forgotPasswordUseCase.membershipDataRepository.membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
        Flowable<Boolean> later = membershipApiService.networkUtils.isOnline()
                ? membershipApiService.apiService.forgotPassword(new CytavexRequestModel<>(request)).flatMap(AuthResponseMapper::mapBooleanStatus)
                : ResponseErrors.offlineResponse();

        // Point and execute the Flowable
        disposables.add(later
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onForgotPasswordSubscribe)
                .subscribe(this::onForgotPasswordResponse, this::onForgotPasswordError));

    }

    private void onForgotPasswordSubscribe(Subscription subscription) {
        this.showLoading();
    }

    private void onForgotPasswordResponse(Boolean response) {
        this.hideLoading();
        forgotPasswordResponse.setValue(response);
    }

    private void onForgotPasswordError(Throwable throwable) {
        handleError(throwable);
    }

    public void isUser(String request) {

        // Compose the Rx Flowable, calling the API only while connected
        AuthResponseMapper membershipApiService = isUserUseCase.membershipDataRepository.membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
        // Goes through isUserUseCase, a ResendActivation, to the API's isUser endpoint.
        // Connectivity is checked once, at call time, and errors reach onError only.
        Flowable<Boolean> later = membershipApiService.networkUtils.isOnline()
                ? membershipApiService.apiService.isUser(new CytavexRequestModel<>(request)).flatMap(AuthResponseMapper::mapBooleanData)
                : ResponseErrors.offlineResponse();

        // Point and execute the Flowable
        disposables.add(later
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onIsUserSubscribe)
                .subscribe(this::onIsUserResponse, this::onIsUserError));

    }

    private void onIsUserSubscribe(Subscription subscription) {
        this.showLoading();
    }

    private void onIsUserResponse(Boolean response) {
        this.hideLoading();
        isUserResponse.setValue(response);
    }

    private void onIsUserError(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Cancel Membership callbacks
     */

    public void onCancelMembershipSubscribe(Subscription subscription) {
        this.showLoading();
    }

    /**
     * cancelMembership is built as a SingleEventLiveData while being declared as ExposedLiveData.
     * It is the only result field here of that type.
     */
    public void onCancelMembershipResponse(Boolean response) {
        this.hideLoading();
        cancelMembership.setValue(response);
    }

    //endregion


}
