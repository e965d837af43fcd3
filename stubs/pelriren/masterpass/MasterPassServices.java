package pelriren.masterpass;

import android.content.Context;

import java.util.ArrayList;
import java.util.UUID;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.data.MasterPassCard;
import pelriren.masterpass.interfaces.CheckMasterPassListener;
import pelriren.masterpass.interfaces.DeleteCardListener;
import pelriren.masterpass.interfaces.GetCardsListener;
import pelriren.masterpass.interfaces.LinkCardToClientListener;
import pelriren.masterpass.interfaces.PurchaseListener;
import pelriren.masterpass.interfaces.RegisterCardListener;
import pelriren.masterpass.interfaces.ResendOtpListener;
import pelriren.masterpass.interfaces.UpdateUserListerner;
import pelriren.masterpass.interfaces.ValidateTransaction3DListener;
import pelriren.masterpass.interfaces.ValidateTransactionListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.CheckMasterPassResult;
import pelriren.masterpass.results.DeleteCardResult;
import pelriren.masterpass.results.GetCardsResult;
import pelriren.masterpass.results.PurchaseResult;
import pelriren.masterpass.results.ResendOtpResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;
import pelriren.masterpass.results.ValidateTransactionResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.ValueType;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: the wallet service
 * facade. Nothing leaves the phone; it answers as the service does for a phone number with no
 * wallet account. The account holds no card until one is registered through registerCard and its
 * one-time password is confirmed with validateTransaction; then checkMasterPass reports a linked
 * account with cards, getCards lists them and deleteCard removes one.
 */
public class MasterPassServices {

    /** Account status flags: 1 add card, 2 remove card, 3 card list (see the app's MasterPassHelper). */
    public static final String NO_ACCOUNT = "0000000000";
    public static final String ACCOUNT_WITH_CARDS = "0111000000";
    public static final String NEED_PHONE_VALIDATION = "5008";

    /** The wallet service's records for this phone; they outlive the screens that call it. */
    public static String msisdn;
    public static final ArrayList<MasterPassCard> cards = new ArrayList<>();
    public static MasterPassCard pendingCard;

    public final Context context;

    public MasterPassServices(Context context) {
        this.context = context;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void checkMasterPass(String token, String referenceNo, CheckMasterPassListener listener) {
        CheckMasterPassResult result = new CheckMasterPassResult();
        result.setRefNo(referenceNo);
        result.setAccountStatus(cards.isEmpty() ? NO_ACCOUNT : ACCOUNT_WITH_CARDS);
        listener.onSuccess(result);
    }

    public void getCards(String token, String referenceNo, GetCardsListener listener) {
        GetCardsResult result = new GetCardsResult();
        result.setRefNo(referenceNo);
        result.setCards(new ArrayList<>(cards));
        listener.onSuccess(result);
    }

    public void linkCardToClient(String token, String referenceNo, LinkCardToClientListener listener) {
        if (cards.isEmpty()) {
            listener.onServiceError(error(referenceNo, "1051", "User not found"));
            return;
        }
        listener.onVerifyUser(verify(referenceNo));
    }

    public void updateUser(String token, String userValue, ValueType valueType, String referenceNo, UpdateUserListerner listener) {
        if (valueType == ValueType.MSISDN) {
            msisdn = userValue;
        }
        listener.onVerifyUser(verify(referenceNo));
    }

    /** The card waits for the one-time password; validateTransaction saves it. */
    public void registerCard(String token, MasterPassEditText cardNumber, int expMonth, int expYear, String cardName,
                             String referenceNo, String cardHolderName, MasterPassEditText cvv, android.widget.CheckBox termsAndConditions,
                             RegisterCardListener listener) {
        if (cardNumber == null || cardNumber.isEmpty()) {
            listener.onInternalError(internal(InternalErrorCodes.E002));
        } else if (!cardNumber.validate()) {
            listener.onInternalError(internal(InternalErrorCodes.E003));
        } else if (cardName == null || cardName.isEmpty()) {
            listener.onInternalError(internal(InternalErrorCodes.E006));
        } else if (termsAndConditions == null || !termsAndConditions.isChecked()) {
            listener.onInternalError(internal(InternalErrorCodes.E011));
        } else {
            for (MasterPassCard card : cards) {
                if (cardName.equals(card.getName())) {
                    listener.onServiceError(error(referenceNo, "5425", "Card name exists"));
                    return;
                }
            }
            String number = cardNumber.getRawText();
            MasterPassCard card = new MasterPassCard();
            card.setName(cardName);
            card.setMaskedPan(number.substring(0, 6) + "******" + number.substring(number.length() - 4));
            card.setUniqueId(UUID.randomUUID().toString());
            card.setBankIca(number.substring(0, 4));
            card.setCardStatus("0000000000");
            pendingCard = card;
            listener.onVerifyUser(verify(referenceNo));
        }
    }

    public void validateTransaction(MasterPassEditText otp, String referenceNo, ValidateTransactionListener listener) {
        if (otp == null || otp.isEmpty()) {
            listener.onInternalError(internal(InternalErrorCodes.E007));
            return;
        }
        if (otp.getLength() != 6) {
            listener.onInternalError(internal(InternalErrorCodes.E008));
            return;
        }
        ValidateTransactionResult result = new ValidateTransactionResult();
        result.setRefNo(referenceNo);
        result.setToken(UUID.randomUUID().toString());
        if (pendingCard != null) {
            cards.add(pendingCard);
            result.setCardUniqueId(pendingCard.getUniqueId());
            pendingCard = null;
        }
        listener.onSuccess(result);
    }

    public void validateTransaction3D(MasterPassWebView webView, ValidateTransaction3DListener listener) {
        ValidateTransaction3DResult result = new ValidateTransaction3DResult();
        result.setToken(UUID.randomUUID().toString());
        listener.onSuccess(result);
    }

    public void resendOtp(String referenceNo, ResendOtpListener listener) {
        ResendOtpResult result = new ResendOtpResult();
        result.setRefNo(referenceNo);
        listener.onSuccess(result);
    }

    public void deleteCard(String token, String cardName, String referenceNo, DeleteCardListener listener) {
        for (MasterPassCard card : cards) {
            if (card.getName().equals(cardName)) {
                cards.remove(card);
                DeleteCardResult result = new DeleteCardResult();
                result.setRefNo(referenceNo);
                listener.onSuccess(result);
                return;
            }
        }
        listener.onServiceError(error(referenceNo, "9999", "Card not found"));
    }

    public void purchase(String token, String cardName, int amount, String orderNo, String referenceNo, PurchaseListener listener) {
        for (MasterPassCard card : cards) {
            if (card.getName().equals(cardName)) {
                PurchaseResult result = new PurchaseResult();
                result.setRefNo(referenceNo);
                result.setToken(UUID.randomUUID().toString());
                listener.onSuccess(result);
                return;
            }
        }
        listener.onServiceError(error(referenceNo, "9999", "Card not found"));
    }

    private static ServiceResult verify(String referenceNo) {
        ServiceResult result = new ServiceResult();
        result.setRefNo(referenceNo);
        result.setResponseCode(NEED_PHONE_VALIDATION);
        result.setResponseDesc("Phone validation needed");
        return result;
    }

    private static ServiceError error(String referenceNo, String code, String desc) {
        ServiceError error = new ServiceError();
        error.setRefNo(referenceNo);
        error.setResponseCode(code);
        error.setResponseDesc(desc);
        return error;
    }

    private static InternalError internal(InternalErrorCodes code) {
        InternalError error = new InternalError();
        error.setErrorCode(code.getName());
        error.setErrorDesc(code.getValue());
        return error;
    }
}
