package com.cytavex.androidside.domain.entity;

/**
 * The arrival airport of a segment route.
 */
public class Destination {
    public String code;
}
