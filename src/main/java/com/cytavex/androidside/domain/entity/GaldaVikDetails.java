package com.cytavex.androidside.domain.entity;

import java.util.List;

/** Seat layout and fares of one journey. */
public class GaldaVikDetails {
    public GaldaVikDetailsLayout layout;
    public boolean hasSeatSelection;
    public List<GaldaVikBrandedFares> brandedFares;
}
