/*
 * Asks for an email address and sends a password-reset request through RegistrationService. A tap
 * on apply checks the address locally, shows a loading area and waits for the service's callback.
 * The callback reports success with a toast or failure with a message, and closes the dialog
 * either way. An address that fails the local check never reaches the service.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import quarotia.com.shared.model.BaseResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import app.shared.data.service.RegistrationService;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;

public class ForgotPasswordDialog extends Dialog{

    @BindView(R.id.mail)
    public EditText mail;

    @BindView(R.id.loadingArea)
    public View loadingArea;

    public Context context;

    public ForgotPasswordDialog(Context context) {
        super(context);

        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_forgot_password);
        ButterKnife.bind( this );
    }

    @OnClick
    public void onApply(){

        String mailTxt = mail.getText().toString();

        // The empty check comes first, so isValidEmail is not called for empty input.
        if( !TextUtils.isEmpty( mailTxt ) && AppUtils.isValidEmail(mailTxt) ){

            // This class never hides the loading area again; instead, both callback branches
            // dismiss the dialog.
            loadingArea.setVisibility(View.VISIBLE);

            RegistrationService.forgotPassword(new RegistrationService.ResponseListener() {
                @Override
                public void onResponse(BaseResponse baseResponse) {

                    if( baseResponse.isSuccessful() ){
                        Toast.makeText( context, context.getString( R.string.dialog_forgot_password_success ), Toast.LENGTH_LONG ).show();
                        dismiss();
                    } else {

                        // Error code 2 carries a message meant for the user
                        if( baseResponse.getErrorCode() == 2 ){
                            MessageDialogs.getInstance().showMessage( context, baseResponse.getMessage(), R.drawable.warning_icon );
                        } else {
                            MessageDialogs.getInstance().showMessage( context, context.getString( R.string.request_failure ), R.drawable.warning_icon );
                        }

                        // Failure closes the dialog as well, so the user has to open it again to
                        // retry.
                        dismiss();
                    }

                }
            } , mailTxt );

        } else {
            // Bad input keeps the dialog open so the address can be corrected.
            MessageDialogs.getInstance().showMessage( context, context.getString( R.string.dialog_forgot_password_wrong ), R.drawable.error_icon );
        }

    }
}
