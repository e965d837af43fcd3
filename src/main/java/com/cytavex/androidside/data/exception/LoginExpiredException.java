package com.cytavex.androidside.data.exception;

/**
 * The server answered "LoginExpired".
 */
public class LoginExpiredException extends RuntimeException {
}
