/*
 * Binds the search-room tile of the hotel strip: a localized title filled with the item's location
 * name, and a button that passes the holder's current adapter position to the callback given at
 * construction.
 */
package app.listbanner.holder;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ListBannerHotelItemModel;

import app.ui.base.BindableViewHolder;
import app.di.banners.adapter.CityHotelsBannerAdapter;
import app.util.TextFormatter;

public class HotelSearchRoomHolder extends BindableViewHolder {
    public final CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener;

    public HotelSearchRoomHolder(View itemView, CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener) {
        super(itemView);
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void bind(Object data) {
        ListBannerHotelItemModel listBannerHotelItemModel = (ListBannerHotelItemModel) data;

        TextView textViewTitle = itemView.findViewById(R.id.textViewTitle);
        Button buttonSearchRoom = itemView.findViewById(R.id.buttonSearchRoom);
        // This uses the same template and location name as the strip header in the banner holders,
        // so the tile repeats the header text for that location.
        textViewTitle.setText(Html.fromHtml(String.format(TextFormatter.getLocalizedText("list_banner_hotel_title", true),
                listBannerHotelItemModel.locationName)));

        buttonSearchRoom.setOnClickListener(v -> {
            if (buttonClickListener == null) {
                return;
            }

            // The position is resolved on click and may be RecyclerView.NO_POSITION; a null
            // callback turns the tap into a no-op.
            buttonClickListener.onClick(getAdapterPosition());
        });
    }
}
