/*
 * Shared consumer ignoring the phone number result; the follow-up check runs earlier in doOnNext.
 */
package app.bus.purchase;

import io.reactivex.functions.Consumer;


public final class SetMsisdnConsumer implements Consumer<Boolean> {
    public static final SetMsisdnConsumer INSTANCE = new SetMsisdnConsumer();


    private SetMsisdnConsumer() { }

    @Override
    public final void accept(Boolean t) { }
}
