package bus.payment.masterpass;

import pelriren.masterpass.data.MasterPassCard;

import com.cytavex.androidside.domain.model.MasterpassCheckResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;

import g.k.b.b;
import g.k.b.c_2;

import java.util.List;

/**
 * Every field below gets its own instance here, so none starts null. The first block is state and
 * the second block is events.
 */
public class MasterpassState {
    // States
    public b<Boolean> isMasterpassExist = new b<>();
    public b<Boolean> isMasterpassChecked = new b<>();
    public b<Boolean> askForLinkMasterpassToAccount = new b<>();
    public b<Boolean> linkMasterpassToAccount = new b<>();
    public b<List<MasterPassCard>> savedCards = new b<>();
    public b<MasterpassRegisterCardRequest> registerNewCard = new b<>();

    /**
     * Cards to delete are identified by a String, not by a MasterPassCard.
     */
    public b<String> deleteCard = new b<>();

    // Events
    public c_2<Boolean> cardRegistered = new c_2<>();
    public c_2<Boolean> lastCardRemoved = new c_2<>();
    public c_2<Boolean> accountLinked = new c_2<>();
    public c_2<String> setMsisdn = new c_2<>();
    public c_2<String> checkMasterpass = new c_2<>();
    public c_2<MasterpassCheckResponse> masterpassCheckResult = new c_2<>();
    public c_2<Boolean> getSavedCards = new c_2<>();
    public c_2<Boolean> accountCreated = new c_2<>();
    public c_2<Boolean> tokenNullException = new c_2<>();
}
