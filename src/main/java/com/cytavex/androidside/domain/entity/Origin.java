package com.cytavex.androidside.domain.entity;

/**
 * The departure airport of a segment route.
 */
public class Origin {
    public String code;
}
