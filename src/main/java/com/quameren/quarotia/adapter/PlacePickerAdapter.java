/*
 * Uses the same two-run layout as PlaceAdapter, but for BusPoint. Main points from setPoints fill
 * the first positions, secondary points follow, and itemAt and getItemCount span both lists. Each
 * row shows getAd, and a tap passes the point to the ItemClickListener.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quarotia.com.shared.model.BusPoint;

/** The bus points of the place picker: the main points first, then the secondary ones. */
public class PlacePickerAdapter extends TextRowAdapter<BusPoint> {

    public interface ItemClickListener {
        void onItemClick(BusPoint point);
    }

    private List<BusPoint> secondaryPoints = new ArrayList<>();
    private ItemClickListener listener;

    public PlacePickerAdapter(Context context, List<BusPoint> points, List<BusPoint> secondaryPoints) {
        setPoints(points);
        setSecondaryPoints(secondaryPoints);
    }

    public void setPoints(List<BusPoint> points) {
        setItems(points);
    }

    public void setSecondaryPoints(List<BusPoint> secondaryPoints) {
        // A null list becomes empty, so getItemCount can add its size without a check.
        this.secondaryPoints = secondaryPoints == null ? new ArrayList<BusPoint>() : secondaryPoints;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected BusPoint itemAt(int position) {
        // With 10 main points, position 10 maps to secondaryPoints.get(0), which is the first
        // secondary row.
        return position < items.size() ? items.get(position) : secondaryPoints.get(position - items.size());
    }

    @Override
    public int getItemCount() {
        return items.size() + secondaryPoints.size();
    }

    @Override
    protected String textOf(BusPoint point) {
        return point.getAd();
    }

    @Override
    protected void onItemClick(BusPoint point, int position) {
        if (listener != null) {
            listener.onItemClick(point);
        }
    }
}
