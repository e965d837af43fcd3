package g.m.a.f.l.home.account;

import dagger.Module;

/**
 * An empty module. HomeSubcomponent lists it, but it adds no bindings there.
 */
@Module
public abstract class AccountModule {
}
