package com.cytavex.androidside.domain.entity;

/** One cell of the seat grid: rows of five cells per floor. */
public class GaldaVikDetailsCell {
    public int row;
    public int col;
    public int floor;
    public int seat;
    public String type;
    public String selectionType;
    public int pricing;
    public boolean available;
    public boolean gender;
}
