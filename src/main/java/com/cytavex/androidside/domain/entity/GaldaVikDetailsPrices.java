/*
 * Holds one adult price as a double.
 */
package com.cytavex.androidside.domain.entity;

public class GaldaVikDetailsPrices {
    public double adult;
}
