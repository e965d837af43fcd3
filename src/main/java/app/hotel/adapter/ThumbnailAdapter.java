/*
 * Shows a horizontal strip of media thumbnails from item_horizontal_image_view. The base class
 * holds the items. Each created SliderImageThumbnailsViewHolder gets listener as its
 * itemSelectedListener.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.SliderImageThumbnailsViewHolder;

public class ThumbnailAdapter extends BaseRecyclerAdapter {

    /**
     * Overwritten on every call to onCreateItemViewHolder. It always refers to the most recently
     * created holder, not to the holder at any particular position.
     */
    public SliderImageThumbnailsViewHolder viewHolder;
    /**
     * Copied into holders when they are created, so set it before the strip first builds rows.
     */
    public ThumbnailListener listener;

    public interface ThumbnailListener{
        void onThumbnailSelected(int currentItem);
    }

    public ThumbnailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder<HotelSeasonsMediaFiles> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_horizontal_image_view, parent, false);
        viewHolder = new SliderImageThumbnailsViewHolder(view);
        viewHolder.itemSelectedListener = listener;
        return viewHolder;
    }


}
