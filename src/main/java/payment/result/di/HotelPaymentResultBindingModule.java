/*
 * Empty Dagger module, listed by the hotel payment result subcomponent, that contributes no
 * bindings.
 */
package payment.result.di;

import dagger.Module;

@Module
public abstract class HotelPaymentResultBindingModule
{

}
