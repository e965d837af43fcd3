/*
 * Declares the subcomponent that injects MultiLanguageMultiCurrencyActivity, installing both the
 * outer activity module and its nested binding module so the activity's fragment injectors live
 * inside it. MembershipModule binds its builder under the activity's class.
 */
package account.membership.di;

import dagger.android.AndroidInjector;
import com.cytavex.androidside.presentation.screen.home.account.membership.activity.MultiLanguageMultiCurrencyActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {
        MultiLanguageMultiCurrencyModule.class,
        MultiLanguageMultiCurrencyModule.MultiLanguageMultiCurrencyBindingModule.class
})
public interface MultiLanguageMultiCurrencySubcomponent extends AndroidInjector<MultiLanguageMultiCurrencyActivity> {

    @Subcomponent.Builder
    abstract class MultiLanguageMultiCurrencySubcomponentBuilder extends AndroidInjector.Builder<MultiLanguageMultiCurrencyActivity> {

    }
}
