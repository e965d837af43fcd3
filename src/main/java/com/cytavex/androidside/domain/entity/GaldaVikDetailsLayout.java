/*
 * Holds the seat grid cells and their pricing entries, both lists starting out empty, plus a
 * remaining discounted seat count.
 */
package com.cytavex.androidside.domain.entity;

import java.util.ArrayList;
import java.util.List;

public class GaldaVikDetailsLayout {
    public List<GaldaVikDetailsCell> cells = new ArrayList<>();
    public List<GaldaVikDetailsPricing> pricings = new ArrayList<>();
    public int remainingDiscountedSeatCount;
}
