/*
 * Binds MasterPassApi to a MasterPassServicesImpl wrapping MasterPassServices on the injected
 * Context; having no scope, each injection builds a new one.
 */
package masterpass.di;

import android.content.Context;

import app.masterpass.MasterPassApi;
import app.masterpass.MasterPassServicesImpl;
import dagger.Module;
import dagger.Provides;
import pelriren.masterpass.MasterPassServices;

/**
 * Masterpass wallet objects the screens with payment inject.
 */
@Module
public abstract class MasterPassModule {

    @Provides
    static MasterPassApi provideMasterPassApi(Context context) {
        return new MasterPassServicesImpl(new MasterPassServices(context));
    }
}
