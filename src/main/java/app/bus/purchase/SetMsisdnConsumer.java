package app.bus.purchase;

import i.a.t.d_2;

/**
 * Shared stateless instance; requestSetMsisdn passes it so the Boolean result is dropped and only
 * errors surface.
 */
public final class SetMsisdnConsumer implements d_2<Boolean> {
    public static final SetMsisdnConsumer INSTANCE = new SetMsisdnConsumer();


    /**
     * Private so that INSTANCE stays the only instance.
     */
    private SetMsisdnConsumer() { }

    @Override
    public final void accept(Boolean t) { }
}
