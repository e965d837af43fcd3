/*
 * Turns a Throwable into an AlertMessage, or into null when no alert should appear.
 * createAlertMessage prints the stack trace, then tests the error against exception types in a
 * fixed order, and the first match decides the text, title, origin, type and action. Most texts
 * come from TextFormatter.translate keys. API errors and warnings keep the exception's own message
 * and take an optional title from a string resource. Anything unmatched falls back to its own
 * message, or to the generic text when that message is empty.
 */
package app.error;

import android.content.Context;

import com.cytavex.androidside.data.exception.ApiErrorException;
import com.cytavex.androidside.data.exception.ApiWarningException;
import com.cytavex.androidside.data.exception.GenerateTokenNullException;
import com.cytavex.androidside.data.exception.MasterpassException;
import com.cytavex.androidside.data.exception.NetworkConnectionException;
import com.cytavex.androidside.data.exception.SkipErrorException;

import app.common.AlertType;
import app.common.DialogAction;
import app.common.ErrorOrigin;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import retrofit2.HttpException;

public class ErrorMessageFactory {

    /**
     * Has no fields, so one instance can serve any number of calls.
     */
    @Inject
    public ErrorMessageFactory() {
    }

    public AlertMessage createAlertMessage(Context context, Throwable error) {
        // Printed for every error, including those that end with a null result.
        error.printStackTrace();
        String message;
        String title = null;

        // Returns null, so the caller receives no message to show.
        if (error instanceof SkipErrorException) {
            return null;
        } else if (error instanceof NetworkConnectionException || error instanceof ConnectException || error instanceof SSLException) {
            return new AlertMessage(TextFormatter.translate("exception_message_no_connection"), TextFormatter.translate("exception_title_no_connection")
                    , ErrorOrigin.CLIENT, AlertType.WARNING, DialogAction.NAVIGATE_BACK);
        } else if (error instanceof ApiErrorException) {
            // Only the exact status "UserPermissionError" gets the expired-login text, with
            // NAVIGATE_BACK; any other status keeps the server's message.
            if (((ApiErrorException) error).responseModel.status.equals("UserPermissionError")) {
                return new AlertMessage(TextFormatter.translate("exception_message_login_expire"), TextFormatter.translate("exception_title_login_expire")
                        , ErrorOrigin.SERVICE, AlertType.ERROR, DialogAction.NAVIGATE_BACK);
            } else {
                ApiErrorException apiError = (ApiErrorException) error;
                // Zero means no title resource, leaving title null so the alert shows only the
                // message.
                if (apiError.exceptionTitleResId != 0) {
                    title = context.getString(apiError.exceptionTitleResId);
                }

                return new AlertMessage(error.getMessage(), title, ErrorOrigin.SERVICE, AlertType.ERROR);
            }
        } else if (error instanceof ApiWarningException) {
            ApiWarningException warning = (ApiWarningException) error;
            // Same title rule as API errors, but the result is a WARNING rather than an ERROR.
            if (warning.exceptionTitleResId != 0) {
                title = context.getString(warning.exceptionTitleResId);
            }

            return new AlertMessage(error.getMessage(), title, ErrorOrigin.SERVICE, AlertType.WARNING);
        } else if (error instanceof HttpException) {
            return new AlertMessage(TextFormatter.translate("exception_message_generic"),
                    TextFormatter.translate("generic_error_title"), ErrorOrigin.SERVICE, AlertType.ERROR);
        } else if (error instanceof SocketTimeoutException) {
            return new AlertMessage(TextFormatter.translate("exception_message_generic"),
                    TextFormatter.translate("generic_error_title"), ErrorOrigin.SERVICE, AlertType.ERROR);
        } else if (error instanceof GenerateTokenNullException) {
            GenerateTokenNullException masterpassException = (GenerateTokenNullException) error;
            // showError chooses between the already-linked message and no alert at all.
            if (masterpassException.showError) {
                return new AlertMessage(TextFormatter.translate("masterpass_account_already_linked_another_account"), TextFormatter.translate("generic_error_title"), ErrorOrigin.SERVICE, AlertType.ERROR);
            } else {
                return null;
            }
        } else if (error instanceof MasterpassException && ((MasterpassException) error).isInternalError) {
            // Reached only for internal Masterpass errors; a non-internal one goes on to the
            // "1444" check and otherwise to the final branch.
            MasterpassException masterpassException = (MasterpassException) error;
            context.getResources();
            String masterpassErrorMessage;
            String masterpassErrorCode = masterpassException.errorCode;

            // A null or empty code ends here with the default message and CLIENT origin.
            if (TextFormatter.isNullOrEmpty(masterpassErrorCode)) {
                return new AlertMessage(TextFormatter.translate("masterpass_error_default_message"), TextFormatter.translate("generic_error_title"), ErrorOrigin.CLIENT, AlertType.ERROR);
            }

            // The default stays when the code matches none of the checks below, so an unknown code
            // such as "X" yields the default text. The checks are independent ifs, so a later
            // match overwrites an earlier one.
            masterpassErrorMessage = TextFormatter.translate("masterpass_error_default_message");

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.CONNECTION_ERROR)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_connection_message");
            }

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.EMPTY_CARD_NAME)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_empty_card_name_message");
            }

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.EMPTY_CARD_NUMBER)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_empty_card_number_message");
            }

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.EMPTY_CVC)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_empty_cvc_number_message");
            }

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.EMPTY_OTP_CODE)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_empty_otp_code_message");
            }

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.INVALID_CARD_NUMBER)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_invalid_card_number_message");
            }

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.INVALID_CVC)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_invalid_cvc_number_message");
            }

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.INVALID_EXP_DATE)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_invalid_exp_date_message");
            }

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.INVALID_OTP_CODE)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_invalid_otp_code_message");
            }

            if (masterpassErrorCode.equals(MasterPassHelper.ErrorCode.UNCHECKED_TERMS_OF_USE)) {
                masterpassErrorMessage = TextFormatter.translate("masterpass_error_unchecked_term_of_use_message");
            }

            return new AlertMessage(masterpassErrorMessage, TextFormatter.translate("generic_error_title"), ErrorOrigin.CLIENT, AlertType.ERROR);
        } else if (error instanceof MasterpassException && "1444".equals(((MasterpassException) error).errorCode)) {
            return new AlertMessage(TextFormatter.translate("masterpass_token_msisdn_error"), TextFormatter.translate("generic_error_title"), ErrorOrigin.SERVICE, AlertType.ERROR);
        } else {
            // An empty message would give a blank alert, so the generic text and title replace it.
            if (TextFormatter.isNullOrEmpty(error.getMessage())) {
                message = TextFormatter.translate("exception_message_generic");
                title = TextFormatter.translate("generic_error_title");
                return new AlertMessage(message, title, ErrorOrigin.SERVICE, AlertType.ERROR);
            }

            // Raw message with no title, built by the three-argument constructor.
            return new AlertMessage(error.getMessage(), ErrorOrigin.SERVICE, AlertType.ERROR);
        }
    }
}
