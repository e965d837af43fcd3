/*
 * Binds a text tile of the vehicle banner strip by setting its single TextView to one translated
 * string; the text does not depend on the item, so every tile bound here reads the same.
 */
package app.listbanner.holder;

import android.view.View;
import android.widget.TextView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ListBannerVehicleItemModel;

import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;

public class VehicleListTextHolder extends BindableViewHolder {

    public VehicleListTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data) {
        ListBannerVehicleItemModel model = (ListBannerVehicleItemModel) data;
        TextView textView = itemView.findViewById(R.id.textView);
        textView.setText(TextFormatter.translate("list_banner_vehicle_list_text"));
    }
}
