// Stand-in for com.google.maps.android.clustering.algo.GridBasedAlgorithm (android-maps-utils, see
// ClusterItem): items are grouped by the grid cell (100 px at the given zoom, on a 256 px world
// tile) that they fall in.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GridBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    private static final int GRID_SIZE = 100;

    private final Set<T> items = new LinkedHashSet<>();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public boolean addItem(T item) {
        synchronized (items) {
            return items.add(item);
        }
    }

    @Override
    public void clearItems() {
        synchronized (items) {
            items.clear();
        }
    }

    @Override
    public Collection<T> getItems() {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        double numCells = Math.ceil(256 * Math.pow(2, zoom) / GRID_SIZE);
        Map<Long, StaticCluster<T>> cells = new HashMap<>();
        synchronized (items) {
            for (T item : items) {
                LatLng p = item.getPosition();
                double x = (p.longitude / 360 + 0.5) * numCells;
                double siny = Math.sin(Math.toRadians(p.latitude));
                double y = (0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + 0.5) * numCells;
                long cell = (long) (numCells * Math.floor(x) + Math.floor(y));
                StaticCluster<T> cluster = cells.get(cell);
                if (cluster == null) {
                    // In this stub a cluster sits at its first item's position; the real algorithm
                    // places it at the centre of its grid cell.
                    cluster = new StaticCluster<>(p);
                    cells.put(cell, cluster);
                }
                cluster.items.add(item);
            }
        }
        return new HashSet<>(cells.values());
    }

    @Override
    public void lock() {
        lock.writeLock().lock();
    }

    @Override
    public void unlock() {
        lock.writeLock().unlock();
    }

    static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final LatLng center;
        final List<T> items = new ArrayList<>();

        StaticCluster(LatLng center) {
            this.center = center;
        }

        @Override public LatLng getPosition() { return center; }
        @Override public Collection<T> getItems() { return items; }
        @Override public int getSize() { return items.size(); }
    }
}
