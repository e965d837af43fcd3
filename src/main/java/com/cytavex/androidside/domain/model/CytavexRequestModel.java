package com.cytavex.androidside.domain.model;

/**
 * Request wrapper: the server reads the payload from "data".
 */
public class CytavexRequestModel<T> {
    public T data;

    public CytavexRequestModel() {
    }

    public CytavexRequestModel(T data) {
        this.data = data;
    }
}
