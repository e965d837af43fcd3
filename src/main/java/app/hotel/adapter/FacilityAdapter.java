/*
 * Shows facility entries in a RecyclerView as a flat list that mixes header rows and sub-item
 * rows. Each item's getItemType picks the row kind: type 1 builds a header holder and type 0
 * builds a sub-item holder. onBindViewHolder then checks the holder's class and casts the item at
 * that position to ImageListItem or TextListItem. The list passed in is kept as given, so type
 * codes and item classes must stay in step: a type-1 item that is not an ImageListItem fails with
 * a ClassCastException when it is bound.
 */
package app.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.hotel.di.ListItemType;
import app.hotel.ui.model.ImageListItem;
import app.hotel.ui.model.TextListItem;
import app.util.TextFormatter;
import app.util.ImageLoadHelper;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

import java.util.List;

public class FacilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed to the constructor, not copied. Its size drives getItemCount, and each
     * element's getItemType decides which row kind is built for it.
     */
    public List<ListItemType> items;

    public FacilityAdapter(List<ListItemType> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value reaches onCreateViewHolder as viewType, so every item must report 0 or 1.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type. It still lines up because RecyclerView
        // created this holder from the same position's type code.
        if (holder instanceof FacilityHeaderViewHolder) {
            ImageListItem item = (ImageListItem) items.get(position);
            FacilityHeaderViewHolder headerHolder = (FacilityHeaderViewHolder) holder;
            headerHolder.title.setText(item.name);
            // Header icons come from the item's URL through ImageLoadHelper, resized and tinted
            // with the popular-filters colour.
            ImageLoadHelper.loadTintedImageResized(headerHolder.image, R.color.populer_filters_tint_color, item.imageUrl, R.drawable.ic_checkmark_green);
        } else if (holder instanceof FacilitySubitemViewHolder) {
            TextListItem item = (TextListItem) items.get(position);
            FacilitySubitemViewHolder itemHolder = (FacilitySubitemViewHolder) holder;
            itemHolder.title.setText(item.name);
            // Sub-items carry no image of their own, so every one shows the same fixed checkmark.
            itemHolder.image.setBackgroundResource(R.drawable.ic_checkmark_green);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gives a sub-item row and 1 a header row. Any other value, for example 2, throws a
        // RuntimeException whose message ends with that number.
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_hotel_popular_facility_subitem, parent, false);
                return new FacilitySubitemViewHolder(itemView);
            case 1:
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_popular_facility_header, parent, false);
                return new FacilityHeaderViewHolder(headerView);
            default:
                throw new RuntimeException("Type is not matching" + viewType);
        }
    }

    public static class FacilityHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CytavexImageView image;

        public FacilityHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_popular_facility_header);
            image = itemView.findViewById(R.id.image_popular_facility);
        }
    }

    public static class FacilitySubitemViewHolder extends RecyclerView.ViewHolder {
        public CytavexImageView image;
        public TextView title;

        public FacilitySubitemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Uses the same view ids as the header holder, so item_hotel_popular_facility_subitem
            // must also declare title_popular_facility_header and image_popular_facility.
            title = itemView.findViewById(R.id.title_popular_facility_header);
            image = itemView.findViewById(R.id.image_popular_facility);
        }
    }
}
