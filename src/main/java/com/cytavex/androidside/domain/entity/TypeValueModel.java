package com.cytavex.androidside.domain.entity;

/**
 * A value under a type key, e.g. a passenger type and its price.
 */
public class TypeValueModel<T, V> {
    public T type;
    public V value;

    public TypeValueModel(T type, V value) {
        this.type = type;
        this.value = value;
    }
}
