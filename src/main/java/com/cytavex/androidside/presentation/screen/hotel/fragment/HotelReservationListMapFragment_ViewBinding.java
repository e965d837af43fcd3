/*
 * Binds a hotel map screen's layout views to fields on its fragment and wires three clicks. The
 * zoom buttons animate the fragment's map camera. The select-room button opens a detail fragment
 * for the chosen hotel and reports an analytics event built from session search criteria. The
 * constructor runs against an inflated layout. unbind reverses that work once, clearing fields and
 * listeners before delegating to the parent binding.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import app.util.DateHelper;
import com.google.android.gms.maps.CameraUpdateFactory;

import java.util.Date;
import java.util.List;

public class HotelReservationListMapFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind; null means the bindings have been cleared, and a second
   * unbind then fails.
   */
  public HotelReservationListMapFragment target;

  /**
   * Kept only so unbind can detach the zoom-in listener from this view.
   */
  public View view7f0a0c08;

  /**
   * Kept only so unbind can detach the zoom-out listener from this view.
   */
  public View view7f0a0c09;

  /**
   * Kept only so unbind can detach the select-room listener from this view.
   */
  public View view7f0a09dd;

  public HotelReservationListMapFragment_ViewBinding(final HotelReservationListMapFragment target,
      View source) {
    // The parent binding binds the shared base views first; this class adds only the map screen's
    // own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, and
    // the quoted description names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoomIn' and method 'zoomIn'");
    view7f0a0c08 = view;
    // The debouncing listener lets rapid repeated taps run the handler once rather than stacking
    // camera animations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // mMap is not set here, so the fragment must have assigned it before the first tap;
        // otherwise this call throws.
        target.mMap.animateCamera(CameraUpdateFactory.zoomIn());
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoomOut' and method 'zoomOut'");
    view7f0a0c09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mMap.animateCamera(CameraUpdateFactory.zoomOut());
      }
    });
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_detail_container, "field 'bottomContainer'", MaterialCardView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.hotel_image, "field 'imageView'", CytavexImageView.class);
    target.hotelNameText = Utils.findRequiredViewAsType(source, R.id.hotel_name_text, "field 'hotelNameText'", CytavexTextView.class);
    target.cbShowHideCityCenters = Utils.findRequiredViewAsType(source, R.id.cb_show_hide_city_centers, "field 'cbShowHideCityCenters'", CytavexCheckBox.class);
    target.starHotelRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_hotel_detail, "field 'starHotelRatingBar'", RatingBar.class);
    target.ratingHotelDetail = Utils.findRequiredViewAsType(source, R.id.rating_hotel_detail, "field 'ratingHotelDetail'", CytavexTextView.class);
    target.ratingTextHotelDetail = Utils.findRequiredViewAsType(source, R.id.rating_text_hotel_detail, "field 'ratingTextHotelDetail'", CytavexTextView.class);
    target.fakeAmountText = Utils.findRequiredViewAsType(source, R.id.price_without_discount_text, "field 'fakeAmountText'", CytavexTextView.class);
    target.totalCommentNumberText = Utils.findRequiredViewAsType(source, R.id.examine_total_comment_text_hotel_detail, "field 'totalCommentNumberText'", CytavexTextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.total_price_text, "field 'amountText'", CytavexTextView.class);
    target.numberOfNightText = Utils.findRequiredViewAsType(source, R.id.number_of_day_text, "field 'numberOfNightText'", CytavexTextView.class);
    target.llContainerShowHideCityCenter = Utils.findRequiredViewAsType(source, R.id.container_show_hide_city_center, "field 'llContainerShowHideCityCenter'", LinearLayout.class);
    target.txtMapHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_map_header_text, "field 'txtMapHeaderText'", CytavexTextView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.mapLoading, "field 'loadingProgressBar'", ContentLoadingProgressBar.class);
    // The view is found once, then cast for the field, so the stored button and the click target
    // are the same object.
    view = Utils.findRequiredView(source, R.id.select_room_button, "field 'selectRoomButton' and method 'onClick'");
    target.selectRoomButton = Utils.castView(view, R.id.select_room_button, "field 'selectRoomButton'", CytavexButton.class);
    view7f0a09dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // requireActivity throws if the fragment is detached; the cast assumes the host is a
        // CytavexActivity.
        CytavexActivity activity = (CytavexActivity) target.requireActivity();
        HotelSearchHotelResponseModel selectedHotel = target.selectedHotel;
        HotelDetailFragment detailFragment = new HotelDetailFragment();
        // The detail screen receives whatever hotel the fragment last stored in selectedHotel,
        // read at tap time.
        detailFragment.searchHotel = selectedHotel;
        // The navigation runs before the analytics call, so a failure while building the event
        // comes after the detail screen has been added.
        activity.addFragment(R.id.hotel_reservation_container, detailFragment, true);

        // Report the hotel selection to analytics
        HotelSearchHotelResponseModel trackedHotel = target.selectedHotel;
        AnalyticsEventType eventType = AnalyticsEventType.HOTEL_SELECTHOTEL;
        String eventName = AnalyticsEventType.HOTEL_PAGE_TYPE_SELECT_HOTEL.eventName;
        CytavexSession session = target.session;
        boolean isLogin = session.isLogin;
        // session.user is read only when logged in; a guest is reported with an empty user id.
        String userId = isLogin ? String.valueOf(session.user.id) : "";
        CytavexSession criteriaSession = target.session;
        PassengerTypeCriteriaModel hotelPassengerTypeCriteria = criteriaSession.hotelPassengerTypeCriteria;
        List<HotelFacilities> hotelFacilities = criteriaSession.hotelFacilities;
        // Both the join and exit selections must be set in the session, or getTime throws here.
        Date joinDate = criteriaSession.selectedHotelJoinDate.getTime();
        Date exitDate = target.session.selectedHotelExitDate.getTime();
        // The night count comes from the same two dates sent as joinDate and exitDate, so the
        // event's dates and count stay consistent.
        int nightCount = DateHelper.daysBetween(target.session.selectedHotelJoinDate.getTime(),
            target.session.selectedHotelExitDate.getTime());
        CytavexSession currentSession = target.session;
        // The final argument is passed as null; the other session values are forwarded unchanged.
        InsiderEventTracker.trackHotelEvent(trackedHotel, eventType, eventName, isLogin, userId,
            hotelPassengerTypeCriteria, hotelFacilities, joinDate, exitDate, nightCount,
            currentSession.currencyReferenceCode, currentSession.hotelThemes,
            currentSession.voucherResponse, null);
      }
    });
  }

  @Override
  public void unbind() {
    HotelReservationListMapFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a fragment that may be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a re-entrant or repeated unbind hits the guard above.
    this.target = null;

    // Nulling the view fields drops the fragment's references to the layout so it can be released
    // after the view is destroyed.
    target.mapView = null;
    target.bottomContainer = null;
    target.imageView = null;
    target.hotelNameText = null;
    target.cbShowHideCityCenters = null;
    target.starHotelRatingBar = null;
    target.ratingHotelDetail = null;
    target.ratingTextHotelDetail = null;
    target.fakeAmountText = null;
    target.totalCommentNumberText = null;
    target.amountText = null;
    target.numberOfNightText = null;
    target.llContainerShowHideCityCenter = null;
    target.txtMapHeaderText = null;
    target.loadingProgressBar = null;
    target.selectRoomButton = null;

    // Removing each listener breaks the view-to-fragment reference held by the anonymous handlers,
    // which capture target.
    view7f0a0c08.setOnClickListener(null);
    view7f0a0c08 = null;
    view7f0a0c09.setOnClickListener(null);
    view7f0a0c09 = null;
    view7f0a09dd.setOnClickListener(null);
    view7f0a09dd = null;

    // The parent binding is cleared last, after this class's fields, mirroring the constructor's
    // order in reverse.
    super.unbind();
  }
}
