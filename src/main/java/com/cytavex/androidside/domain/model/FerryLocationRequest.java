/*
 * Ferry location search body: a key-value pair of strings under "query", set by the constructor.
 */
package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;

public class FerryLocationRequest {
    public KeyValueModelTwoType<String, String> query;

    public FerryLocationRequest(KeyValueModelTwoType<String, String> query) {
        this.query = query;
    }
}
