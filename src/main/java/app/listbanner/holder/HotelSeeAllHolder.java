/*
 * Binds the see-all tile of the hotel strip: the item's location name in a translated caption, and
 * a button that sends the current adapter position to a replaceable click callback.
 */
package app.listbanner.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ListBannerHotelItemModel;

import app.ui.base.BindableViewHolder;
import app.di.banners.adapter.CityHotelsBannerAdapter;
import app.util.TextFormatter;

public class HotelSeeAllHolder extends BindableViewHolder {
    /**
     * Unlike the other holders' callbacks this field is not final, so it can be replaced after
     * construction.
     */
    public CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener;

    public HotelSeeAllHolder(View itemView, CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener) {
        super(itemView);
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void bind(Object data) {
        ListBannerHotelItemModel listBannerHotelItemModel = (ListBannerHotelItemModel) data;

        TextView textViewName = itemView.findViewById(R.id.textViewName);
        Button button = itemView.findViewById(R.id.cytavexButton);

        button.setText(TextFormatter.translate("list_banner_see_all"));
        textViewName.setText(String.format(TextFormatter.translate("list_banner_city_hotels"), listBannerHotelItemModel.locationName));

        button.setOnClickListener(v -> {
            // The field is read into a local once per tap, so the null check and the call use the
            // same reference, and a callback set after bind is still picked up.
            CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener = this.buttonClickListener;
            if (buttonClickListener == null) {
                return;
            }

            buttonClickListener.onClick(getAdapterPosition());
        });
    }
}
