/*
 * Holds static helpers for a card-wallet payment flow: code tables, a mapper that turns a service
 * response into a user-facing AlertMessage, a decoder that turns a card-status flag string into
 * one CardAction code, a keyboard hider, analytics senders and a card-brand label builder. The
 * methods share no mutable state, though the public static fields in the nested code classes are
 * not final and any caller can reassign them. mapServiceError reads the ErrorCode table to pick a
 * translated message, and determineCardAction returns values from CardAction. Most tracking
 * methods build a bundle with Outline.buildEventBundle, add a "label" key and send it through the
 * given AnalyticsTracker under a fixed event name.
 */
package app.util;

import android.content.res.Resources;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.error.AlertMessage;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;

import com.cytavex.androidside.domain.model.MasterpassResponse;

import app.base.common.outline.Outline;

public class MasterPassHelper {
    /**
     * Brand prefixes stored as comma-separated strings; getCardBrandLabel reads only VISA_PREFIX
     * from these and tests the other brands by a single leading digit.
     */
    public static final String MASTERCARD_PREFIX = "51,52,53,54,55,";
    public static final String AMEX_PREFIX = "34,37,";
    public static final String DISCOVER_PREFIX = "6011";
    public static final String VISA_PREFIX = "4";

    /**
     * Response codes in the form a ServiceError carries; mapServiceError does not branch on them
     * and shows the service's own description instead.
     */
    public static class ServiceCode {
        public static String UNKNOWN_ERROR = "9999";
        public static String USER_NOT_FOUND = "1051";
        public static String INVALID_USER_NAME = "1078";
        public static String INVALID_TOKEN = "1419";
        public static String CARD_NAME_EXIST = "5425";
    }

    /**
     * Client-side codes carried by InternalError; mapServiceError swaps in a translated message
     * for ten of these, while E000, E009 and E010 keep the error's own description or the default
     * text.
     */
    public static class ErrorCode {
        public static String UNKNOWN_ERROR = "E000";
        public static String CONNECTION_ERROR = "E001";
        public static String EMPTY_CARD_NUMBER = "E002";
        public static String INVALID_CARD_NUMBER = "E003";
        public static String EMPTY_CVC = "E004";
        public static String INVALID_CVC = "E005";
        public static String EMPTY_CARD_NAME = "E006";
        public static String EMPTY_OTP_CODE = "E007";
        public static String INVALID_OTP_CODE = "E008";
        public static String EMPTY_3D_URL = "E009";
        public static String SECURE_3D_ERROR = "E010";
        public static String UNCHECKED_TERMS_OF_USE = "E011";
        public static String INVALID_EXP_DATE = "E012";
    }

    public static class ValidationCode {
        public static String NEED_3D_SECURE_VALIDATION = "5010";
        public static String NEED_SPECIFY_M_PIN = "5015";
        public static String NEED_BANK_VALIDATION = "5001";
        public static String NEED_M_PIN_VALIDATION = "5002";
        public static String NEED_DEVICE_VALIDATION = "5007";
        public static String NEED_PHONE_VALIDATION = "5008";
    }

    /**
     * Result codes of determineCardAction; the five values are distinct ints from 0x5f to 0x63, so
     * callers can switch on them.
     */
    public static class CardAction {
        public static int LOCKED_ACCOUNT = 0x60;
        public static int MSISDN_UPDATED = 0x5f;
        public static int ASK_FOR_REGISTER_CARD = 0x62;
        public static int ASK_FOR_LINK_ACCOUNT = 0x63;
        public static int GET_CARD_LIST = 0x61;
    }

