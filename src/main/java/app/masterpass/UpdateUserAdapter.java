package app.masterpass;

import com.cytavex.androidside.domain.model.MasterpassUpdateUserResponse;

import io.reactivex.FlowableEmitter;
import pelriren.masterpass.interfaces.UpdateUserListerner;

/**
 * Hands the answer of the SDK's updateUser call to the waiting stream.
 */
public class UpdateUserAdapter extends MasterpassListenerAdapter<MasterpassUpdateUserResponse> implements UpdateUserListerner {

    public UpdateUserAdapter(MasterPassServicesImpl services, FlowableEmitter<MasterpassUpdateUserResponse> emitter) {
        super(services, emitter, new MasterpassUpdateUserResponse());
    }
}
