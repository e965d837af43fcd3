package com.cytavex.androidside.domain.entity;

/**
 * How many passengers of a type.
 */
public class PassengerCount {
    public String type;
    public int count;

    public PassengerCount(String type, int count) {
        this.type = type;
        this.count = count;
    }
}
