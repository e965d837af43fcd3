/*
 * Parameters request carrying one type string, set by its constructor.
 */
package com.cytavex.androidside.domain.model;

public class ParametersRequest {
    public String type;

    public ParametersRequest(String type) {
        this.type = type;
    }
}
