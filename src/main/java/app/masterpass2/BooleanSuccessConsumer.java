/*
 * Casts each emitted value to Boolean and does nothing more with it; MasterpassViewModel.setMsisdn
 * subscribes with the shared INSTANCE.
 */
package app.masterpass2;

import io.reactivex.functions.Consumer;

public final class BooleanSuccessConsumer implements Consumer {
  public static final BooleanSuccessConsumer INSTANCE = new BooleanSuccessConsumer ();

  private BooleanSuccessConsumer() {
  }

  @Override
  public final void accept(Object value) {
    Boolean result = (Boolean)value;
  }
}
