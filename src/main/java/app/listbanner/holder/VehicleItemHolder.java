/*
 * Binds one rental car card: the vehicle name in a localized HTML template, fuel and transmission
 * text, a formatted integer price, and an image loaded by Glide. The image address is a fixed base
 * followed by the item's relative image path.
 */
package app.listbanner.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ListBannerVehicleItemModel;

import app.ui.base.BindableViewHolder;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;
import app.support.shared.calls.CallShortcuts;

public class VehicleItemHolder extends BindableViewHolder {

    public VehicleItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data) {
        ListBannerVehicleItemModel listBannerVehicleItemModel = (ListBannerVehicleItemModel) data;

        TextView textViewName = itemView.findViewById(R.id.textViewName);
        TextView textViewFuel = itemView.findViewById(R.id.textViewFuel);
        TextView textViewTransmission = itemView.findViewById(R.id.textViewTransmission);
        TextView textViewPrice = itemView.findViewById(R.id.textViewPrice);
        ImageView imageView = itemView.findViewById(R.id.imageView);

        // String.format inserts the vehicle name into the template first, then Html.fromHtml
        // renders the markup it contains.
        textViewName.setText(Html.fromHtml(String.format(TextFormatter.getLocalizedText("list_banner_vehicle_name", true),
                listBannerVehicleItemModel.getVehicleName())));
        textViewFuel.setText(listBannerVehicleItemModel.getFuelType());
        textViewTransmission.setText(listBannerVehicleItemModel.getTransmissionType());
        // The price passes through formatIntegerCurrency before it is placed into the template, as
        // the hotel cards do.
        textViewPrice.setText(Html.fromHtml(String.format(TextFormatter.getLocalizedText("list_banner_vehicle_price", true),
                CurrencyFormatter.formatIntegerCurrency(listBannerVehicleItemModel.getPrice()))));
        // The base already ends with a slash, so getVehicleImageUrl should be a path without a
        // leading slash to avoid a doubled separator; unlike the hotel photo, no crop or corner
        // transform is applied.
        Glide.with(itemView).load(CallShortcuts.builderOf("https://car-rental.example/")
                .append(listBannerVehicleItemModel.getVehicleImageUrl()).toString()).into(imageView);
    }
}
