package com.cytavex.androidside.data.exception;

/**
 * The server answered "Success" with a message for the user instead of data.
 */
public class ApiWarningException extends RuntimeException {
    public int exceptionTitleResId;

    public ApiWarningException(String message) {
        super(message);
    }

    public ApiWarningException(String message, int exceptionTitleResId) {
        super(message);
        this.exceptionTitleResId = exceptionTitleResId;
    }
}
