package app.rentcar.list.di;

import com.cytavex.androidside.presentation.screen.journeylist.rentcarlist.RentCarListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Empty Dagger module, so listing it in a component adds no bindings.
 */
@Module
public abstract class RentCarListAbstractModule {

}
