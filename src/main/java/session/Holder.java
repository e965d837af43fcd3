package session;

/**
 * Wraps a value that may be null, so that a null can pass through an Rx relay.
 */
public class Holder<T> {
    public final T value;

    public Holder(T value) {
        this.value = value;
    }
}
