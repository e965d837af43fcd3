/*
 * A fare feature: name, description, and allowed, refund and cutoff fee flags.
 */
package com.cytavex.androidside.domain.entity;

public class GaldaVikFeatures {
    public String name;
    public String description;
    public boolean allowed;
    public boolean isRefund;
    public boolean hasCutoffFee;
}
