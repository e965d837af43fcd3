package account.membership.di;

import com.cytavex.androidside.presentation.screen.home.account.membership.activity.MultiLanguageMultiCurrencyActivity;

import app.di.activity.ActivityModule;

@dagger.Module
public class MultiLanguageMultiCurrencyModule extends ActivityModule<MultiLanguageMultiCurrencyActivity> {

    /**
     * Declares no bindings. It is listed beside the outer module in
     * MultiLanguageMultiCurrencySubcomponent.
     */
    @dagger.Module
    public abstract class MultiLanguageMultiCurrencyBindingModule {
    }
}
