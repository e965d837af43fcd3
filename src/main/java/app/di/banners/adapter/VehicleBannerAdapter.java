/*
 * RecyclerView adapter for the vehicle banner list with three row kinds. getItemViewType chooses
 * one from each item's isEmpty flag and whether the item is last, and onCreateItemViewHolder
 * builds the matching holder. It reuses the hotel adapter's HotelButtonClickListener type, and
 * only the empty-state holder receives it.
 */
package app.di.banners.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ListBannerVehicleItemModel;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.listbanner.holder.VehicleItemHolder;
import app.listbanner.holder.VehicleListTextHolder;
import app.listbanner.holder.VehicleTitleHolder;

import java.util.List;

public class VehicleBannerAdapter extends BaseRecyclerAdapter<ListBannerVehicleItemModel, BindableViewHolder> {

    /**
     * This is read only when an empty-vehicle row is created, because the list-text and car-item
     * holders are built without it.
     */
    public CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener;

    /**
     * These codes are compared with ==, and any value other than EMPTY_VEHICLE_VIEW_TYPE or
     * VEHICLE_LIST_VIEW_TYPE gets the car-item row.
     */
    public final int DEFAULT_VIEW_TYPE = 0;
    public final int VEHICLE_LIST_VIEW_TYPE = 1;
    public final int EMPTY_VEHICLE_VIEW_TYPE = 2;

    public VehicleBannerAdapter(Context context, List listBannerVehicles) {
        super(context, listBannerVehicles);
    }

    @Override
    public int getItemViewType(int position) {
        // isEmpty wins over position. For example, with three normal items, positions 0 and 1 are
        // DEFAULT and position 2 is VEHICLE_LIST, while an empty last item gets EMPTY_VEHICLE
        // instead.
        if (items.get(position).isEmpty) {
            return EMPTY_VEHICLE_VIEW_TYPE;
        } else if (position == getItemCount() - 1) {
            return VEHICLE_LIST_VIEW_TYPE;
        } else {
            return DEFAULT_VIEW_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BindableViewHolder<?> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VEHICLE_VIEW_TYPE) {
            return new VehicleTitleHolder(layoutInflater.inflate(R.layout.list_banner_empty_vehicle_item_layout, parent, false), buttonClickListener);
        } else if (viewType == VEHICLE_LIST_VIEW_TYPE) {
            return new VehicleListTextHolder(layoutInflater.inflate(R.layout.list_banner_vehicle_list_item_layout, parent, false));
        } else {
            return new VehicleItemHolder(layoutInflater.inflate(R.layout.list_banner_car_item_layout, parent, false));
        }
    }
}
