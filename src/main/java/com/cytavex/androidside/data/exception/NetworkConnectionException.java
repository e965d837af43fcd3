package com.cytavex.androidside.data.exception;

/**
 * The device has no network connection.
 */
public class NetworkConnectionException extends RuntimeException {
}
