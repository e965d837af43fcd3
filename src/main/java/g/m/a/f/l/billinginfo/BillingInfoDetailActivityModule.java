/*
 * Empty Dagger module for BillingInfoDetailActivity; any bindings it contributes are inherited
 * from ActivityModule.
 */
package g.m.a.f.l.billinginfo;

import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoDetailActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class BillingInfoDetailActivityModule extends ActivityModule<BillingInfoDetailActivity> {
}
