/*
 * Runs the password change page: it checks three password inputs, sends the change to the
 * membership API, reports the outcome, and opens a forgot-password dialog. It shares
 * UserInfoActivity's UserViewModel, taken in onAttach and released in onDetach, and shows its
 * alerts through that activity. The update button builds the request Flowable itself by walking
 * from the view model's change-password use case down to the API service. It then feeds the
 * subscription, result and error into the view model's callbacks. The alerts shown to the user are
 * driven by changePasswordResponse and forgotPasswordResponse, both observed here.
 */
package com.cytavex.androidside.presentation.screen.userinfo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.ChangePasswordRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.screen.shared.ForgotPasswordDialog;
import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import api.response.mappers.AuthResponseMapper;
import app.shared.response.error.ResponseErrors;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.fragment.BaseFragment;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.NoSpaceValidator;
import app.presentation.viewmodel.UserViewModel;
import app.util.TextFormatter;
import app.base.common.outline.Outline;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class ChangePasswordFragment extends BaseFragment {
    @BindView(R.id.old_password_input_layout) public CytavexInputLayout oldPasswordInputLayout;
    @BindView(R.id.forgot_password_label_textView) public CytavexTextView forgotPasswordLabelTextView;
    @BindView(R.id.show_old_password_imageView) public CytavexImageView showOldPasswordImageView;

    @BindView(R.id.new_password_input_layout) public CytavexInputLayout newPasswordInputLayout;
    @BindView(R.id.show_new_password_imageView) public CytavexImageView showNewPasswordImageView;

    @BindView(R.id.new_password_again_input_layout) public CytavexInputLayout newAgainPasswordInputLayout;
    @BindView(R.id.show_new_password_again_imageView) public CytavexImageView showNewPasswordAgainImageView;

    @BindView(R.id.update_password_button) public CytavexButton updatePasswordButton;

    public UserViewModel viewModel;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void onViewReady() {
        // Each input gets its own validator instance built from the same password error texts.
        oldPasswordInputLayout.setValidator(new NoSpaceValidator(InputErrors.getPasswordErrors(getContext())));
        newPasswordInputLayout.setValidator(new NoSpaceValidator(InputErrors.getPasswordErrors(getContext())));
        newAgainPasswordInputLayout.setValidator(new NoSpaceValidator(InputErrors.getPasswordErrors(getContext())));

        forgotPasswordLabelTextView.setText(TextFormatter.translate("login_forgot_password_label"));
        updatePasswordButton.setText(TextFormatter.translate("password_change_update_password_button_label"));

        // The three eye icons share togglePasswordVisibility, each paired with its own input.
        showOldPasswordImageView.setOnClickListener(view ->
                togglePasswordVisibility(showOldPasswordImageView, oldPasswordInputLayout));

        showNewPasswordImageView.setOnClickListener(view ->
                togglePasswordVisibility(showNewPasswordImageView, newPasswordInputLayout));

        showNewPasswordAgainImageView.setOnClickListener(view ->
                togglePasswordVisibility(showNewPasswordAgainImageView, newAgainPasswordInputLayout));

        forgotPasswordLabelTextView.setOnClickListener(view -> {
            ForgotPasswordDialog dialog = new ForgotPasswordDialog();
            dialog.isFullScreen = true;
            // The dialog only collects the e-mail. The request goes through
            // viewModel.forgotPassword, and its outcome arrives through forgotPasswordResponse
            // below.
            dialog.listener = email -> viewModel.forgotPassword(email);
            dialog.show(getChildFragmentManager(), dialog.getTag());
        });

        // Tied to the view lifecycle owner, so delivery stops once the view is destroyed. A null
        // context means the fragment is detached, and no alert is shown. true selects the success
        // alert and false the error alert.
        viewModel.changePasswordResponse.observe(getViewLifecycleOwner(), response -> {
            Context context = getContext();
            if (context == null)
                return;

            if (response) {
                ((UserInfoActivity) context).showAlert(TextFormatter.translate("password_change_update_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT,
                        TextFormatter.translate("password_change_update_success_title"));
            } else {
                ((UserInfoActivity) context).showAlert(TextFormatter.translate("password_change_update_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT,
                        TextFormatter.translate("password_change_update_success_title"));
            }
        });

        // Checks stop at the first failure, in this order: old, new, repeated new, then equality
        // of new and repeated. Only that one field is flagged and focused. Example: if old is
        // valid and new is invalid, new gets status 9 and focus, and the repeat field is not
        // examined.
        updatePasswordButton.setOnClickListener(view -> {
            boolean validation = true;

            if (!oldPasswordInputLayout.isValid()) {
                validation = false;
                oldPasswordInputLayout.setStatus(9);
                oldPasswordInputLayout.editText.requestFocus();
            } else if (!newPasswordInputLayout.isValid()) {
                validation = false;
                newPasswordInputLayout.setStatus(9);
                newPasswordInputLayout.editText.requestFocus();
            } else if (!newAgainPasswordInputLayout.isValid()) {
                validation = false;
                newAgainPasswordInputLayout.setStatus(9);
                newAgainPasswordInputLayout.editText.requestFocus();
            }
                else if (!newPasswordInputLayout.getInputString().equals(newAgainPasswordInputLayout.getInputString())) {
                validation = false;
                newAgainPasswordInputLayout.setErrorStatus(TextFormatter.translate("password_change_different_new_password_error_message"));
                newAgainPasswordInputLayout.editText.requestFocus();
            }

            // change password if all inputs are valid
            if (validation) {
                // The analytics event is sent before the request, so it records the attempt rather
                // than its success.
                Bundle params = Outline.buildEventBundle(analyticsInterface, "My Account", "Personal Information", "Changed Password");
                params.putString("label", "changed_password");
                analyticsInterface.trackEventWithBundle("my_account_personal_information", params);

                // A local copy, so the lambdas below keep their view model even if onDetach clears
                // the field before they run.
                UserViewModel viewModel = this.viewModel;
                ChangePasswordRequest changePasswordRequest =
                        new ChangePasswordRequest(
                                oldPasswordInputLayout.getInputString(),
                                newPasswordInputLayout.getInputString());
                CompositeDisposable disposables = viewModel.disposables;
                // Follows the view model's use case through its repository and data store to reach
                // the membership API service.
                AuthResponseMapper membershipApiService = viewModel.changePasswordUseCase.membershipDataRepository
                        .membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
                // When offline, no request is made and ResponseErrors.offlineResponse() is used
                // instead. When online, the service response is turned into a Boolean by
                // AuthResponseMapper.mapBooleanOutcome.
                Flowable<Boolean> changePasswordObservable = membershipApiService.networkUtils.isOnline()
                        ? membershipApiService.apiService.changePassword(new CytavexRequestModel<>(changePasswordRequest))
                                .flatMap(AuthResponseMapper::mapBooleanOutcome)
                        : ResponseErrors.offlineResponse();
                // Network work is subscribed on the io scheduler, and results are delivered on the
                // main thread.
                Flowable<Boolean> scheduledObservable = changePasswordObservable.subscribeOn(Schedulers.io());
                // The subscription goes into the view model's CompositeDisposable, not the
                // fragment's, so it is tracked with the view model's other subscriptions.
                disposables.add(scheduledObservable.observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(given -> {
                            // The view model is told of the subscription before any result or
                            // error reaches it.
                            viewModel.onChangePasswordSubscribe(given);
                        })
                        .subscribe(result -> viewModel.onChangePasswordResponse(result),
                                error -> viewModel.handleError(error)));
            }
        });

        // Follows the same pattern as changePasswordResponse: nothing happens without a context,
        // and the boolean chooses between the success and error alerts.
        viewModel.forgotPasswordResponse.observe(getViewLifecycleOwner(), response -> {
            Context context = getContext();
            if (context == null)
                return;

            if (response) {
                ((UserInfoActivity) context).showAlert(TextFormatter.translate("membership_forgot_password_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT,
                        TextFormatter.translate("membership_forgot_password_success_message_title"));
            } else {
                ((UserInfoActivity) context).showAlert(TextFormatter.translate("membership_forgot_password_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT,
                        TextFormatter.translate("membership_forgot_password_success_message_title"));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to UserInfoActivity and takes its already assigned viewModel, which
        // observeSession sets before attaching the pager.
        viewModel = ((UserInfoActivity) context).viewModel;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        viewModel = null;
    }

    /**
     * The icon's selected state records visibility, with selected meaning the characters are
     * shown. A tap flips it: a selected icon is cleared and masking is restored. An unselected
     * icon is set, and HideReturnsTransformationMethod reveals the text.
     */
    public void togglePasswordVisibility(CytavexImageView showPasswordImageView, CytavexInputLayout inputLayout) {
        if (showPasswordImageView.isSelected()) {
            showPasswordImageView.setSelected(false);
            inputLayout.getInputEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            showPasswordImageView.setSelected(true);
            inputLayout.getInputEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
