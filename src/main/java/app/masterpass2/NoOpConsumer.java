package app.masterpass2;

import io.reactivex.functions.Consumer;

/**
 * Ignores every value it accepts; the private constructor leaves INSTANCE as the only instance.
 */
public final class NoOpConsumer implements Consumer {
  public static final NoOpConsumer INSTANCE = new NoOpConsumer ();

  private NoOpConsumer() {
  }

  @Override
  public final void accept(Object value) {
  }
}
