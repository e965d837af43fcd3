package com.cytavex.androidside.data.exception;

/**
 * An error that shows no alert.
 */
public class SkipErrorException extends RuntimeException {
    public SkipErrorException() {
    }

    public SkipErrorException(Throwable cause) {
        super(cause);
    }
}
