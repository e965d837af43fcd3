/*
 * One language: its name, native name and code.
 */
package com.cytavex.androidside.domain.model;

public class LanguageResponse {
    public String name;
    public String nativeName;
    public String code;
}
