/*
 * One localized text: an int id, its context and the text value.
 */
package com.cytavex.androidside.domain.entity;

public class LocalizationTextResponse {
    public int id;
    public String context;
    public String value;
}
