package com.cytavex.androidside.domain.entity;

public class RentCarLocation {
    public Integer locationId;
    public String locationName;
    public boolean isPopular;
    public boolean isLastSearched;
}
