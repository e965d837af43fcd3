/*
 * Binds the title tile of the vehicle strip: the localized vehicle title filled with the item's
 * location name, and a button that reports the current adapter position to the callback given at
 * construction, which is typed as the hotel adapter's listener.
 */
package app.listbanner.holder;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ListBannerVehicleItemModel;

import app.ui.base.BindableViewHolder;
import app.di.banners.adapter.CityHotelsBannerAdapter;
import app.util.TextFormatter;

public class VehicleTitleHolder extends BindableViewHolder {

    public final CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener;

    public VehicleTitleHolder(View itemView, CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener) {
        super(itemView);
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void bind(Object data) {
        ListBannerVehicleItemModel listBannerVehicleItemModel = (ListBannerVehicleItemModel) data;

        TextView textViewTitle = itemView.findViewById(R.id.textViewTitle);
        Button buttonSearchRoom = itemView.findViewById(R.id.button);
        // ListBannerHolder sets a location name on the appended vehicle item only when there are
        // no vehicles; other items carry whatever the response supplied.
        textViewTitle.setText(Html.fromHtml(String.format(TextFormatter.getLocalizedText("list_banner_vehicle_title", true),
                listBannerVehicleItemModel.getLocationName())));

        buttonSearchRoom.setOnClickListener(v -> {
            if (buttonClickListener == null) {
                return;
            }

            // The position is read on click and can be RecyclerView.NO_POSITION; a null callback
            // makes the tap a no-op.
            buttonClickListener.onClick(getAdapterPosition());
        });
    }
}
