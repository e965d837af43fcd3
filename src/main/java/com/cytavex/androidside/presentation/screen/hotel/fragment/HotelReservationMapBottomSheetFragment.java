/*
 * Shows one hotel's location in a full map dialog, with a summary card below the map. Before the
 * view is created, the opener sets hotelDetailFragment and either searchHotel or searchTerm, and
 * may set nearestCityCenter. onCreateView binds the views, wires the city-center toggle and starts
 * the MapView. The map then arrives later in onMapReady, which centers it, drops the hotel pin and
 * fills the card. Lifecycle callbacks are forwarded to the MapView, and both dismissing and
 * pausing clear the detail fragment's onClickedMap flag.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.content.DialogInterface;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.MapItem;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.domain.model.hotel.NearestCityCenter;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.maps.android.clustering.ClusterManager;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.util.CurrencyFormatter;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;
import app.dialog.BaseDialogFragment;
import session.AppExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnMapReadyCallback so that mapView.getMapAsync(this) delivers the map to onMapReady.
 */
public class HotelReservationMapBottomSheetFragment extends BaseDialogFragment implements OnMapReadyCallback {

    /**
     * Created in onMapReady and installed as the map's camera-idle and marker-click listener; this
     * class adds no items to it.
     */
    public ClusterManager<MapItem> clusterManager;
    public Marker previousMarker;

    @BindView(R.id.map)
    public MapView mapView;

    @BindView(R.id.bottom_detail_container)
    public MaterialCardView bottomContainer;
    @BindView(R.id.hotel_image)
    public CytavexImageView imageView;
    @BindView(R.id.hotel_name_text)
    public CytavexTextView hotelNameText;
    @BindView(R.id.star_rating_hotel_detail)
    public RatingBar starHotelRatingBar;
    @BindView(R.id.rating_hotel_detail)
    public CytavexTextView ratingHotelDetail;

    @BindView(R.id.rating_text_hotel_detail)
    public CytavexTextView ratingTextHotelDetail;

    @BindView(R.id.price_without_discount_text)
    public CytavexTextView fakeAmountText;

    @BindView(R.id.total_price_text)
    public CytavexTextView amountText;
    @BindView(R.id.examine_total_comment_text_hotel_detail)
    public CytavexTextView totalCommentNumberText;

    @BindView(R.id.number_of_day_text)
    public CytavexTextView numberOfNightText;
    @BindView(R.id.toolbar_room_info_bottom)
    public ConstraintLayout toolbarContainer;
    @BindView(R.id.select_room_button)
    public CytavexButton selectedRoom;

    @BindView(R.id.cb_show_hide_city_centers)
    public CytavexCheckBox cbShowHideCityCenters;

    @BindView(R.id.container_show_hide_city_center)
    public LinearLayout llContainerShowHideCityCenter;

    @BindView(R.id.txt_map_header_text)
    public CytavexTextView txtMapHeaderText;

    @BindView(R.id.mapLoading)
    public ContentLoadingProgressBar loadingProgressBar;

    /**
     * Takes precedence over searchTerm for the camera, the pin and the card. The full-card
     * overload of showBottomCard also writes it.
     */
    public HotelSearchHotelResponseModel searchHotel;
    public SearchTerm searchTerm;
    /**
     * Decides whether the city-center toggle is shown, and supplies the second pin's position and
     * title.
     */
    public NearestCityCenter nearestCityCenter;

    /**
     * City-center markers added while the toggle is checked; unchecking removes each of them from
     * the map.
     */
    public List<Marker> markers = new ArrayList<>();

    /**
     * Null until onMapReady runs. The toggle listener and the zoom buttons return early while it
     * is null.
     */
    public GoogleMap mMap;

    /**
     * Must be set by the opener, because onPause, onDismiss and the select-room button dereference
     * it without a null check.
     */
    public HotelDetailFragment hotelDetailFragment;

