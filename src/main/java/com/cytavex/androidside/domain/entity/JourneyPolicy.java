package com.cytavex.androidside.domain.entity;

/** Which passenger fields the journey requires. */
public class JourneyPolicy {
    public boolean govId;
}
