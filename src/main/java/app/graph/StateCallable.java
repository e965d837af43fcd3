/*
 * Adapts a TaskHelper.Token to Callable: call passes it to TaskHelper.execute and returns null,
 * because there is no result.
 */
package app.graph;

import java.util.concurrent.Callable;

public final class StateCallable implements Callable {
    private final TaskHelper.Token source;

    public StateCallable(final TaskHelper.Token source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        TaskHelper.execute(this.source);
        return null;
    }
}
