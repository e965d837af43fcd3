/*
 * One branded fare of a GaldaVik journey: code, name, currency and price, a position and a ticket
 * count, several selection and display flags, and its features. The features list starts out empty
 * rather than null.
 */
package com.cytavex.androidside.domain.entity;

import java.util.ArrayList;
import java.util.List;

public class GaldaVikBrandedFares {
    public String code;
    public String name;
    public String currency;
    public double price;
    public int positionInt;
    public int ticketCount;
    public boolean isSelected;
    public boolean isFirstBrandedFare;
    public boolean isSelectTicket;
    public boolean isTransparent;
    public boolean isHasSeatSelection;
    public List<GaldaVikFeatures> features = new ArrayList<>();
}