    /**
     * Builds an error alert from a response, preferring serviceError over internalError.
     * serviceResult must be non-null, since its fields are read directly. Every return uses
     * ErrorOrigin.CLIENT and AlertType.ERROR, so only the text differs between paths.
     */
    public static AlertMessage mapServiceError(Resources resources, MasterpassResponse serviceResult) {
        ServiceError serviceError = serviceResult.serviceError;
        if (serviceError != null) {
            String title = TextFormatter.translate("masterpass_error_default_message");
            if (serviceError == null) {
                return new AlertMessage(title, ErrorOrigin.CLIENT, AlertType.ERROR);
            }

            // On this path the response code does not change the message; the text is the
            // service's description, or the translated default when that description is null or
            // empty.
            String errorCode = serviceError.getResponseCode();
            String description = TextFormatter.isNullOrEmpty(serviceError.getResponseDesc())
                                 ? title
                                 : serviceError.getResponseDesc();

            if (errorCode == null) {
                return new AlertMessage(description, ErrorOrigin.CLIENT, AlertType.ERROR);
            }

            return new AlertMessage(description, ErrorOrigin.CLIENT, AlertType.ERROR);
        }

        // Reached only when serviceError is null; with no internalError either, the alert carries
        // the translated default message.
        InternalError internalError = serviceResult.internalError;
        String description = TextFormatter.translate("masterpass_error_default_message");
        if (internalError == null) {
            return new AlertMessage(description, ErrorOrigin.CLIENT, AlertType.ERROR);
        }

        String errorCode = internalError.getErrorCode();
        // A non-empty error description replaces the default, but the code checks below can still
        // overwrite it with a translated message.
        description = TextFormatter.isNullOrEmpty(internalError.getErrorDesc())
                      ? description
                      : internalError.getErrorDesc();

        // With a null or empty code there is nothing to map, so the description chosen above is
        // used as is.
        if (TextFormatter.isNullOrEmpty(errorCode)) {
            return new AlertMessage(description, ErrorOrigin.CLIENT, AlertType.ERROR);
        }

        // Each check compares against a distinct code, so at most one of them fires. Example:
        // errorCode "E005" matches only INVALID_CVC and yields the invalid-CVC text; "E010"
        // matches none, so the internal description, or the default, stays.
        if (errorCode.equals(ErrorCode.CONNECTION_ERROR)) {
            description = TextFormatter.translate("masterpass_error_connection_message");
        }

        if (errorCode.equals(ErrorCode.EMPTY_CARD_NAME)) {
            description = TextFormatter.translate("masterpass_error_empty_card_name_message");
        }

        if (errorCode.equals(ErrorCode.EMPTY_CARD_NUMBER)) {
            description = TextFormatter.translate("masterpass_error_empty_card_number_message");
        }

        if (errorCode.equals(ErrorCode.EMPTY_CVC)) {
            description = TextFormatter.translate("masterpass_error_empty_cvc_number_message");
        }

        if (errorCode.equals(ErrorCode.EMPTY_OTP_CODE)) {
            description = TextFormatter.translate("masterpass_error_empty_otp_code_message");
        }

        if (errorCode.equals(ErrorCode.INVALID_CARD_NUMBER)) {
            description = TextFormatter.translate("masterpass_error_invalid_card_number_message");
        }

        if (errorCode.equals(ErrorCode.INVALID_CVC)) {
            description = TextFormatter.translate("masterpass_error_invalid_cvc_number_message");
        }

        if (errorCode.equals(ErrorCode.INVALID_EXP_DATE)) {
            description = TextFormatter.translate("masterpass_error_invalid_exp_date_message");
        }

        if (errorCode.equals(ErrorCode.INVALID_OTP_CODE)) {
            description = TextFormatter.translate("masterpass_error_invalid_otp_code_message");
        }

        if (errorCode.equals(ErrorCode.UNCHECKED_TERMS_OF_USE)) {
            description = TextFormatter.translate("masterpass_error_unchecked_term_of_use_message");
        }

        return new AlertMessage(description, ErrorOrigin.CLIENT, AlertType.ERROR);
    }

    /**
     * Decodes a flag string where each position from index 1 to 5 counts as set only when it holds
     * '1'; index 0 is never read. The string must be non-null and at least seven characters long,
     * or charAt throws StringIndexOutOfBoundsException. The flags then map to one action by
     * priority: locked account first, then MSISDN update, then the add, remove and list
     * combination.
     */
    public static int determineCardAction(String cardStatus) {
        boolean msisdnUpdated = false;
        boolean showAddCardPage = false;
        boolean showRemoveCardPage = false;
        boolean showCardList = false;
        boolean showLockedAccountPage = false;

        if ('1' == cardStatus.charAt(1)) {
            showAddCardPage = true;
        }

        if ('1' == cardStatus.charAt(2)) {
            showRemoveCardPage = true;
        }

        if ('1' == cardStatus.charAt(3)) {
            showCardList = true;
        }

        if ('1' == cardStatus.charAt(4)) {
            showLockedAccountPage = true;
        }

        if ('1' == cardStatus.charAt(5)) {
            msisdnUpdated = true;
        }

        // Fails on status strings shorter than seven characters
        cardStatus.charAt(6);

        // Locked account overrides every other flag: "0111110" sets all five flags and still
        // returns LOCKED_ACCOUNT.
        if (showLockedAccountPage) {
            return CardAction.LOCKED_ACCOUNT;
        }

        // Checked before the add flag, so "0100010" (add and MSISDN set) returns MSISDN_UPDATED.
        if (msisdnUpdated) {
            return CardAction.MSISDN_UPDATED;
        }

        // With add set, remove and list together give GET_CARD_LIST, remove alone gives
        // ASK_FOR_LINK_ACCOUNT, and neither gives ASK_FOR_REGISTER_CARD. Example: "0110000" sets
        // add and remove only, so the result is ASK_FOR_LINK_ACCOUNT.
        if (showAddCardPage) {
            if (showRemoveCardPage) {
                if (showCardList) {
                    return CardAction.GET_CARD_LIST;
                }

                return CardAction.ASK_FOR_LINK_ACCOUNT;
            }

            return CardAction.ASK_FOR_REGISTER_CARD;
        }

        // An unset add flag ends here whatever the remove and list flags hold, so "0011000" also
        // returns ASK_FOR_REGISTER_CARD.
        return CardAction.ASK_FOR_REGISTER_CARD;
    }

