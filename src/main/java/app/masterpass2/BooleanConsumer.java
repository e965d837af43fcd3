/*
 * Casts each emitted value to Boolean and takes no further action;
 * MasterpassViewModel.registerTerminalUserContact subscribes with the shared INSTANCE.
 */
package app.masterpass2;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer {
  public static final BooleanConsumer INSTANCE = new BooleanConsumer ();

  private BooleanConsumer() {
  }

  @Override
  public final void accept(Object value) {
    Boolean result = (Boolean)value;
  }
}
