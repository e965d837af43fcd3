package account.membership.di;

/**
 * Declares no bindings, so including it adds nothing to a component's graph.
 */
@dagger.Module
public abstract class MembershipModule {
}
