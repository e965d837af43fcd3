/*
 * Reports which banners were listed and which were selected, by id, for a route and a departure
 * date.
 */
package com.cytavex.androidside.domain.model;

import java.util.List;

public class DWRBannerSelectRequest {
    public String originId;
    public String destinationId;
    public String departureDate;
    public List<Integer> listedBannerIdList;
    public List<Integer> selectedBannerIdList;
}
