/*
 * Abstract Dagger module that only gathers the app's per-feature binding modules into one place.
 * Each included module contributes its own bindings, and for modules like AboutUsModule and
 * AlertsModule these are subcomponent builders placed into the shared dagger.android injector map
 * by class key. Dagger merges all map contributions from the included modules, so the order of the
 * includes has no effect, while two entries with the same class key fail the build.
 */
package app.di.modules;

import app.di.aboutus.AboutUsModule;
import app.di.alerts.AlertsModule;
import g.m.a.f.l.billinginfo.BillingInfoBindingModule;
import g.m.a.f.l.home.HomeBindingModule;
import g.m.a.f.l.home.campaign.CampaignsBindingModule;
import account.membership.di.MembershipModule;
import app.profile.di.ProfileModuleBase;
import app.hotel.di.HotelAbstractModule;
import app.hotel.di.HotelBaseModule;
import app.journey.ferry.di.FerryJourneyBindingModule;
import app.journey.flight.di.FlightJourneyCommonModule;
import app.rentcar.list.di.RentCarListAbstractModule;
import app.mobile.android.presentation.di.journey.service.ServiceBindingModule;
import app.payment.di.SysaViaAbstractModule;
import passenger.di.TordeLinBindingModule;
import payment.result.di.SysaViaBindingModule;
import payment.info.di.PaymentInfoBindingModule;
import app.splash.di.SplashBindingModule;
import app.tickets.di2.TicketsBindingModule;
import userinfo.UserInfoBindingModule;

import dagger.Module;

/**
 * A screen whose binding module is left out of this list has no entry in the injector map, and
 * dagger.android throws when that screen asks to be injected.
 */
@Module(
        includes = {
                HomeBindingModule.class,
                ServiceBindingModule.class,
                SplashBindingModule.class,
                SysaViaAbstractModule.class,
                SysaViaBindingModule.class,
                FlightJourneyCommonModule.class,
                UserInfoBindingModule.class,
                AboutUsModule.class,
                TordeLinBindingModule.class,
                TicketsBindingModule.class,
                FerryJourneyBindingModule.class,
                BillingInfoBindingModule.class,
                PaymentInfoBindingModule.class,
                CampaignsBindingModule.class,
                AlertsModule.class,
                RentCarListAbstractModule.class,
                HotelAbstractModule.class,
                HotelBaseModule.class,
                MembershipModule.class,
                ProfileModuleBase.class,
                app.galdavik.di.GaldaVikBindingModule.class
        }
)
public abstract class AppModule { }
