/*
 * Request for the active languages, carrying only a type string.
 */
package com.cytavex.androidside.domain.model;

public class ActiveLanguageRequest {
    public String type;

    public ActiveLanguageRequest(String type) {
        this.type = type;
    }
}