    public String previoustitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_reservation_maps;
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the view it inflates itself. The map is not ready when this returns; it arrives
     * later through getMapAsync.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hotel_reservation_maps, container, false);

        ButterKnife.bind(this, view);

        // The toggle row is hidden when there is no city center, when isShowCityCenterPin is
        // false, or when isCityCenter is set.
        if (nearestCityCenter == null || !nearestCityCenter.isShowCityCenterPin || nearestCityCenter.isCityCenter) {
            llContainerShowHideCityCenter.setVisibility(View.GONE);
        }

        txtMapHeaderText.setText(TextFormatter.translate("hotel_detail_map_fragment_header_text"));

        // Checking adds the city-center pin and frames it together with the hotel. Unchecking
        // removes the pins and recenters on the hotel.
        cbShowHideCityCenters.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (mMap == null) {
                return;
            }
            if (isChecked) {
                // The icon bitmap is prepared on the disk-IO executor, off the UI thread. The map
                // calls are then posted back to the UI thread, since GoogleMap must be used on the
                // main thread.
                AppExecutors.getInstance().diskIO.execute(() -> {
                    List<MarkerOptions> listItems = new ArrayList<>();
                    if (nearestCityCenter != null && nearestCityCenter.geoLocation != null) {
                        BitmapDescriptor icon = ImageLoadHelper.drawableToBitmap(requireContext(), R.drawable.img_show_city_center, 2);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(new LatLng(nearestCityCenter.geoLocation.latitude, nearestCityCenter.geoLocation.longitude));
                        markerOptions.icon(icon);
                        // A zIndex of -1 draws this pin beneath the hotel pin, which keeps the
                        // default zIndex of 0.
                        markerOptions.zIndex(-1.0f);
                        markerOptions.title(nearestCityCenter.locationName);

                        listItems.add(markerOptions);
                    }

                    // With no geoLocation, no pin is built and the camera does not move.
                    if (listItems.size() > 0) {
                        // Posted through the detail activity's static reference, which must still
                        // be alive at this point.
                        HotelReservationDetailActivity.activity.runOnUiThread(() -> {
                            for (MarkerOptions options : listItems) {
                                markers.add(mMap.addMarker(options));
                            }

                            LatLng center_latlng = new LatLng(nearestCityCenter.geoLocation.latitude, nearestCityCenter.geoLocation.longitude);
                            LatLng hotel_latlng = hotelLatLng();

                            // Plain averaging of degrees: a center at (41.00, 29.00) and a hotel
                            // at (41.04, 28.96) give a midpoint of (41.02, 28.98).
                            double midLat = (center_latlng.latitude + hotel_latlng.latitude) / 2;
                            double midLng = (center_latlng.longitude + hotel_latlng.longitude) / 2;

                            LatLng midPoint = new LatLng(midLat, midLng);

                            // Zoom 13 is one level wider than the hotel-only zoom of 14 used
                            // elsewhere.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(midPoint, 13));
                        });
                    }
                });
            } else {
                // Every marker added by the toggle is taken off the map; the list itself is left
                // as it is.
                for (Marker marker : markers) {
                    marker.remove();
                }

                // Returns to the same hotel-centered zoom 14 that onMapReady starts with.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(hotelLatLng(), 14));
            }
        });

        // MapView needs its lifecycle forwarded by hand, and onCreate must run before getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        // A failed initialization is only logged, and getMapAsync is still called afterwards.
        try {
            MapsInitializer.initialize(requireActivity().getApplicationContext());
        } catch (Exception e) {
            Log.e("onFragmentLoad: ", "map error");
        }

        mapView.getMapAsync(this);

        toolbarContainer.setVisibility(View.VISIBLE);

        selectedRoom.setText(TextFormatter.translate("hotel_room_select_label"));

        // Sets the dialog window's animation style. This relies on the fragment being shown as a
        // dialog, so that getDialog() is non-null.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;

        return view;
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Resets the detail fragment's onClickedMap flag whenever the dialog closes, including after
     * the close and select-room buttons.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hotelDetailFragment.onClickedMap = false;
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        // As in onDestroy, the map is paused before the base class.
        mapView.onPause();
        super.onPause();
        // Also reset on pause, so the flag is cleared even when the dialog is only sent to the
        // background.
        hotelDetailFragment.onClickedMap = false;
    }

    /**
     * The map resumes after the base class, which is the reverse of the order used in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Styles the map, centers it on the hotel at zoom 14, adds the hotel pin and fills the card.
     * The loading bar is hidden only here.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        try {
            // A missing style resource leaves the default style in place; any other exception
            // still propagates.
            MapStyleOptions mapStyle = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.filtered_map_style);
            mMap.setMapStyle(mapStyle);
        } catch (Resources.NotFoundException ignored) {
        }

        // searchHotel wins when it has a geoLocation. Otherwise searchTerm's coordinates are narrowed
        // to float, so 41.0123456 is kept only to within about 0.000002 degrees.
        LatLng hotelLatLng;
        if (searchHotel != null && searchHotel.geoLocation != null){
            hotelLatLng = new LatLng(searchHotel.geoLocation.latitude, searchHotel.geoLocation.longitude);
        } else {
            hotelLatLng = new LatLng(searchTerm.latitude.floatValue(), searchTerm.longitude.floatValue());
        }

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(hotelLatLng, 14));

        clusterManager = new ClusterManager<>(requireContext(), mMap);

        loadingProgressBar.hide();

        // Registering the cluster manager for both events hands camera-idle and marker-click
        // handling to it.
        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);

        BitmapDescriptor icon = ImageLoadHelper.drawableToBitmap(requireContext(), R.drawable.ic_spesific_hotel_search_pin, 1);

        // The pin uses the same precedence, falling back to searchTerm when the hotel has no
        // geoLocation.
        MarkerOptions markerOptions;
        if (searchHotel != null && searchHotel.geoLocation != null) {
            markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(searchHotel.geoLocation.latitude, searchHotel.geoLocation.longitude));
            markerOptions.icon(icon);
        } else {
            markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(searchTerm.latitude.floatValue(), searchTerm.longitude.floatValue()));
            markerOptions.icon(icon);
        }

        mMap.addMarker(markerOptions);

        // A non-null searchHotel gets the full card; otherwise only the name from searchTerm is
        // shown.
        if(searchHotel != null) {
            showBottomCard(searchHotel);
        } else {
            showBottomCard(searchTerm);
        }

        if (mMap != null) {
            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setZoomGesturesEnabled(true);
        }
    }

    /**
     * Fills the card from the hotel model and its first offer. The offers list must be non-empty
     * and stars must be non-null.
     */
    private void showBottomCard(HotelSearchHotelResponseModel mapItem) {

        searchHotel = mapItem;
        bottomContainer.setVisibility(View.VISIBLE);

        HotelSearchAvabilityOffersResponseModel offer = mapItem.offers.get(0);

        // The comments link is shown only for a positive count; zero or a negative count hides it.
        if(mapItem.commentCount > 0){
            totalCommentNumberText.setVisibility(View.VISIBLE);
            Spanned commentCount = Html.fromHtml(String.format(requireActivity().getString(R.string.title_see_all_comment), String.valueOf(mapItem.commentCount)));
            totalCommentNumberText.setText(commentCount);
        } else {
            totalCommentNumberText.setVisibility(View.GONE);
        }

        hotelNameText.setText(mapItem.name);

        ImageLoadHelper.loadImageAuto(imageView, mapItem.photoUrl);

        Float star = mapItem.stars.floatValue();

        starHotelRatingBar.setRating(star);

        // A score of 0 hides the badge. Below 7 the badge is yellow and from 7 up it is green, so
        // 6.9 is yellow and 7.0 is green.
        if (mapItem.averageScore != 0) {
            ratingHotelDetail.setVisibility(View.VISIBLE);
            if (mapItem.averageScore < 7) {
                ratingHotelDetail.setText(String.format(HotelConstants.HOTEL_RATING_FORMATTER, mapItem.averageScore));
                ratingHotelDetail.setBackgroundColor(HotelReservationDetailActivity.activity.getColor(R.color.yellow_star));
            } else {
                ratingHotelDetail.setText(String.format(HotelConstants.HOTEL_RATING_FORMATTER, mapItem.averageScore));
                ratingHotelDetail.setBackgroundColor(HotelReservationDetailActivity.activity.getColor(R.color.tree_green));
            }
        } else {
            ratingHotelDetail.setVisibility(View.GONE);
        }

        // The rating title is set even when the score badge is hidden.
        ratingTextHotelDetail.setText(TextFormatter.getRatingTitle(mapItem.averageScore));

        fakeAmountText.setText(CurrencyFormatter.formatIntegerCurrency(offer.price.amount));

        amountText.setText(CurrencyFormatter.formatIntegerCurrency(offer.price.fakeAmount));

        amountText.setPaintFlags(amountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The night count is substituted into the string resource before Html.fromHtml renders its
        // markup.
        Spanned nightTitle = Html.fromHtml(String.format(requireActivity().getString(R.string.number_of_night_title, String.valueOf(mapItem.night))));

        numberOfNightText.setText(nightTitle);
    }

    /**
     * Only the name is set from a search term; the other card fields are left untouched.
     */
    private void showBottomCard(SearchTerm searchTerm) {
        bottomContainer.setVisibility(View.VISIBLE);
        hotelNameText.setText(searchTerm.name);
    }

    /**
     * Uses the same precedence as onMapReady. When searchHotel has no geoLocation, searchTerm must
     * be non-null, and its coordinates are narrowed to float.
     */
    private LatLng hotelLatLng() {
        if (searchHotel != null && searchHotel.geoLocation != null) {
            return new LatLng(searchHotel.geoLocation.latitude, searchHotel.geoLocation.longitude);
        }
        return new LatLng(searchTerm.latitude.floatValue(), searchTerm.longitude.floatValue());
    }
}
