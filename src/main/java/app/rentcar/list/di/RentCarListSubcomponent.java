/*
 * Dagger subcomponent that injects RentCarListActivity using only RentCarListModule. It is created
 * through the nested builder, which RentCarListAbstractModule binds into the injector map.
 */
package app.rentcar.list.di;

import com.cytavex.androidside.presentation.screen.journeylist.rentcarlist.RentCarListActivity;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent(modules = {RentCarListModule.class})
public interface RentCarListSubcomponent extends AndroidInjector<RentCarListActivity> {

    @Subcomponent.Builder
    abstract class RentCarListSubcomponentBuilder extends AndroidInjector.Builder<RentCarListActivity> {

    }
}
