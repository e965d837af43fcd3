package app.bus.purchase;

import i.a.t.d_2;

/**
 * Shared stateless instance; registerTerminalUserContact passes it so the Boolean result is
 * dropped and only errors surface.
 */
public final class RegisterContactConsumer implements d_2<Boolean> {
    public static final RegisterContactConsumer INSTANCE = new RegisterContactConsumer();


    /**
     * Private so that INSTANCE stays the only instance.
     */
    private RegisterContactConsumer() { }

    @Override
    public final void accept(Boolean t) { }
}
