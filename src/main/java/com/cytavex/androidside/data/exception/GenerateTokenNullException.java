package com.cytavex.androidside.data.exception;

/**
 * The payment token came back empty; showError decides whether an alert shows.
 */
public class GenerateTokenNullException extends RuntimeException {
    public boolean showError;
}
