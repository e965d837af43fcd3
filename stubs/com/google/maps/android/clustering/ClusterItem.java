// Stand-in for com.google.maps.android.clustering.ClusterItem (android-maps-utils; served, but it
// needs play-services-maps, which is not, so it stands here beside the maps stand-in).
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
