package com.cytavex.androidside.domain.entity;

/**
 * One page of a banner's image slider.
 */
public class Information {
    public int id;
    public int bannerId;
    public String description;
}
