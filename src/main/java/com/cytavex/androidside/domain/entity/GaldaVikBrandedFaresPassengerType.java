/*
 * Holds a single int field, adultType, and nothing else.
 */
package com.cytavex.androidside.domain.entity;

public class GaldaVikBrandedFaresPassengerType {
    public int adultType;
}
