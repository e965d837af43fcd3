package com.cytavex.androidside.domain.entity;

/**
 * A warning the server sends with an allocation.
 */
public class WarningMessages {
    public String message;
}
