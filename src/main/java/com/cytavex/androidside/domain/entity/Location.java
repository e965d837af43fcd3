package com.cytavex.androidside.domain.entity;

/**
 * A place (country, city) as the server sends it.
 */
public class Location {
    public long id;
    public String name;
    public String referenceCode;
}
