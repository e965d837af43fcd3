package com.cytavex.androidside.domain.entity;

/**
 * A key and a value of two types, as the server sends them ({"key": ..., "value": ...}).
 */
public class KeyValueModelTwoType<K, V> {
    public K key;
    public V value;

    public KeyValueModelTwoType(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
