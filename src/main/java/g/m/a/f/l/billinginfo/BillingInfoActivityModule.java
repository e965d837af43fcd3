/*
 * Empty Dagger module for BillingInfoActivity; any bindings it contributes are inherited from
 * ActivityModule.
 */
package g.m.a.f.l.billinginfo;

import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class BillingInfoActivityModule extends ActivityModule<BillingInfoActivity> {
}
