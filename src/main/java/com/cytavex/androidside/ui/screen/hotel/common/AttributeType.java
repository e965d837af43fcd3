package com.cytavex.androidside.ui.screen.hotel.common;

/**
 * Kind of a room attribute row; plain facility rows are DEFAULT.
 */
public enum AttributeType {
    DEFAULT(0);

    public final int value;

    AttributeType(int value) {
        this.value = value;
    }
}
