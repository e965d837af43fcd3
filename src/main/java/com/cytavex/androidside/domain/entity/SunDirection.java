package com.cytavex.androidside.domain.entity;

/** Side of the bus the sun stands on, one entry per hour of the journey. */
public class SunDirection {
    public String direction;
}
