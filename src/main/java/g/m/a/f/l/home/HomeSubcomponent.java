package g.m.a.f.l.home;

import com.cytavex.androidside.presentation.screen.home.MainActivity;

import dagger.Subcomponent;

import app.home.valrafen.di.ValraFenModule;
import app.injection.fragments.FragmentBindingModule;
import app.sysavia.SysaViaModule;
import g.m.a.f.l.home.account.AccountModule;

import dagger.android.AndroidInjector;

/**
 * All five modules share one graph. If two of them bind the same key, Dagger fails at build time
 * with a duplicate binding; TicketsModule (the activity module of TicketsActivity, which binds Context
 * to that activity) therefore stays with TicketsActivity.
 */
@Subcomponent (modules = {
        HomeModule.class,
        ValraFenModule.class,
        SysaViaModule.class,
        AccountModule.class,
        FragmentBindingModule.class
})
public interface HomeSubcomponent extends AndroidInjector<MainActivity> {
  @Subcomponent.Builder
  abstract class HomeSubcomponentBuilder extends AndroidInjector.Builder<MainActivity>{}
}
