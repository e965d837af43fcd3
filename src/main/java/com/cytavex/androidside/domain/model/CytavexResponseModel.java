package com.cytavex.androidside.domain.model;

/**
 * Response wrapper: status "Success", "LoginExpired", "Unknown" or an error status, with the payload in "data".
 */
public class CytavexResponseModel<T> {
    public String status;
    public T data;
    public String message;
    public String userMessage;
    public String collerationId;
}
