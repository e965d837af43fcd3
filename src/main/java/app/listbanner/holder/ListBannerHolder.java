/*
 * Binds the banner row of the flight list, choosing between a hotel strip and a rental car strip
 * by the response type. Both branches copy the banner items, append one extra item, fill a
 * horizontal RecyclerView and wire the adapter's item and button callbacks. Hotel taps go through
 * openHotelReservation, which writes dates, passengers and the chosen location into the
 * CytavexSession and opens HotelReservationDetailActivity. Car taps go through openRentCar, which
 * builds a URL from the vehicle banner and opens RentCarListActivity with it as an extra. Hotel
 * titles show the banner's location, car titles the session's last searched destination.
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
import com.cytavex.androidside.domain.entity.ListBannerVehicleItemModel;
import com.cytavex.androidside.domain.entity.ListBannerVehicleModel;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.screen.journeylist.rentcarlist.RentCarListActivity;

import app.storage.LocalStorage;
import app.storage.StorageKeys;
import app.ui.base.BindableViewHolder;
import app.common.AppConstants;
import app.flight.list.state.FlightListState;
import app.di.banners.adapter.CityHotelsBannerAdapter;
import app.di.banners.adapter.VehicleBannerAdapter;
import app.util.TextFormatter;
import app.support.shared.calls.CallShortcuts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ListBannerHolder extends BindableViewHolder {

    public ListBannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data) {
        // The bound data must be a FlightListState with a non-null listBannerResponseModel; any
        // type other than HOTEL_TYPE is handled as a vehicle banner.
        FlightListState flightListState = (FlightListState) data;
        ListBannerResponseModel listBannerResponseModel = flightListState.listBannerResponseModel;

        if (flightListState.listBannerResponseModel.type == ListBannerResponseModel.Type.HOTEL_TYPE) {
            TextView tvTitle = itemView.findViewById(R.id.textViewTitle);
            RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
            ImageView type = itemView.findViewById(R.id.imageViewType);
            TextView typeTitle = itemView.findViewById(R.id.textViewType);
            CardView cardView = itemView.findViewById(R.id.cardView);
            typeTitle.setText(TextFormatter.translate("hotel"));
            type.setImageResource(R.drawable.ic_hotel);

            // The extra item is appended in every case, so the adapter holds the hotels plus one
            // and its last position is never a real hotel; the item is flagged isEmpty only when
            // there are no hotels.
            ListBannerHotelItemModel emptyItem = new ListBannerHotelItemModel();

            // The copy is shallow: the list is new, but the hotel models are the banner's own
            // objects, so the loop below also writes location, adult and night counts into the
            // response data.
            ArrayList<ListBannerHotelItemModel> hotelItemModels = new ArrayList<>(flightListState.listBannerResponseModel.hotelCrossSellBannerInfo.getHotels());

            if (hotelItemModels.isEmpty()) {
                emptyItem.isEmpty = true;
                cardView.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            } else {
                cardView.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            }

            hotelItemModels.add(emptyItem);

            // Every item, the appended one included, needs these values because
            // openHotelReservation reads adultCount from the tapped item.
            for (ListBannerHotelItemModel item : hotelItemModels) {
                item.locationName = flightListState.listBannerResponseModel.hotelCrossSellBannerInfo.getLocationName();
                item.adultCount = flightListState.listBannerResponseModel.hotelCrossSellBannerInfo.getAdultCount();
                item.nightCount = flightListState.listBannerResponseModel.hotelCrossSellBannerInfo.getNightCount();
            }

            CityHotelsBannerAdapter adapter = new CityHotelsBannerAdapter(itemView.getContext(), hotelItemModels);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            tvTitle.setText(Html.fromHtml(String.format(TextFormatter.getLocalizedText("list_banner_hotel_title", true),
                    flightListState.listBannerResponseModel.hotelCrossSellBannerInfo.getLocationName())));


            // Both callbacks capture the local listBannerResponseModel and this adapter, so a tap
            // resolves its position against the list built in this call.
            adapter.itemClickListener = position -> openHotelReservation(listBannerResponseModel, adapter, position);
            adapter.buttonClickListener = position -> openHotelReservation(listBannerResponseModel, adapter, position);
        } else {
            // The context must be an CytavexActivity here, or the cast throws ClassCastException.
            // The hotel branch checks the context only when a card is tapped.
            CytavexSession session = ((CytavexActivity) itemView.getContext()).session;

            TextView tvTitle = itemView.findViewById(R.id.textViewTitle);
            TextView tvTypeTitle = itemView.findViewById(R.id.textViewType);
            RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
            ImageView type = itemView.findViewById(R.id.imageViewType);
            CardView cardView = itemView.findViewById(R.id.cardView);

            tvTypeTitle.setText(TextFormatter.translate("home_tab_title_car"));
            type.setImageResource(R.drawable.ic_car);

            // The car title comes from the session's last searched destination rather than the
            // vehicle banner, so lastSearchedDestinationFlightLocation must be set before binding.
            tvTitle.setText(Html.fromHtml(String.format(TextFormatter.getLocalizedText("list_banner_vehicle_title", true),
                    session.lastSearchedDestinationFlightLocation.locationName)));

            ListBannerVehicleItemModel emptyItem = new ListBannerVehicleItemModel();
            ArrayList<ListBannerVehicleItemModel> itemModels = new ArrayList<>(flightListState.listBannerResponseModel.listBannerVehicleModel.getVehicles());
            if (itemModels.isEmpty()) {
                emptyItem.isEmpty = true;
                // Only with no vehicles does the appended item get the isEmpty flag and a location
                // name; otherwise it stays a bare new model.
                emptyItem.setLocationName(session.lastSearchedDestinationFlightLocation.locationName);
                cardView.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            } else {
                cardView.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
            }

            itemModels.add(emptyItem);

            // Unlike the hotel strip, no per-item fields are stamped onto the vehicle items.
            VehicleBannerAdapter adapter = new VehicleBannerAdapter(itemView.getContext(), itemModels);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);

            // Every vehicle tap opens the same search whatever the position, because the URL
            // depends only on the vehicle banner.
            adapter.itemClickListener = position -> openRentCar(listBannerResponseModel.listBannerVehicleModel);
            adapter.buttonClickListener = position -> openRentCar(listBannerResponseModel.listBannerVehicleModel);
        }
    }

    /**
     * Unlike HotelCrossSellHolder, the join date is the last searched flight departure date and
     * the night count comes from the banner info rather than the tapped item; both give the same
     * count when bind has stamped the items.
     */
    public final void openHotelReservation(ListBannerResponseModel listBannerResponseModel, CityHotelsBannerAdapter adapter, int position) {
        // A position of -1 would fail in adapter.items.get, and a context that is not a
        // CytavexActivity has no session to write, so either case ignores the tap.
        if (!(itemView.getContext() instanceof CytavexActivity) || position == RecyclerView.NO_POSITION) {
            return;
        }

        CytavexSession session = ((CytavexActivity) itemView.getContext()).session;
        LocalStorage localStorage = ((CytavexActivity) itemView.getContext()).localStorage;
        // The join date is the same Calendar object as the departure date, while the exit date is
        // a clone, so adding nights leaves the departure unchanged; day 28 of a 30-day month plus
        // 3 nights gives day 1 of the next month.
        session.selectedHotelJoinDate = session.lastSearchedFlightJourneyDepartureDate;
        Calendar calendar = (Calendar) session.selectedHotelJoinDate.clone();
        calendar.add(Calendar.DAY_OF_MONTH, listBannerResponseModel.hotelCrossSellBannerInfo.getNightCount());
        session.selectedHotelExitDate = calendar;
        // Passenger criteria carry only the adult count, with the other five counts zero, and the
        // same object is persisted so the stored value matches the session.
        session.hotelPassengerTypeCriteria = new PassengerTypeCriteriaModel(adapter.items.get(position).adultCount, 0, 0, 0, 0, 0);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_PASSENGER_TYPE_CRITERIA, session.hotelPassengerTypeCriteria);

        SearchTerm searchTerm = null;
        // The trailing item (or an empty one) searches the whole location instead of a single hotel.
        if (position == adapter.getItemCount() - 1 || adapter.items.get(position).isEmpty) {
            // isHotelDetail is cleared before the location ids are checked, so it stays false even
            // when no search term is built.
            session.isHotelDetail = false;
            new ArrayList<>();

            List<Integer> ids = listBannerResponseModel.hotelCrossSellBannerInfo.getLocationIds();

            // Null or empty ids leave searchTerm null; the method then returns having already
            // changed the session dates, passengers and isHotelDetail.
            if (ids != null && !ids.isEmpty()) {
                // Location ids joined with underscores form the search term id.
                String joinString = null;
                // Example: ids 7 and 8 build 7, then 7_8.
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

            // A single hotel search uses the hotel id for both id fields, keeps the banner
            // location as the name, and shares the hotel's geoBasedLocations list instead of
            // copying it.
            searchTerm = new SearchTerm();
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

        // Only a clone of the search term is stored; the started activity gets no extras, so it
        // depends on the session fields set above.
        session.selectedHotelLocation = searchTerm.clone();
        Intent intent = new Intent(itemView.getContext(), HotelReservationDetailActivity.class);
        itemView.getContext().startActivity(intent);
    }

    public final void openRentCar(ListBannerVehicleModel listBannerVehicleModel) {
        // This is plain string concatenation, so no separator is added between the three parts,
        // and a null part becomes the text null inside the URL.
        String urlString = listBannerVehicleModel.getBaseLink() + listBannerVehicleModel.getSearchLink() + listBannerVehicleModel.getUtmBanner();
        Intent intent = new Intent(itemView.getContext(), RentCarListActivity.class);
        // The URL travels as an intent extra under RENT_CAR_URL_CONSTANT, the only input this
        // method gives RentCarListActivity.
        intent.putExtra(AppConstants.RENT_CAR_URL_CONSTANT, urlString);
        itemView.getContext().startActivity(intent);
    }
}