    /** Hides the soft keyboard over the fragment's view. */
    public static void hideKeyboard(androidx.fragment.app.Fragment fragment) {
        // getView is null before the view is created or after it is destroyed, and then nothing
        // happens; requireContext throws IllegalStateException when the fragment is detached, so
        // call this while it is attached.
        android.view.View view = fragment.getView();
        if (view != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) fragment.requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Bundle.putString replaces any existing "label" entry, so the label set here is the one sent
     * with the event.
     */
    public static void trackMasterPassConnected(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Connect MasterPass", "MasterPass connected successfully");
        bundle.putString("label", "masterpass_connected_successfully");
        tracker.trackEventWithBundle("masterpass_connect_masterpass", bundle);
    }

    /**
     * Shares the "masterpass_payments" event name with trackPayWithMasterPassFailed; only the text
     * and label tell the two apart.
     */
    public static void trackPayWithMasterPassClicked(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Payments", "Clicked to pay with MasterPass");
        bundle.putString("label", "clicked_to_pay_with_masterpass");
        tracker.trackEventWithBundle("masterpass_payments", bundle);
    }

    public static void trackPayWithMasterPassFailed(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Payments", "Payment with MasterPass failed");
        bundle.putString("label", "payment_with_masterpass_failed");
        tracker.trackEventWithBundle("masterpass_payments", bundle);
    }

    /**
     * Click and confirmation share one event name, so a report can compare clicks against
     * confirmed removals by label.
     */
    public static void trackRemoveCardClicked(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Remove Card", "Clicked to remove");
        bundle.putString("label", "clicked_to_remove");
        tracker.trackEventWithBundle("masterpass_remove_card", bundle);
    }

    public static void trackRemoveCardConfirmed(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Remove Card", "Confirmed removal");
        bundle.putString("label", "confirmed_removal");
        tracker.trackEventWithBundle("masterpass_remove_card", bundle);
    }

    /**
     * The flag picks both the event text and the label between accepted and rejected variants; the
     * event name stays the same either way.
     */
    public static void trackMemberLoggedInConnection(AnalyticsTracker tracker, boolean isAccepted) {
        String trackingId = isAccepted ? "masterpass_connection_accepted_by_member_loggedin" : "masterpass_connection_rejected_by_member_loggedin";
        String value = isAccepted ? "MasterPass connection accepted by member loggedin" : "MasterPass connection rejected by member loggedin";
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Connect MasterPass", value);
        bundle.putString("label", trackingId);
        tracker.trackEventWithBundle("masterpass_connect_masterpass", bundle);
    }

    /**
     * Same pattern as trackMemberLoggedInConnection, with texts and labels for a member who is not
     * logged in.
     */
    public static void trackMemberNotLoggedInConnection(AnalyticsTracker tracker, boolean isAccepted) {
        String trackingId = isAccepted ? "masterpass_connection_accepted_by_member_not_loggedin" : "masterpass_connection_rejected_by_member_not_loggedin";
        String value = isAccepted ? "MasterPass connection accepted by member not loggedin" : "MasterPass connection rejected by member not loggedin";
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Connect MasterPass", value);
        bundle.putString("label", trackingId);
        tracker.trackEventWithBundle("masterpass_connect_masterpass", bundle);
    }

    /**
     * Same pattern again, with texts and labels for a user who is not a member.
     */
    public static void trackNotMemberConnection(AnalyticsTracker tracker, boolean isAccepted) {
        String trackingId = isAccepted ? "masterpass_connection_accepted_by_not_member" : "masterpass_connection_rejected_by_not_member";
        String value = isAccepted ? "MasterPass connection accepted by not member" : "MasterPass connection rejected by not member";
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Connect MasterPass", value);
        bundle.putString("label", trackingId);
        tracker.trackEventWithBundle("masterpass_connect_masterpass", bundle);
    }

    /**
     * Sent under the connect event name, so it is told apart from the connection events by label
     * only.
     */
    public static void trackPhoneUserWithPreAddedCards(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Connect MasterPass", "MastarPass User found with phone number with pre-added cards");
        bundle.putString("label", "mastarPass_user_found_with_phone_number_with_pre-added_cards");
        tracker.trackEventWithBundle("masterpass_connect_masterpass", bundle);
    }

    public static void trackPhoneUserWithoutPreAddedCards(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Connect MasterPass", "MastarPass User found with phone number without pre-added cards");
        bundle.putString("label", "mastarPass_user_found_with_phone_number_without_pre-added_cards");
        tracker.trackEventWithBundle("masterpass_connect_masterpass", bundle);
    }

    /**
     * Sends the count twice: once through trackCategorizedTimedEvent with the count as its value,
     * and once in a fresh Bundle with "label" and "count" keys. That second bundle is not built by
     * buildEventBundle, so it holds only those two keys.
     */
    public static void trackPreAddedCardsFound(AnalyticsTracker tracker, int cardCount) {
        tracker.trackCategorizedTimedEvent("MasterPass", "Connect MasterPass", "MasterPass User has pre-added cards", cardCount);
        Bundle bundle = new Bundle();
        bundle.putString("label", "masterpass_user_has_pre_added_cards");
        bundle.putInt("count", cardCount);
        tracker.trackEventWithBundle("masterpass_connect_masterpass", bundle);
    }

    /**
     * Part of the "masterpass_add_card" group shared by the next five methods, all told apart only
     * by text and label.
     */
    public static void trackCreateAccountBoxChecked(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Add Card", "Checked box to create MasterPass account");
        bundle.putString("label", "checked_box_to_create_masterpass_account");
        tracker.trackEventWithBundle("masterpass_add_card", bundle);
    }

    public static void trackAccountCreated(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Add Card", "Successfully created MasterPass account");
        bundle.putString("label", "successfully_created_masterpass_account");
        tracker.trackEventWithBundle("masterpass_add_card", bundle);
    }

    public static void trackAddCardBoxChecked(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Add Card", "Checked box to add card");
        bundle.putString("label", "checked_box_to_add_card");
        tracker.trackEventWithBundle("masterpass_add_card", bundle);
    }

    /**
     * Pairs with trackCardAddedAfterOtp and trackAddCardOtpFailed, which record the outcome that
     * follows the OTP step.
     */
    public static void trackOtpSuccessful(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Add Card", "MasterPass OTP successful");
        bundle.putString("label", "masterpass_otp_successful");
        tracker.trackEventWithBundle("masterpass_add_card", bundle);
    }

    public static void trackCardAddedAfterOtp(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Add Card", "Successfully added card after OTP");
        bundle.putString("label", "successfully_added_card_after_otp");
        tracker.trackEventWithBundle("masterpass_add_card", bundle);
    }

    public static void trackAddCardOtpFailed(AnalyticsTracker tracker) {
        Bundle bundle = Outline.buildEventBundle(tracker, "MasterPass", "Add Card", "Failed to add card after OTP");
        bundle.putString("label", "failed_to_add_card_after_otp");
        tracker.trackEventWithBundle("masterpass_add_card", bundle);
    }

    /**
     * Builds "<brand>-<first four characters>", choosing the brand by the first digit: 4 through
     * VISA_PREFIX, then 3, then 5, otherwise the fallback word. Example: "5412..." gives
     * "MasterCard-5412" and "6011..." gives "Diger-6011".
     */
    public static String getCardBrandLabel(String cardNumber) {

        String cardBrand = "";
        // Runs before any brand test, so the number must be non-null with at least four
        // characters, or substring throws StringIndexOutOfBoundsException.
        String prefix = cardNumber.substring(0, 4);

        if (cardNumber.startsWith(VISA_PREFIX)) {
            cardBrand = Outline.concat("Visa-", prefix);
        } else if (cardNumber.startsWith("3")) {
            cardBrand = Outline.concat("Amex-", prefix);
        } else if (cardNumber.startsWith("5")) {
            cardBrand = Outline.concat("MasterCard-", prefix);
        } else {
            cardBrand = Outline.concat("Diger-", prefix);
        }

        return cardBrand;
    }
}
