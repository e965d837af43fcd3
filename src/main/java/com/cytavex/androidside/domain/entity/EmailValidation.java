package com.cytavex.androidside.domain.entity;

/**
 * Answer of the e-mail check: valid or not, and a suggested address.
 */
public class EmailValidation {
    public boolean isMailValid;
    public String mailSuggestion;
}
