// Stand-in for com.google.maps.android.clustering.algo.Algorithm (android-maps-utils, see
// ClusterItem).
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

/**
 * Unlike the library's Algorithm, this stub omits removeItem and addItems.
 */
public interface Algorithm<T extends ClusterItem> {
    boolean addItem(T item);

    void clearItems();

    Collection<T> getItems();

    Set<? extends Cluster<T>> getClusters(float zoom);

    void lock();

    void unlock();
}
