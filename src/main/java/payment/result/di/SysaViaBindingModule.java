/*
 * Empty Dagger module that contributes no bindings.
 */
package payment.result.di;

import dagger.Module;

@Module
public abstract class SysaViaBindingModule
{
}
