/*
 * Shows hotel search results on a map, with price-labelled markers grouped into clusters and a
 * bottom card that describes the chosen hotel. When the MapView hands its GoogleMap to onMapReady,
 * setUpClusterer centers the camera on the first entry of searchHotel. It then builds cluster
 * items on a background executor and, back on the UI thread, wires the cluster and item click
 * handlers before it reveals the map. An item click recolors its marker, restores the one chosen
 * before it, and passes the hotel to bindHotelDetail, which fills the card. City-center markers
 * are built from session's search response off the UI thread, added to the map on it, and kept in
 * cityMarkerList so the checkbox can remove them.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.card.MaterialCardView;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.collections.MarkerManager;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.MapItem;
import com.cytavex.androidside.domain.model.hotel.HotelLocationHighlights;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import session.AppExecutors;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import com.google.android.gms.maps.CameraUpdate;
import com.app.core.presentation.screen.hotel.map.MapRenderer;
import app.util.CurrencyFormatter;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class HotelReservationListMapFragment extends CytavexRegularFragment implements OnMapReadyCallback {
    @BindView(R.id.map) public MapView mapView;
    @BindView(R.id.price_without_discount_text) public CytavexTextView fakeAmountText;
    @BindView(R.id.total_price_text) public CytavexTextView amountText;
    @BindView(R.id.hotel_name_text) public CytavexTextView hotelNameText;
    @BindView(R.id.bottom_detail_container) public MaterialCardView bottomContainer;
    @BindView(R.id.star_rating_hotel_detail) public RatingBar starHotelRatingBar;
    @BindView(R.id.hotel_image) public CytavexImageView imageView;
    @BindView(R.id.container_show_hide_city_center) public LinearLayout llContainerShowHideCityCenter;
    @BindView(R.id.cb_show_hide_city_centers) public CytavexCheckBox cbShowHideCityCenters;
    @BindView(R.id.mapLoading) public ContentLoadingProgressBar loadingProgressBar;

    @BindView(R.id.rating_text_hotel_detail) public CytavexTextView ratingTextHotelDetail;
    @BindView(R.id.rating_hotel_detail) public CytavexTextView ratingHotelDetail;
    @BindView(R.id.examine_total_comment_text_hotel_detail) public CytavexTextView totalCommentNumberText;

    @BindView(R.id.number_of_day_text) public CytavexTextView numberOfNightText;

    @BindView(R.id.select_room_button) public CytavexButton selectRoomButton;

    @BindView(R.id.txt_map_header_text) public CytavexTextView txtMapHeaderText;


    /**
     * The hotel most recently passed to bindHotelDetail.
     */
    public HotelSearchHotelResponseModel selectedHotel;

    /**
     * Assigned in onMapReady and null before that, which is why the UI step of
     * addCityCenterMarkers checks it.
     */
    public GoogleMap mMap;

    /**
     * Created in setUpClusterer; items are added to it from the background loop there.
     */
    public ClusterManager<MapItem> clusterManager;
    /**
     * The marker highlighted by the last item click; the next click redraws it in the unselected
     * colors using previoustitle.
     */
    public Marker previousMarker;
    /**
     * The hotels on the map. Each MapItem stores its index in this list, and clicks look the hotel
     * up by that index, so the list must keep its order once items are built. setUpClusterer reads
     * its first element, so it must not be empty when the map becomes ready.
     */
    public List<HotelSearchHotelResponseModel> searchHotel = new ArrayList();

    public String previoustitle;
    /**
     * Markers added for city highlights, stored so that unchecking the checkbox can remove them
     * from the map.
     */
    public List<Marker> cityMarkerList = new ArrayList<>();

    /**
     * First index of searchHotel turned into a cluster item. It becomes 1 when the first hotel is
     * the specifically searched one, because that hotel gets its own unclustered pin.
     */
    public int startIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_reservation_maps;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData() {
        // Shows the spinner and hides the map and the toggle; setUpClusterer's UI step hides the
        // spinner and shows the map once every listener is set.
        loadingProgressBar.show();
        mapView.setVisibility(View.GONE);
        llContainerShowHideCityCenter.setVisibility(View.GONE);
        addCityCenterMarkers();
        selectRoomButton.setText(TextFormatter.translate("go_hotel_button_title"));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must happen before any @BindView field is used, including the listener and map
        // calls below.
        ButterKnife.bind(this, view);

        // Checking rebuilds the highlight markers through addCityCenterMarkers; unchecking removes
        // from the map each marker stored in cityMarkerList.
        cbShowHideCityCenters.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                addCityCenterMarkers();
            else {
                for (Marker item : cityMarkerList) {
                    item.remove();
                }
            }

        });

        txtMapHeaderText.setText(TextFormatter.translate("hotel_detail_map_fragment_header_text"));

        // MapView needs the host's lifecycle calls forwarded. onCreate receives the saved state
        // before getMapAsync, and onResume is called here so the map starts rendering at once.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        // If initialization throws, the error is only logged and getMapAsync still runs.
        try {
            MapsInitializer.initialize(requireActivity().getApplicationContext());
        } catch (Exception e) {
            Log.e("onFragmentLoad: ", "map error");
        }

        // The map arrives later through onMapReady, which sets mMap and starts clustering.
        mapView.getMapAsync(this);

        return view;
    }

    /**
     * Each of these overrides forwards the matching fragment callback to the MapView, which
     * depends on them to manage its own resources.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @SuppressLint("PotentialBehaviorOverride")
    public final void setUpClusterer() {

        if (getContext() == null)
            return;

        LatLng position = new LatLng(searchHotel.get(0).geoLocation.latitude, searchHotel.get(0).geoLocation.longitude);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 10));
        clusterManager = new ClusterManager<>(requireContext(), mMap);
        // The cluster manager re-clusters when the camera goes idle. Marker clicks are routed
        // through its MarkerManager so that cluster markers and the separate collection below each
        // get their own click listener.
        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager.getMarkerManager());
        MapRenderer renderer = new MapRenderer(requireActivity(), mMap, clusterManager);

        // Replace the default renderer with the price renderer; the manager hands it its listeners.
        clusterManager.setRenderer(renderer);
        // This first clustering pass runs with no items; the items are added in the background
        // loop and clustered again afterwards.
        clusterManager.cluster();
        MarkerManager markerManager = clusterManager.getMarkerManager();
        // A separate collection keeps the searched-hotel pin out of clustering.
        MarkerManager.Collection collection = markerManager.newCollection();

        // When the first hotel is the searched one, it gets a custom pin, the camera zooms in to
        // 14 on it, and the card shows it right away.
        if (searchHotel != null && searchHotel.size() > 0 && searchHotel.get(0).isSearchHotel) {
            startIndex = 1;
            BitmapDescriptor customMarkerSearch = ImageLoadHelper.drawableToBitmap(requireContext(), R.drawable.ic_spesific_hotel_search_pin, 1);
            MarkerOptions markerSearch = new MarkerOptions();
            markerSearch.position(new LatLng(searchHotel.get(0).geoLocation.latitude, searchHotel.get(0).geoLocation.longitude));
            markerSearch.icon(customMarkerSearch);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
            bindHotelDetail(searchHotel.get(0));
            collection.addMarker(markerSearch);
        }

        // Any marker in this collection shows the first hotel. Returning false lets the map's
        // default click handling carry on.
        collection.setOnMarkerClickListener(marker -> {

            bindHotelDetail(searchHotel.get(0));
            return false;
        });

        AppExecutors.getInstance().diskIO.execute(() -> {
            // Hotels with no geoLocation, or flagged isSearchHotel, are skipped. Each item's pos
            // is the index i into searchHotel.
            for (int i = startIndex; i < searchHotel.size(); i++) {
                HotelSearchHotelResponseModel hotel = searchHotel.get(i);
                if (hotel.geoLocation != null && !hotel.isSearchHotel) {
                    HotelSearchAvabilityOffersResponseModel offer = hotel.offers.get(0);
                    // Per-night price: for example, an amount of 3000 over 3 nights gives 1000.
                    double price = offer.price.amount / offer.night;

                    // With zero availability, the label is the translated not-available text and
                    // the price is 0.0. Otherwise the label is the formatted per-night price.
                    if (offer.availability == 0) {
                        MapItem offsetItem = new MapItem(
                                hotel.geoLocation.latitude, hotel.geoLocation.longitude, TextFormatter.translate("hotel_detail_map_fragment_hotel_not_available"), "", i, 0.0);

                        clusterManager.addItem(offsetItem);
                    } else {
                        MapItem offsetItem = new MapItem(
                                hotel.geoLocation.latitude, hotel.geoLocation.longitude, CurrencyFormatter.formatIntegerCurrency(price), "", i, price);

                        clusterManager.addItem(offsetItem);
                    }
                }
            }
            // UI work goes through the detail activity's static activity reference.
            HotelReservationDetailActivity.activity.runOnUiThread(() -> {
                renderer.setAnimation(false);

                clusterManager.cluster();
                // A cluster click fits the camera to the bounds of every item in the cluster, with
                // 100 px padding and a 900 ms animation. Returning true consumes the click.
                ClusterManager.OnClusterClickListener<MapItem> clusterClickListener = cluster -> {
                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                    for (MapItem item : cluster.getItems())
                        bounds.include(item.getPosition());

                    LatLngBounds latLngBounds = bounds.build();

                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
                    mMap.animateCamera(cameraUpdate, 900, null);
                    return true;
                };
                clusterManager.setOnClusterClickListener(clusterClickListener);

                ClusterManager.OnClusterItemClickListener<MapItem> clusterItemClickListener = clickedItem -> {
                    // The renderer keeps the marker drawn for each item
                    Marker marker = renderer.getMarker(clickedItem);

                    clickedItem.isClicked = true;
                    // Returns the previously chosen marker to black; a failure here is only logged
                    // and does not stop the new selection.
                    if (previousMarker != null)
                        try {
                            previousMarker.setIcon(renderer.createMarkerIcon(previoustitle, R.color.colorBlack, R.color.colorWhite, R.color.colorWhite));
                        } catch (Exception e) {
                            Log.e("setUpClusterer: ", "Clusterer Error");
                        }
                    // Marks the new choice in mapSelectedBlue and remembers it for the next click,
                    // then shows the hotel found by the item's stored index.
                    marker.setIcon(renderer.createMarkerIcon(clickedItem.getTitle(), R.color.mapSelectedBlue, R.color.colorWhite, R.color.colorWhite));
                    previousMarker = marker;
                    previoustitle = clickedItem.getTitle();
                    bindHotelDetail(searchHotel.get(clickedItem.pos));
                    return true;
                };
                clusterManager.setOnClusterItemClickListener(clusterItemClickListener);
                // The map becomes visible only after both click listeners are set.
                loadingProgressBar.hide();
                mapView.setVisibility(View.VISIBLE);
            });

        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        try {
            // If the style resource is missing, the exception is swallowed and the map keeps its
            // default look.
            MapStyleOptions styleOptions = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.filtered_map_style);
            mMap.setMapStyle(styleOptions);
        } catch (Resources.NotFoundException exception) {
            // Oops, looks like the map style resource couldn't be found!
        }

        setUpClusterer();
        // City markers are requested again only if none have been added yet, for example because
        // loadData ran before the map existed.
        if (cityMarkerList.isEmpty())
            addCityCenterMarkers();
        if (mMap != null) {
            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setZoomControlsEnabled(true);
        }
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    public void bindHotelDetail(HotelSearchHotelResponseModel hotel) {
        selectedHotel = hotel;

        bottomContainer.setVisibility(View.VISIBLE);
        HotelSearchAvabilityOffersResponseModel offer = hotel.offers.get(0);
        if (hotel.commentCount > 0) {
            totalCommentNumberText.setVisibility(View.VISIBLE);
            // The comment count is inserted into a translated template and rendered as HTML.
            Spanned commentNumber = Html.fromHtml(String.format(TextFormatter.translate("title_see_all_comment"), String.valueOf(hotel.commentCount)));
            totalCommentNumberText.setText(commentNumber);
        } else {
            totalCommentNumberText.setVisibility(View.GONE);
        }

        hotelNameText.setText(hotel.name);
        ImageLoadHelper.loadImageAuto(imageView, hotel.photoUrl);
        Double starRating = hotel.stars.doubleValue();
        Float stars = starRating.floatValue();
        starHotelRatingBar.setRating(stars);
        // Stars are shown only above 2: a 3-star hotel shows the bar, while a 2-star hotel hides
        // it.
        if (starRating > 2) {
            starHotelRatingBar.setVisibility(View.VISIBLE);
            starHotelRatingBar.setRating(stars);
        } else
            starHotelRatingBar.setVisibility(View.GONE);

        // Scores of 6 and above are shown, and lower scores hide both views. Below 7 gets a yellow
        // background and 7 or more gets green, so 6.5 is yellow and 8.2 is green.
        if (hotel.averageScore != 0 && hotel.averageScore >= 6) {
            ratingHotelDetail.setVisibility(View.VISIBLE);
            ratingTextHotelDetail.setVisibility(View.VISIBLE);

            if (hotel.averageScore < 7) {
                ratingHotelDetail.setText(String.format(HotelConstants.HOTEL_RATING_FORMATTER, hotel.averageScore));
                ratingHotelDetail.setBackgroundColor(ContextCompat.getColor(HotelReservationDetailActivity.activity, R.color.yellow_star));
                ratingTextHotelDetail.setText(TextFormatter.getRatingTitle(hotel.averageScore));
            } else {
                ratingHotelDetail.setText(String.format(HotelConstants.HOTEL_RATING_FORMATTER, hotel.averageScore));
                ratingHotelDetail.setBackgroundColor(ContextCompat.getColor(HotelReservationDetailActivity.activity, R.color.tree_green));
                ratingTextHotelDetail.setText(TextFormatter.getRatingTitle(hotel.averageScore));
            }
        } else {
            ratingHotelDetail.setVisibility(View.GONE);
            ratingTextHotelDetail.setVisibility(View.GONE);
        }

        // Despite the field names, amountText shows the struck-through fakeAmount. It appears only
        // when fakeAmount is positive and above amount: a fakeAmount of 1200 with an amount of
        // 1000 shows 1200 struck through.
        if (offer.price.fakeAmount > 0 && offer.price.fakeAmount - offer.price.amount > 0) {
            amountText.setVisibility(View.VISIBLE);
            amountText.setText(CurrencyFormatter.formatIntegerCurrency(offer.price.fakeAmount));
            amountText.setPaintFlags(amountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else
            amountText.setVisibility(View.GONE);

        // fakeAmountText carries the actual amount, or the not-available text when the amount is
        // 0.
        if (offer.price.amount != 0)
            fakeAmountText.setText(CurrencyFormatter.formatIntegerCurrency(offer.price.amount));
        else
            fakeAmountText.setText(TextFormatter.translate("hotel_detail_map_fragment_hotel_not_available"));

        // The night count is inserted into a translated template and rendered as HTML.
        Spanned numberOfNight = Html.fromHtml(String.format(TextFormatter.translate("number_of_night_title"), String.valueOf(hotel.night)));
        numberOfNightText.setText(numberOfNight);

        double price = offer.price.amount;
    }

    /**
     * Builds highlight markers in the background and adds them to the map on the UI thread. Each
     * stored Marker goes into cityMarkerList.
     */
    public final void addCityCenterMarkers() {

        AppExecutors.getInstance().diskIO.execute(() -> {

            // Skips the work when the fragment is detached, since requireContext would throw.
            if (getContext() == null)
                return;

            List<MarkerOptions> markerList = new ArrayList<>();


            if (session.searchAvabilityResponse != null && session.searchAvabilityResponse.locationHighlights != null && !session.searchAvabilityResponse.locationHighlights.isEmpty()) {
                // All highlights share one icon. A zIndex of -1 draws them beneath the hotel
                // markers, and each marker's title is the location name.
                BitmapDescriptor customMarkerSearch = ImageLoadHelper.drawableToBitmap(requireContext(), R.drawable.img_show_city_center, 2);

                for (HotelLocationHighlights highlight : session.searchAvabilityResponse.locationHighlights) {
                    MarkerOptions markerSearch = new MarkerOptions();
                    markerSearch.position(new LatLng(highlight.geoLocation.latitude, highlight.geoLocation.longitude));
                    markerSearch.icon(customMarkerSearch);
                    markerSearch.zIndex(-1.0F);
                    markerSearch.title(highlight.locationName);
                    markerList.add(markerSearch);
                }
            }

                // The UI step runs only when there is at least one highlight. It does nothing if
                // the map isn't ready yet; onMapReady calls this method again in that case,
                // because the list is still empty.
                if (markerList.size() > 0) {
                    HotelReservationDetailActivity.activity.runOnUiThread(() -> {
                        if (mMap == null)
                            return;
                        for (MarkerOptions item : markerList) {
                            cityMarkerList.add(mMap.addMarker(item));
                        }
                    });
                }

        });
    }
}
