/*
 * Registers RentCarListSubcomponent's builder in Dagger's multibound map of injector factories,
 * keyed by RentCarListActivity's class, so dagger.android can find the factory that injects that
 * activity.
 */
package app.rentcar.list.di;

import com.cytavex.androidside.presentation.screen.journeylist.rentcarlist.RentCarListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds RentCarListActivity to its RentCarListSubcomponent.
 */
@Module(subcomponents = RentCarListSubcomponent.class)
public abstract class RentCarListAbstractModule {

    /**
     * Listing the subcomponent in the module annotation is what lets Dagger supply the builder
     * this method takes.
     */
    @Binds
    @IntoMap
    @ClassKey(RentCarListActivity.class)
    abstract AndroidInjector.Factory<?> bindRentCarListActivity(RentCarListSubcomponent.RentCarListSubcomponentBuilder builder);
}
