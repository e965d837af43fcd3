/*
 * Links an order to a user from an email and/or phone number entered here, sending them with
 * ticketInfo to the view model's associate-order use case. onSetup reads the arguments and builds
 * the view model through the injected factory, and initContent then needs that view model to wire
 * the texts, validators and retry button. Outcomes come back on the view model's associateResponse
 * and associateResponseError and are passed on to listener.
 */
package com.cytavex.androidside.presentation.screen.shared;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.AssociateOrderWithUserRequest;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.FieldValidator;
import app.analytics.ToggleListener;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.ValidationLimits;
import app.payment.form.errors.InputErrors;
import app.order.associate.AssociateOrderViewModel;
import app.order.associate.AssociateOrderViewModelFactory;
import app.util.DateFormatter;
import app.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AssociateOrderWithUserFragment extends CytavexFragment
{
    public AssociateOrderViewModel viewModel;

    /**
     * Read from the arguments under TICKET_INFO_FROM_INSTALL_REFERRER. It stays null when there
     * are no arguments or the key is missing, and it goes into the request unchanged.
     */
    public String ticketInfo;

    /**
     * Gets each associateResponse value through onToggled, and false for any error. Events that
     * arrive while it is null are dropped.
     */
    public ToggleListener listener;

    @BindView(R.id.email_input_layout)
    public CytavexInputLayout emailInputLayout;

    @BindView(R.id.phone_input_layout)
    public CytavexInputLayout phoneInputLayout;

    @BindView(R.id.associate_order_try_again_button)
    public CytavexButton tryAgainButton;

    @BindView(R.id.associate_order_no_found_email_info_textview)
    public CytavexTextView noFoundEmailInfoTextView;

    @BindView(R.id.or_label_textView)
    public CytavexTextView orLabelTextView;

    @Inject
    public AssociateOrderViewModelFactory viewModelFactory;

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_associate_order_with_user;
    }

    @Override
    public void onSetup()
    {
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            ticketInfo = bundle.getString(AppConstants.TICKET_INFO_FROM_INSTALL_REFERRER);
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AssociateOrderViewModel.class);

        observeViewModel(viewModel);
    }

    @Override
    public void initContent()
    {
        noFoundEmailInfoTextView.setText(TextFormatter.translate("associate_order_no_found_email_info_text"));
        orLabelTextView.setText(TextFormatter.translate("or_label"));
        tryAgainButton.setText(TextFormatter.translate("try_again"));

        viewModel.associateResponse.observe(this, (response) ->
        {
            if (null != listener)
            {
                listener.onToggled(response);
            }
        });

        viewModel.associateResponseError.observe(this, (throwable) ->
        {
            if (listener != null)
            {
                listener.onToggled(false);
            }
        });

        emailInputLayout.setValidator(new EmailValidator(InputErrors.getEmailErrors(getContext()), true));
        phoneInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors(getContext()), true));

        // Email is checked before phone. The first field that fails is flagged and focused, and
        // the click stops there, so at most one field is marked per tap.
        tryAgainButton.setOnClickListener((view) -> {
            if (!emailInputLayout.isValid())
            {
                // mark the input as invalid
                emailInputLayout.setStatus(9);
                emailInputLayout.editText.requestFocus();
                return;
            }
            String email = emailInputLayout.getInputString();

            if (!phoneInputLayout.isValid())
            {
                phoneInputLayout.setStatus(9);
                phoneInputLayout.editText.requestFocus();
                return;
            }
            String phone = phoneInputLayout.getInputString();

            String message;

            // At least one contact must be non-empty. Example: both fields pass validation, email
            // is empty and phone is filled. Only the phone then goes through
            // DateFormatter.formatPhone, and the request carries the empty email as it is.
            if (!TextFormatter.isNullOrEmpty(email).booleanValue() || !TextFormatter.isNullOrEmpty(phone).booleanValue())
            {
                if (!TextFormatter.isNullOrEmpty(phone).booleanValue())
                    phone = DateFormatter.formatPhone(phone);

                AssociateOrderViewModel model = viewModel;
                AssociateOrderWithUserRequest request = new AssociateOrderWithUserRequest(email, phone, ticketInfo);

                // The use case runs on the io scheduler and reports on the main thread to the view
                // model's onSuccess or onAssociateError. onSubscribe receives the subscription
                // first, and the disposable is kept by the view model rather than by this
                // fragment.
                model.disposables.add(model.associateOrderWithUserUseCase.associateOrder(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe((subscription) -> model.onSubscribe(subscription))
                        .subscribe((result) -> model.onSuccess(result),
                                (throwable) -> model.onAssociateError(throwable)));
            }
            else
            {
                // Reached only when both fields passed validation but both are null or empty, so
                // nothing is sent.
                message = TextFormatter.translate("associate_empty_input_message");
                showAlert(message, AlertType.ERROR, ErrorOrigin.CLIENT);
                return;
            }
        });
    }
}
