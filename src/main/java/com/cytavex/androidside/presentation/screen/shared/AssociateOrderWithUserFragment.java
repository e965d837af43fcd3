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

import app.android.core.ui.common.AssociateResultListener;
import app.android.core.ui.common.PhoneValidator;
import app.android.core.ui.constant.BundleKeys;
import app.android.core.ui.constant.ErrorSource;
import app.android.core.ui.constant.MessageType;
import app.payment.form.errors.EmailValidator;
import app.android.core.ui.screen.membership.form.validation.ValidationConstants;
import app.android.core.ui.screen.membership.form.validation.ValidationMessages;
import app.order.associate.AssociateOrderViewModel;
import app.android.core.ui.viewmodel.order.ViewModelFactory;
import app.android.core.util.PhoneUtil;
import app.android.core.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * Asks for an email or phone to attach an order to a user. The order is identified by ticket info
 * from the arguments, and the outcome goes to listener.
 */
public class AssociateOrderWithUserFragment extends CytavexFragment
{
    public AssociateOrderViewModel viewModel;

    public String ticketInfo;

    public AssociateResultListener listener;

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
    public ViewModelFactory viewModelFactory;

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_associate_order_with_user;
    }

    @Override
    public void onSetup()
    {
        // With no arguments, ticketInfo stays null and is still sent in the request.
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            ticketInfo = bundle.getString(BundleKeys.TICKET_INFO_FROM_INSTALL_REFERRER);
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AssociateOrderViewModel.class);

        observeViewModel(viewModel);
    }

    @Override
    public void initContent()
    {
        noFoundEmailInfoTextView.setText(StringUtil.localize("associate_order_no_found_email_info_text"));
        orLabelTextView.setText(StringUtil.localize("or_label"));
        tryAgainButton.setText(StringUtil.localize("try_again"));

        // Observers use this fragment as lifecycle owner. Success forwards the response and any
        // error reports false. With listener null, both are dropped.
        viewModel.associateResponse.observe(this, (response) ->
        {
            if (null != listener)
            {
                listener.onResult(response);
            }
        });

        viewModel.associateResponseError.observe(this, (throwable) ->
        {
            if (listener != null)
            {
                listener.onResult(false);
            }
        });

        emailInputLayout.setValidator(new EmailValidator(ValidationMessages.getEmailError(getContext()), true));
        phoneInputLayout.setValidator(new PhoneValidator(ValidationConstants.VALID_PHONE_MIN_LENGTH, null, ValidationMessages.getPhoneError(getContext()), true));

        // Email is checked before phone. The first invalid field gets focus and nothing is sent.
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

            // One field may be empty as long as the other is filled. Both empty shows a client
            // error instead of sending.
            if (!StringUtil.isNullOrEmpty(email).booleanValue() || !StringUtil.isNullOrEmpty(phone).booleanValue())
            {
                // Only a non-empty phone is formatted; an empty one is passed through unchanged.
                if (!StringUtil.isNullOrEmpty(phone).booleanValue())
                    phone = PhoneUtil.formatPhoneNumber(phone);

                AssociateOrderViewModel model = viewModel;
                AssociateOrderWithUserRequest request = new AssociateOrderWithUserRequest(email, phone, ticketInfo);

                // The subscription is kept in the view model's disposables. onRequestStarted
                // receives the disposable, success goes to onAssociateResult and failure to
                // onAssociateError.
                model.disposables.c(model.associateOrderWithUserUseCase.execute(request)
                        .b(i.a.x.a.b_3)
                        .a(AndroidSchedulers.mainThread())
                        .b((disposable) -> model.onRequestStarted(disposable))
                        .a((i.a.t.d_2<Boolean>) (result) -> model.onAssociateResult(result),
                                (throwable) -> model.onAssociateError((Throwable) throwable)));
            }
            else
            {
                message = StringUtil.localize("associate_empty_input_message");
                showMessage(message, MessageType.ERROR, ErrorSource.CLIENT);
                return;
            }
        });
    }
}
