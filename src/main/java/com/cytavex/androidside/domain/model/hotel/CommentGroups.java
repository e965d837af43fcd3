/*
 * One comment group: display name, a rate, and best and show flags.
 */
package com.cytavex.androidside.domain.model.hotel;

public class CommentGroups {
    public String displayName;
    public boolean isBest;
    public boolean isShow;
    public double rate;
}
