/*
 * Registers Dagger Android injectors for the hotel activities, fragments and dialogs, so that
 * injecting each one finds its injector in Dagger's map keyed by class. Most entries use
 * ContributesAndroidInjector, which generates a subcomponent per type. One dialog fragment is
 * bound by hand to the declared HotelFacilitiesSubcomponent. Dagger reads these abstract methods
 * at compile time, and nothing calls them.
 */
package app.hotel.di;

import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelDetailedImagesListActivity;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.screen.hotel.dialog.HotelRefundInfoDialog;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCancellationDialogFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCheckOutBillingInfoFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailHotelInfoFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailImageSliderFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailPopularFacilitiesFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailedImagesFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelEditReservationDialogFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelFacilitiesAndHotelInfoDialogFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationListFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationMainFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationMapBottomSheetFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelSeeAllImageDialogFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.SearchAvabilityErrorDialog;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.hotelpaymentresult.HotelPaymentResultActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Bindings of the hotel screens.
 */
@Module(subcomponents = HotelFacilitiesSubcomponent.class)
public abstract class HotelAbstractModule {

    /**
     * The listed module is installed only in this activity's generated subcomponent, so its
     * bindings are visible to this activity and not to the other screens.
     */
    @ContributesAndroidInjector(modules = HotelReservationDetailModule.class)
    abstract HotelReservationDetailActivity hotelReservationDetailActivity();

    @ContributesAndroidInjector(modules = HotelDetailedImagesListModule.class)
    abstract HotelDetailedImagesListActivity hotelDetailedImagesListActivity();

    /**
     * HotelCheckOutModule brings ActivityModule's bindings, typed for HotelCheckOutActivity, into
     * this activity's subcomponent.
     */
    @ContributesAndroidInjector(modules = HotelCheckOutModule.class)
    abstract HotelCheckOutActivity hotelCheckOutActivity();

    /**
     * This module is named by its full package because it lives outside the hotel packages and
     * isn't imported.
     */
    @ContributesAndroidInjector(modules = payment.result.di.HotelPaymentResultModule.class)
    abstract HotelPaymentResultActivity hotelPaymentResultActivity();

    /**
     * Fragments without modules get only the bindings of the component that installs this module,
     * plus the fragment instance itself.
     */
    @ContributesAndroidInjector
    abstract HotelReservationMainFragment hotelReservationMainFragment();

    @ContributesAndroidInjector
    abstract HotelReservationListFragment hotelReservationListFragment();

    @ContributesAndroidInjector
    abstract HotelReservationMapBottomSheetFragment hotelReservationMapBottomSheetFragment();

    @ContributesAndroidInjector
    abstract HotelEditReservationDialogFragment hotelEditReservationDialogFragment();

    /**
     * The injector is keyed by the declared return type, so renaming SearchAvabilityErrorDialog
     * means updating this method's return type too.
     */
    @ContributesAndroidInjector
    abstract SearchAvabilityErrorDialog searchAvabilityErrorDialog();

    @ContributesAndroidInjector
    abstract HotelDetailFragment hotelDetailFragment();

    @ContributesAndroidInjector
    abstract HotelDetailHotelInfoFragment hotelDetailHotelInfoFragment();

    @ContributesAndroidInjector
    abstract HotelDetailImageSliderFragment hotelDetailImageSliderFragment();

    @ContributesAndroidInjector
    abstract HotelDetailPopularFacilitiesFragment hotelDetailPopularFacilitiesFragment();

    @ContributesAndroidInjector
    abstract HotelDetailedImagesFragment hotelDetailedImagesFragment();

    @ContributesAndroidInjector
    abstract HotelSeeAllImageDialogFragment hotelSeeAllImageDialogFragment();

    /**
     * Binds the subcomponent's builder as the injector factory for this fragment class. This is
     * the hand-written form of what ContributesAndroidInjector generates.
     */
    @Binds
    @IntoMap
    @ClassKey(HotelFacilitiesAndHotelInfoDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindHotelFacilitiesAndHotelInfoDialogFragment(HotelFacilitiesSubcomponent.Builder builder);

    @ContributesAndroidInjector
    abstract HotelPaymentPassengerFragment hotelPaymentPassengerFragment();

    @ContributesAndroidInjector
    abstract HotelPaymentPassengerInfoFragment hotelPaymentPassengerInfoFragment();

    @ContributesAndroidInjector
    abstract HotelCheckOutBillingInfoFragment hotelCheckOutBillingInfoFragment();

    @ContributesAndroidInjector
    abstract HotelCancellationDialogFragment hotelCancellationDialogFragment();

    /**
     * Each type needs its own entry because the lookup uses the exact runtime class, not a
     * superclass.
     */
    @ContributesAndroidInjector
    abstract HotelRefundInfoDialog hotelRefundInfoDialog();

    /**
     * HotelPayment3DSecureFragment comes from the payment package but is registered here with the
     * hotel screens, so it can only be injected where this module is installed.
     */
    @ContributesAndroidInjector
    abstract HotelPayment3DSecureFragment hotelPayment3DSecureFragment();
}
