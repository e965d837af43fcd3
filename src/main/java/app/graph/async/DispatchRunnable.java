/*
 * A single shared Runnable, instance, whose run calls Dispatcher.INSTANCE.execute; the private
 * constructor prevents other instances.
 */
package app.graph.async;

public final class DispatchRunnable implements Runnable {
    public static final DispatchRunnable instance = new DispatchRunnable();

    private DispatchRunnable() {
    }

    @Override
    public final void run() {
        Dispatcher.INSTANCE.execute();
    }
}
