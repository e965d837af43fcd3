package app.masterpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import android.app.Application;

import com.cytavex.androidside.domain.model.MasterpassCheckRequest;
import com.cytavex.androidside.domain.model.MasterpassCheckResponse;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardRequest;
import com.cytavex.androidside.domain.model.MasterpassGetCardsRequest;
import com.cytavex.androidside.domain.model.MasterpassGetCardsResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.MasterPassHelper;
import pelriren.masterpass.MasterPassServices;
import pelriren.masterpass.attributes.FieldType;
import pelriren.masterpass.attributes.MasterPassEditText;

/**
 * Saved Masterpass cards as the payment screens reach them through MasterPassApi: a phone with no
 * wallet account has no cards, a card registered and confirmed with the one-time password is then
 * listed, and a deleted card is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MasterpassWalletTest {

    private Context context;
    private MasterPassApi wallet;

    @Before
    public void emptyWallet() {
        context = RuntimeEnvironment.getApplication();
        MasterPassServices.cards.clear();
        MasterPassServices.pendingCard = null;
        wallet = new MasterPassServicesImpl(new MasterPassServices(context));
    }

    private MasterPassEditText field(String text, FieldType type) {
        MasterPassEditText field = new MasterPassEditText(context);
        field.setType(type);
        field.setText(text);
        return field;
    }

    private MasterpassRegisterCardResponse register(String number, String name, boolean terms) {
        CheckBox accept = new CheckBox(context);
        accept.setChecked(terms);
        return wallet.registerCard(new MasterpassRegisterCardRequest(field(number, FieldType.CARDNUMBER), 12, 30,
                name, "", field("123", FieldType.CVV), accept)).blockingFirst();
    }

    @Test
    public void registeredCardIsListedAfterTheOneTimePasswordAndGoneAfterDelete() {
        MasterpassCheckResponse check = wallet.checkMasterPass(new MasterpassCheckRequest()).blockingFirst();
        assertEquals(MasterPassHelper.CardAction.ASK_FOR_REGISTER_CARD,
                MasterPassHelper.determineCardAction(check.checkMasterPassResult.getAccountStatus()));

        MasterpassRegisterCardResponse registered = register("5555555555554444", "Work card", true);
        assertEquals(MasterPassServices.NEED_PHONE_VALIDATION, registered.serviceResult.getResponseCode());
        assertTrue(wallet.getCards(new MasterpassGetCardsRequest()).blockingFirst().getCardsResult.getCards().isEmpty());

        MasterpassValidateTransactionResponse confirmed = wallet.validateTransaction(
                new MasterpassValidateTransactionRequest(field("123456", null), registered.serviceResult.getRefNo())).blockingFirst();
        assertNotNull(confirmed.validateTransactionResult.getToken());

        MasterpassGetCardsResponse cards = wallet.getCards(new MasterpassGetCardsRequest()).blockingFirst();
        assertEquals(1, cards.getCardsResult.getCards().size());
        assertEquals("555555******4444", cards.getCardsResult.getCards().get(0).getMaskedPan());
        check = wallet.checkMasterPass(new MasterpassCheckRequest()).blockingFirst();
        assertEquals(MasterPassHelper.CardAction.GET_CARD_LIST,
                MasterPassHelper.determineCardAction(check.checkMasterPassResult.getAccountStatus()));

        assertNull(wallet.deleteCard(new MasterpassDeleteCardRequest("Work card")).blockingFirst().serviceError);
        assertTrue(wallet.getCards(new MasterpassGetCardsRequest()).blockingFirst().getCardsResult.getCards().isEmpty());
    }

    @Test
    public void cardFailingTheLuhnCheckIsRefusedOnThePhone() {
        MasterpassRegisterCardResponse response = register("5555555555554445", "Card", true);
        assertEquals(MasterPassHelper.ErrorCode.INVALID_CARD_NUMBER, response.internalError.getErrorCode());
    }

    @Test
    public void cardIsNotSavedWithoutAcceptedTerms() {
        MasterpassRegisterCardResponse response = register("5555555555554444", "Card", false);
        assertEquals(MasterPassHelper.ErrorCode.UNCHECKED_TERMS_OF_USE, response.internalError.getErrorCode());
    }

    @Test
    public void secondCardUnderAUsedNameIsRefused() {
        MasterpassRegisterCardResponse first = register("5555555555554444", "Card", true);
        wallet.validateTransaction(new MasterpassValidateTransactionRequest(field("123456", null), first.serviceResult.getRefNo())).blockingFirst();
        MasterpassRegisterCardResponse second = register("4111111111111111", "Card", true);
        assertEquals(MasterPassHelper.ServiceCode.CARD_NAME_EXIST, second.serviceError.getResponseCode());
    }

    @Test
    public void emptyOneTimePasswordSavesNoCard() {
        register("5555555555554444", "Card", true);
        MasterpassValidateTransactionResponse response = wallet.validateTransaction(
                new MasterpassValidateTransactionRequest(field("", null), "ref")).blockingFirst();
        assertEquals(MasterPassHelper.ErrorCode.EMPTY_OTP_CODE, response.internalError.getErrorCode());
        assertTrue(wallet.getCards(new MasterpassGetCardsRequest()).blockingFirst().getCardsResult.getCards().isEmpty());
    }
}
