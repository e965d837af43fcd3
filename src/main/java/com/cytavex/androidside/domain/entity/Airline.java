package com.cytavex.androidside.domain.entity;

/**
 * An airline of the flight search answer.
 */
public class Airline {
    public long id;
    public String code;
    public String name;
}
