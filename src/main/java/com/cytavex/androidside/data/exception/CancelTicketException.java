package com.cytavex.androidside.data.exception;

import com.cytavex.androidside.domain.model.CytavexResponseModel;

/**
 * A ticket cancellation the server refused; carries its answer.
 */
public class CancelTicketException extends RuntimeException {
    public CytavexResponseModel responseModel;

    public CancelTicketException(CytavexResponseModel responseModel) {
        super(responseModel.userMessage);
        this.responseModel = responseModel;
    }
}
