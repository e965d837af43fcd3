package com.cytavex.androidside.data.exception;

/**
 * An error of the Masterpass wallet, with its code; isInternalError for the SDK's own errors.
 */
public class MasterpassException extends RuntimeException {
    public String errorCode;
    public boolean isInternalError;

    public MasterpassException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public MasterpassException(String message, String errorCode, boolean isInternalError) {
        this(message, errorCode);
        this.isInternalError = isInternalError;
    }
}
