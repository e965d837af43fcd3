/*
 * Runtime exception for a server error status. It may carry the full response model and a resource
 * id for the alert title.
 */
package com.cytavex.androidside.data.exception;

import com.cytavex.androidside.domain.model.CytavexResponseModel;

/**
 * The server answered with a status other than "Success".
 */
public class ApiErrorException extends RuntimeException {
    public CytavexResponseModel responseModel;
    public int exceptionTitleResId;

    public ApiErrorException(String message) {
        super(message);
    }

    public ApiErrorException(CytavexResponseModel responseModel) {
        // Uses the user-facing message when one is present and the raw message otherwise. A null
        // responseModel throws NullPointerException here.
        super(responseModel.userMessage != null ? responseModel.userMessage : responseModel.message);
        this.responseModel = responseModel;
    }
}
