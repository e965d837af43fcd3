/*
 * Pairs a string type with an integer value, with no behaviour.
 */
package com.cytavex.androidside.domain.model.hotel;

public class PassengerType {
    public String type;
    public int value;
}
