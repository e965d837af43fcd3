/*
 * Renders a horizontal hotel cross-sell strip inside a list row and turns a tap on a card into a
 * hotel search. bind copies the banner's hotels, appends one extra item, stamps the banner's
 * location, adult and night counts onto every item, and hands the list to a
 * CityHotelsBannerAdapter whose item and button callbacks both route to openHotelReservation. That
 * method reads the tapped item back from adapter.items by position. It writes hotel dates,
 * passengers and location into the CytavexSession of the hosting CytavexActivity and persists the
 * passenger criteria. It then starts HotelReservationDetailActivity with an intent that carries no
 * extras.
 */
package app.listbanner.holder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.ListBannerHotelItemModel;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;

import app.storage.LocalStorage;
import app.storage.StorageKeys;
import app.ui.base.BindableViewHolder;
import app.journey.model.JourneyListItem;
import app.di.banners.adapter.CityHotelsBannerAdapter;
import app.util.TextFormatter;
import app.support.shared.calls.CallShortcuts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelCrossSellHolder extends BindableViewHolder {

    public HotelCrossSellHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data) {
        // The cast requires a JourneyListItem whose listBannerResponseModel and
        // hotelCrossSellBannerInfo are non-null, since every later step dereferences them.
        JourneyListItem journeyListItem = (JourneyListItem) data;

        TextView tvTitle = itemView.findViewById(R.id.textViewTitle);
        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        ImageView type = itemView.findViewById(R.id.imageViewType);
        TextView typeTitle = itemView.findViewById(R.id.textViewType);
        CardView cardView = itemView.findViewById(R.id.cardView);
        typeTitle.setText(TextFormatter.translate("hotel"));
        type.setImageResource(R.drawable.ic_hotel);

        // This extra item is appended after the real hotels in every case, so the adapter always
        // receives at least one item and the last position always holds it; it is flagged isEmpty
        // only when the banner has no hotels.
        ListBannerHotelItemModel emptyItem = new ListBannerHotelItemModel();

        // The ArrayList copy is shallow: adding emptyItem leaves the banner's own list untouched,
        // but the hotel objects are the same instances the banner holds.
        ArrayList<ListBannerHotelItemModel> hotelItemModels = new ArrayList<>(journeyListItem.listBannerResponseModel.hotelCrossSellBannerInfo.getHotels());

        // With no hotels the card and title are hidden, yet the adapter below is still built with
        // the single flagged item.
        if (hotelItemModels.isEmpty()) {
            emptyItem.isEmpty = true;
            cardView.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
        }

        hotelItemModels.add(emptyItem);

        // Because the items are shared instances, these writes also change the hotel models inside
        // the response. Every item, the appended one included, needs them because
        // openHotelReservation reads nightCount and adultCount from the tapped item.
        for (ListBannerHotelItemModel item : hotelItemModels) {
            item.locationName = journeyListItem.listBannerResponseModel.hotelCrossSellBannerInfo.getLocationName();
            item.adultCount = journeyListItem.listBannerResponseModel.hotelCrossSellBannerInfo.getAdultCount();
            item.nightCount = journeyListItem.listBannerResponseModel.hotelCrossSellBannerInfo.getNightCount();
        }

        CityHotelsBannerAdapter adapter = new CityHotelsBannerAdapter(itemView.getContext(), hotelItemModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // String.format fills the localized template with the location name, then Html.fromHtml
        // renders any markup it contains.
        tvTitle.setText(Html.fromHtml(String.format(TextFormatter.getLocalizedText("list_banner_hotel_title", true),
                journeyListItem.listBannerResponseModel.hotelCrossSellBannerInfo.getLocationName())));


        // Item taps and button taps share one handler, so both open the same search for a
        // position; the lambdas capture this adapter, so positions resolve against the list built
        // in this bind call.
        adapter.itemClickListener = position -> openHotelReservation(journeyListItem.listBannerResponseModel, adapter, position);
        adapter.buttonClickListener = position -> openHotelReservation(journeyListItem.listBannerResponseModel, adapter, position);
    }

    /**
     * Returns without effect unless the context is an CytavexActivity. Dates and passengers are
     * written to the session before the search term is known.
     */
    public final void openHotelReservation(ListBannerResponseModel listBannerResponseModel, CityHotelsBannerAdapter adapter, int position) {
        // Positions can be RecyclerView.NO_POSITION (-1) when the clicked holder is detached, and
        // -1 would fail in adapter.items.get.
        if (!(itemView.getContext() instanceof CytavexActivity) || position == RecyclerView.NO_POSITION) {
            return;
        }

        CytavexSession session = ((CytavexActivity) itemView.getContext()).session;
        LocalStorage localStorage = ((CytavexActivity) itemView.getContext()).localStorage;
        // The exit date is a clone plus nightCount days, so the add leaves the last searched date
        // unchanged; day 10 with 3 nights gives day 13, and Calendar.add rolls into the next month
        // when the sum passes the month's end.
        Calendar calendar = (Calendar) session.lastSearchedGaldaVikDate.clone();
        calendar.add(Calendar.DAY_OF_MONTH, adapter.items.get(position).nightCount);

        // The join date is the same Calendar instance as lastSearchedGaldaVikDate, not a copy, so
        // a later change to that object shows through both fields.
        session.selectedHotelJoinDate = session.lastSearchedGaldaVikDate;
        session.selectedHotelExitDate = calendar;
        // Only the adult count comes from the banner; the other five constructor arguments are
        // zero. The same object is then persisted, so the stored criteria match the session.
        session.hotelPassengerTypeCriteria = new PassengerTypeCriteriaModel(adapter.items.get(position).adultCount, 0, 0, 0, 0, 0);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_PASSENGER_TYPE_CRITERIA, session.hotelPassengerTypeCriteria);

        SearchTerm searchTerm = null;
        // The trailing item (or an empty one) searches the whole location instead of a single hotel.
        if (position == adapter.getItemCount() - 1 || adapter.items.get(position).isEmpty) {
            // isHotelDetail is set before the ids are checked, so it stays false even when no
            // search term is built and no screen opens.
            session.isHotelDetail = false;

            List<Integer> ids = listBannerResponseModel.hotelCrossSellBannerInfo.getLocationIds();

            // With null or empty location ids searchTerm stays null and the method returns below
            // without opening any screen.
            if (ids != null && !ids.isEmpty()) {
                // Location ids joined with underscores form the search term id.
                String joinString = null;
                // Example: ids 12, 34, 56 build 12, then 12_34, then 12_34_56; a single id gives
                // just that id with no separator.
                for (int i = 0; i < ids.size(); i++) {
                    if (i == 0) {
                        joinString = String.valueOf(ids.get(i));
                    } else {
                        joinString = CallShortcuts.joined(joinString, "_").append(ids.get(i)).toString();
                    }
                }

                searchTerm = new SearchTerm();
                searchTerm.id = joinString;
                searchTerm.externalId = joinString;
                searchTerm.name = listBannerResponseModel.hotelCrossSellBannerInfo.getLocationName();
                searchTerm.type = 2;
                searchTerm.itemGroup = 0;
                searchTerm.url = 0;
                searchTerm.latitude = 0f;
                searchTerm.longitude = 0f;
                searchTerm.geoLocation = new ArrayList<>();
            }
        } else {
            session.isHotelDetail = true;

            searchTerm = new SearchTerm();
            // A single hotel uses its own id for both id fields, keeps the banner's location name,
            // and takes the hotel's geoBasedLocations list itself rather than a copy.
            searchTerm.id = adapter.items.get(position).id;
            searchTerm.externalId = adapter.items.get(position).id;
            searchTerm.name = listBannerResponseModel.hotelCrossSellBannerInfo.getLocationName();
            searchTerm.type = 2;
            searchTerm.itemGroup = 0;
            searchTerm.url = 0;
            searchTerm.latitude = 0f;
            searchTerm.longitude = 0f;
            searchTerm.geoLocation = adapter.items.get(position).geoBasedLocations;
        }
        if (searchTerm == null) {
            return;
        }

        // A clone of the search term goes into the session; since the intent carries no extras,
        // the session fields written here are all this method passes to the next activity.
        session.selectedHotelLocation = searchTerm.clone();
        Intent intent = new Intent(itemView.getContext(), HotelReservationDetailActivity.class);
        itemView.getContext().startActivity(intent);
    }

}
