package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.LinkCardToClientListener;

/**
 * Hands the answer of the SDK's linkCardToClient call to the waiting stream.
 */
public class LinkCardToClientAdapter extends MasterpassListenerAdapter<MasterpassLinkCardToClientResponse> implements LinkCardToClientListener {

    public LinkCardToClientAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassLinkCardToClientResponse> emitter) {
        super(services, emitter, new MasterpassLinkCardToClientResponse());
    }
}
