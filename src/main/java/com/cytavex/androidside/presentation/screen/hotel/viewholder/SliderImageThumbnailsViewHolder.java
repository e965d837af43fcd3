/*
 * Shows one hotel image thumbnail: bind loads the item's full-size URL with a placeholder,
 * highlights the user-selected item and reports taps to itemSelectedListener by adapter position.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.hotel.adapter.ThumbnailAdapter;
import app.util.ImageLoadHelper;

public class SliderImageThumbnailsViewHolder extends BindableViewHolder {
  @BindView(R.id.iv_item_horizontal_image_view)
  public CytavexImageView image;
  /**
   * Must be assigned before a thumbnail is tapped; the click lambda dereferences it without a
   * check.
   */
  public ThumbnailAdapter.ThumbnailListener itemSelectedListener;

  public SliderImageThumbnailsViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(Object item) {
    // Any item that is not a HotelSeasonsMediaFiles fails here with ClassCastException.
    HotelSeasonsMediaFiles files = (HotelSeasonsMediaFiles) item;
    ImageLoadHelper.loadImageWithPlaceholder(image, files.urlFull, AppConstants.HOTEL_PLACEHOLDER_URL);
    if (files.isSelectedByUser) {
      image.setBackgroundResource(R.drawable.background_hotel_thumbnail_selected);
    } else {
      // Resource 0 clears the background, needed because a recycled holder would otherwise keep
      // the highlight of the item it showed before.
      image.setBackgroundResource(0);
    }
    image.setOnClickListener(v->{
      // Position is read at tap time, not bind time, so it follows later moves; it is
      // RecyclerView.NO_POSITION, which is -1, if the item is gone.
      itemSelectedListener.onThumbnailSelected(getAdapterPosition());
    });
  }
}
