package app.rentcar.list.di;

import dagger.Module;

/**
 * Empty Dagger module, so listing it in a component adds no bindings.
 */
@Module
public abstract class RentCarListAbstractModule {

}
