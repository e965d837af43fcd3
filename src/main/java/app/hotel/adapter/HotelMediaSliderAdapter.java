/*
 * Feeds a slider view with hotel media images. The caller fills the public mediaFilesList, and
 * getCount reports its size. Each page loads the item's urlFull into the slider image. A tap hands
 * the whole list and the tapped position to listener, if one is set.
 */
package app.hotel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.smarteist.autoimageslider.SliderViewAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ImageLoadHelper;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;

import java.util.ArrayList;
import java.util.List;

public class HotelMediaSliderAdapter extends SliderViewAdapter {

    /**
     * Starts empty rather than null, so getCount returns 0 until the caller adds media.
     */
    public List<HotelSeasonsMediaFiles> mediaFilesList = new ArrayList<>();
    public Context context;
    /**
     * Read when a tap happens, not when the page is bound, so it can be set or replaced after
     * pages are already showing.
     */
    public HotelMediaSliderAdapter.MediaClickListener listener;

    public HotelMediaSliderAdapter(Context context) {
        this.context = context;
    }


    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_media_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder holder, int position) {
        HotelMediaSliderAdapter.MediaViewHolder mediaHolder = (HotelMediaSliderAdapter.MediaViewHolder) holder;
        HotelSeasonsMediaFiles item = mediaFilesList.get(position);

        ImageLoadHelper.loadImageAuto(mediaHolder.sliderImage, item.urlFull);

        // A null listener turns taps into no-ops. The position is the one captured at bind time:
        // tapping the page bound at position 3 passes 3 together with the full list.
        mediaHolder.sliderImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMediaClick(mediaFilesList, position);
            }
        });
    }

    @Override
    public int getCount() {
        return mediaFilesList.size();
    }

    public interface MediaClickListener {
        void onMediaClick(List<HotelSeasonsMediaFiles> mediaFiles, int position);
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MediaViewHolder extends SliderViewAdapter.ViewHolder {
        public ImageView sliderImage;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            sliderImage = itemView.findViewById(R.id.image_slider);
            ImageView autoImageSliderGif = itemView.findViewById(R.id.iv_gif_container);
            TextView autoImageSliderText = itemView.findViewById(R.id.tv_auto_image_slider);
        }
    }


}
