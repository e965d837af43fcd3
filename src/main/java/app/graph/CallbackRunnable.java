/*
 * Captures a callback with bytes written and total bytes so that running it later reports both
 * values, in that order.
 */
package app.graph;

import com.facebook.GraphRequest;

public final class CallbackRunnable implements Runnable {
    private final GraphRequest.b callback;
    private final long bytesWritten;
    private final long totalBytes;

    /**
     * Throws ClassCastException unless the callback is a GraphRequest.f_2.
     */
    @Override
    public final void run() {
        ((GraphRequest.f_2) this.callback).a(this.bytesWritten, this.totalBytes);
    }

    public CallbackRunnable(final GraphRequest.b callback, final long bytesWritten, final long totalBytes) {
        this.callback = callback;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }
}
