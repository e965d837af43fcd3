/*
 * A bus journey feature with name, description, text and background colors, and a promoted flag.
 */
package com.cytavex.androidside.domain.entity;

public class BusFeature {
    public long id;
    public String name;
    public String description;
    public String foreColor;
    public String backColor;
    public boolean isPromoted;
}
