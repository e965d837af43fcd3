/*
 * Groups the Masterpass flow's shared relays so that code that emits values and code that listens
 * exchange them without referencing each other. Each BehaviorRelay holds nothing until its first
 * value is accepted and then replays the latest value to every new subscriber. Each PublishRelay
 * delivers only values accepted after a subscriber joins, so an event fired before anyone
 * subscribes is lost.
 */
package bus.payment.masterpass;

import pelriren.masterpass.data.MasterPassCard;

import com.cytavex.androidside.domain.model.MasterpassCheckResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;


import java.util.List;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

public class MasterpassState {
    // States
    public BehaviorRelay<Boolean> isMasterpassExist = BehaviorRelay.create();
    /**
     * A late subscriber still sees the last value here, which makes these relays fit flags that
     * screens read when they attach.
     */
    public BehaviorRelay<Boolean> isMasterpassChecked = BehaviorRelay.create();
    public BehaviorRelay<Boolean> askForLinkMasterpassToAccount = BehaviorRelay.create();
    public BehaviorRelay<Boolean> linkMasterpassToAccount = BehaviorRelay.create();
    public BehaviorRelay<List<MasterPassCard>> savedCards = BehaviorRelay.create();
    public BehaviorRelay<MasterpassRegisterCardRequest> registerNewCard = BehaviorRelay.create();

    public BehaviorRelay<String> deleteCard = BehaviorRelay.create();

    // Events
    public PublishRelay<Boolean> cardRegistered = PublishRelay.create();
    public PublishRelay<Boolean> lastCardRemoved = PublishRelay.create();
    public PublishRelay<Boolean> accountLinked = PublishRelay.create();
    public PublishRelay<String> setMsisdn = PublishRelay.create();
    public PublishRelay<String> checkMasterpass = PublishRelay.create();
    public PublishRelay<MasterpassCheckResponse> masterpassCheckResult = PublishRelay.create();
    public PublishRelay<Boolean> getSavedCards = PublishRelay.create();
    public PublishRelay<Boolean> accountCreated = PublishRelay.create();
    public PublishRelay<Boolean> tokenNullException = PublishRelay.create();
}
