package com.cytavex.androidside.domain.entity;

/**
 * A value under a text key.
 */
public class KeyValueModel<V> {
    public String key;
    public V value;

    public KeyValueModel(String key, V value) {
        this.key = key;
        this.value = value;
    }
}
