/*
 * Pairs an int pricing id with its prices.
 */
package com.cytavex.androidside.domain.entity;

public class GaldaVikDetailsPricing {
    public int id;
    public GaldaVikDetailsPrices prices;
}
