/*
 * Binds one hotel card of the cross-sell strip: name, star rating, score badge, location line,
 * price, adult and night counts, a rounded photo and a select button. The holder keeps the click
 * callback handed in at construction, and the button reports the holder's current adapter position
 * to it.
 */
package app.listbanner.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ListBannerHotelItemModel;
import com.cytavex.androidside.domain.entity.hotel.GeoLocation;

import app.ui.base.BindableViewHolder;
import app.di.banners.adapter.CityHotelsBannerAdapter;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;
import app.support.shared.calls.CallShortcuts;

import java.util.List;

public class HotelItemHolder extends BindableViewHolder {
    /**
     * Set once in the constructor and may be null, in which case button taps do nothing.
     */
    public final CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener;

    public HotelItemHolder(View itemView, CityHotelsBannerAdapter.HotelButtonClickListener buttonClickListener) {
        super(itemView);
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void bind(Object data) {
        ListBannerHotelItemModel hotelModel = (ListBannerHotelItemModel) data;

        ImageView imageView = itemView.findViewById(R.id.imageView);
        TextView textViewName = itemView.findViewById(R.id.textViewName);
        TextView textViewRating = itemView.findViewById(R.id.textViewRating);
        TextView textViewLocation = itemView.findViewById(R.id.textViewLocation);
        TextView textViewPrice = itemView.findViewById(R.id.textViewPrice);
        TextView textViewPersonInfo = itemView.findViewById(R.id.textViewPersonInfo);
        Button button = itemView.findViewById(R.id.cytavexButton);

        // The translated template receives adultCount then nightCount in that order; the banner
        // holders copy both onto every item before it is bound.
        textViewPersonInfo.setText(String.format(TextFormatter.translate("list_banner_hotel_person_info"), hotelModel.adultCount, hotelModel.nightCount));
        RatingBar ratingBar = itemView.findViewById(R.id.ratingBar);
        List<GeoLocation> geoLocationList = hotelModel.geoBasedLocations;

        // With more than two geo locations the line shows two names taken from the end of the list
        // at offsets 1 and 2, joined by a comma; with two or fewer, none included, it falls back
        // to the address. geoBasedLocations must be non-null because size() is called on it.
        if (geoLocationList.size() > 2) {
            textViewLocation.setText(((GeoLocation) CallShortcuts.fromEnd(geoLocationList, 1)).name + ", "
                    + ((GeoLocation) CallShortcuts.fromEnd(geoLocationList, 2)).name);
        } else {
            textViewLocation.setText(hotelModel.address);
        }

        textViewRating.setText(String.valueOf(hotelModel.averageScore));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // non-empty averageScoreColor must be a valid color string; null or empty uses the fixed
        // fallback tint.
        if (!TextFormatter.isNullOrEmpty(hotelModel.averageScoreColor)) {
            textViewRating.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(hotelModel.averageScoreColor)));
        } else {
            textViewRating.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1f9b78")));
        }
        textViewName.setText(hotelModel.name);
        // The star count is cast to float for RatingBar.setRating.
        ratingBar.setRating((float) hotelModel.starts);
        textViewPrice.setText(Html.fromHtml(String.format(TextFormatter.getLocalizedText("list_banner_hotel_price", true),
                CurrencyFormatter.formatIntegerCurrency(hotelModel.price))));


        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image; the
        // radius is the dp_4 dimension converted to pixels.
        Glide.with(itemView).
                load(hotelModel.photoUrl).
                transform(new CenterCrop(), new RoundedCorners(itemView.getResources().getDimensionPixelSize(R.dimen.dp_4))).
                into(imageView);

        button.setText(TextFormatter.translate("hotel_room_select_label"));

        button.setOnClickListener(v -> {
            if (buttonClickListener == null) {
                return;
            }

            // The position is read at click time, not bind time, so it reflects moves since
            // binding and can be RecyclerView.NO_POSITION, which the receiver must handle.
            buttonClickListener.onClick(getAdapterPosition());
        });
    }
}
