/*
 * An analytics event: category, action, label and a numeric value.
 */
package com.cytavex.androidside.domain.model;

public class DWREventRequest {
    public String category;
    public String action;
    public String label;
    public double value;
}
