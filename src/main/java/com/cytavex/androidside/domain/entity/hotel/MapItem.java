/*
 * Marker data for Google Maps clustering: an immutable position, title and snippet, plus a mutable
 * index, price and click flag.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MapItem implements ClusterItem {
    public int pos;
    public double price;
    public final LatLng position;
    public final String title;
    public final String snippet;
    public boolean isClicked = false;

    public MapItem(double lat, double lng, String title, String snippet, int pos, double price) {
        // The LatLng is built once here and position is final, so moving a marker requires a new
        // MapItem.
        this.position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
        this.pos = pos;
        this.price = price;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

}
