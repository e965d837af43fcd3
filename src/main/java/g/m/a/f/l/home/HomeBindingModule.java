package g.m.a.f.l.home;

import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment;

import app.home.valrafen.di.ValraFenLocationSubcomponent;
import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds MainActivity to its HomeSubcomponent.
 */
@Module(subcomponents = {HomeSubcomponent.class, ValraFenLocationSubcomponent.class})
public abstract class HomeBindingModule {

    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindMainActivity(HomeSubcomponent.HomeSubcomponentBuilder builder);

    // The tickets tab, shown in MainActivity and in TicketsActivity.
    @ContributesAndroidInjector
    abstract HomeTicketsFragment homeTicketsFragment();

    // The place picker, shown in the search tab's pages and in the hotel list's edit dialog.
    @Binds
    @IntoMap
    @ClassKey(ValraFenLocationFragment.class)
    abstract AndroidInjector.Factory<?> bindValraFenLocationFragment(ValraFenLocationSubcomponent.ValraFenLocationSubcomponentBuilder builder);
}
