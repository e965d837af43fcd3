/*
 * Holds a process-wide AtomicBoolean flag, false until set; the constructor throws, so the class
 * is never instantiated.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitState {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    public InitState() {
        throw new AssertionError("No instances.");
    }
}
