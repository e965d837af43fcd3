/*
 * Shows a hotel detail list that mixes title rows and image rows from one List<ListItemType>. Each
 * item's getItemType feeds getItemViewType, onCreateViewHolder turns that type into a header or
 * image holder, and onBindViewHolder casts the item back according to the holder's class. Image
 * clicks report their adapter position through the public listener, which must be set before any
 * image is tapped.
 */
package app.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import app.hotel.di.ListItemType;
import app.hotel.ui.model.MediaItem;
import app.hotel.ui.model.TitleItem;
import app.util.ImageLoadHelper;

import java.util.List;

public class HotelDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read when a click happens, not when holders are built, so it can be assigned after the
     * adapter is attached; it stays null until a caller sets it.
     */
    public OnItemClickListener listener;

    /**
     * Kept by reference, and both counting and binding read it directly, so a caller that changes
     * the list must notify the adapter itself.
     */
    public List<ListItemType> items;

    public HotelDetailAdapter(List<ListItemType> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The holder's class decides the cast, so an item whose getItemType does not match its
        // class fails here with ClassCastException.
        if (holder instanceof HeaderViewHolder) {
            TitleItem titleItem = (TitleItem) items.get(position);
            ((HeaderViewHolder) holder).headerText.setText(titleItem.text);
        } else if (holder instanceof ImageViewHolder) {
            MediaItem mediaItem = (MediaItem) items.get(position);
            ImageLoadHelper.loadImageDefaultSize(((ImageViewHolder) holder).image, mediaItem.media.urlFull);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only TYPE_TITLE and TYPE_MEDIA are known, and any other value from getItemType throws,
        // so a new item type needs a branch here and in onBindViewHolder.
        if (viewType == TitleItem.TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_detailed_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == MediaItem.TYPE_MEDIA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_detailed_image, parent, false);
            return new ImageViewHolder(view);

        } else {
            throw new RuntimeException("Type is not matching" + viewType);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HeaderViewHolder(View view) {
            super(view);
            headerText = view.findViewById(R.id.tv_header);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public CytavexImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_item);
            // getAdapterPosition is read at click time, so the reported index stays correct after
            // rows above this one are inserted or removed.
            image.setOnClickListener(view1 -> listener.onItemClick(getAdapterPosition()));
        }
    }

}
