/*
 * Binds the hotel reservation fragment's views from its inflated layout onto the fragment's
 * fields, and wires click handlers for filtering, sorting, switching between map and list, editing
 * the reservation and going back. The constructor finds each required view by id, casts it,
 * assigns it to the target, and for each clickable view keeps a reference here so unbind can
 * detach its listener. The handlers read and change state held on the fragment, such as
 * isMapViewOpen, the filter bottom sheet and the session's temporary hotel searches, at click time
 * rather than at bind time. unbind may run only once; after it the fragment's bound fields are
 * null.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.app.Dialog;
import app.shared.helper.outline.OutlineHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.TextFormatter;
import app.hotel.ui.listener.HotelSortListener;

public class HotelReservationMainFragment_ViewBinding extends CytavexFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind; a null value marks the bindings as cleared.
   */
  public HotelReservationMainFragment target;

  /**
   * This and the following view fields are kept only so unbind can remove the click listeners set
   * in the constructor.
   */
  public View quickFilterLayoutView;

  public View orderMainLayoutView;

  public View mapButtonView;

  public View editReservationContainerView;

  public View topStickyBackView;

  public View backArrowToolbarView;

  public View changeDateInformationView;

  public HotelReservationMainFragment_ViewBinding(final HotelReservationMainFragment target,
      View source) {
    // The base binding runs first and binds the views it handles, before this class binds the
    // hotel-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife throws if the id is missing from the layout, using the description string in the
    // error message.
    view = Utils.findRequiredView(source, R.id.quick_filter_other_filters_layout, "field 'quickFilterLayout' and method 'onClickFilters'");
    target.quickFilterLayout = Utils.castView(view, R.id.quick_filter_other_filters_layout, "field 'quickFilterLayout'", LinearLayout.class);
    quickFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The sheet is opened only when tryClick returns false; otherwise the click does nothing.
        if (!target.helper.tryClick()) {
          HotelFilterBottomSheet bottomSheet = target.bottomSheet;
          Dialog mDialog = bottomSheet.getDialog();
          // Reuse the existing dialog if it was already created, otherwise show the sheet for the first time
          if (mDialog != null) {
            // The sheet's totalCount is set to zero before the existing dialog is shown again.
            bottomSheet.totalCount = 0;
            mDialog.show();
          } else {
            bottomSheet.show(target.requireActivity().getSupportFragmentManager(),
                target.bottomSheet.getTag());
          }
          // The sheet's isMapView is set from the fragment's current mode each time, so it follows
          // any map/list toggles made since the last opening.
          if (target.isMapViewOpen) {
            target.bottomSheet.isMapView = true;
          } else {
            target.bottomSheet.isMapView = false;
          }
          // The filter callback is replaced on every opening and routes the sheet's result back to
          // the fragment's applyFilter.
          target.bottomSheet.filterListener = () -> target.applyFilter();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_filter_order_main_layout, "field 'orderMainLayout' and method 'onOrderClick'");
    target.orderMainLayout = Utils.castView(view, R.id.quick_filter_order_main_layout, "field 'orderMainLayout'", LinearLayout.class);
    orderMainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With no temporary search results in the session, the sort click does nothing.
        if (!target.session.hotelTempSearches.isEmpty()) {
          // The spinner's dropdown is opened first; the HotelSortListener set right after receives
          // the later item selection.
          target.orderSpinner.performClick();
          target.orderSpinner.setOnItemSelectedListener(new HotelSortListener(target));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_filter_hotel_map_button, "field 'mapButton' and method 'onMapButtonClick'");
    LinearLayout mapButton = Utils.castView(view, R.id.quick_filter_hotel_map_button, "field 'mapButton'", LinearLayout.class);
    mapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As with sorting, map/list switching is ignored while the session has no temporary search
        // results.
        if (!target.session.hotelTempSearches.isEmpty()) {
          // The branch reads the mode from before the click, because the flag flips only at the
          // end. Example: with isMapViewOpen false, the map fragment replaces the list and the
          // flag becomes true.
          if (!target.isMapViewOpen) {
            ((HotelReservationDetailActivity) target.requireActivity())
                .replaceFragment(R.id.hotel_list_container, target.mapFragment, false);
            // While the map is shown, the button offers the list label and icon, and the sort
            // control is hidden; the else branch restores both.
            target.mapText.setText(R.string.hotel_reservation_list_label);
            target.mapImage.setImageResource(R.drawable.ic_list_view);
            target.orderMainLayout.setVisibility(View.GONE);
            // The bundle from OutlineHelper gets action and label set explicitly before the event
            // is sent under the same event name.
            Bundle bundle = OutlineHelper.createEventBundle(target.analyticsInterface, "Hotel Listing MapView", "openMapView",
                "HotelListPage");
            bundle.putString("action", "openMapView");
            bundle.putString("label", "HotelListPage");
            target.analyticsInterface.trackEventWithBundle("Hotel Listing MapView", bundle);
          } else {
            target.mapText.setText(R.string.map_label);
            target.orderMainLayout.setVisibility(View.VISIBLE);
            target.mapImage.setImageResource(R.drawable.ic_map);
            ((HotelReservationDetailActivity) target.requireActivity())
                .replaceFragment(R.id.hotel_list_container, target.listFragment, false);
            // The sort spinner is set up again whenever the list fragment comes back.
            target.setupSortSpinner(target.orderSpinner);
            // An empty filtered list makes the full availability results show; otherwise only the
            // filtered hotels reach the list.
            if (target.bottomSheet.filtered.isEmpty()) {
              target.listFragment.updateHotels(target.availabilityResponse.searchHotel);
            } else {
              target.listFragment.updateHotels(target.bottomSheet.filtered);
            }
            Bundle bundle = OutlineHelper.createEventBundle(target.analyticsInterface, "Hotel Listing MapView",
                "closeMapView", "HotelListPage");
            bundle.putString("action", "closeMapView");
            bundle.putString("label", "HotelListPage");
            target.analyticsInterface.trackEventWithBundle("Hotel Listing MapView", bundle);
          }
          // XOR with true flips the flag, so each accepted click switches the mode once.
          target.isMapViewOpen ^= true;
        }
      }
    });
    // These views are bound after the map listener is created, but that listener reads them only
    // when clicked, so they are set by then.
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.quick_filter_order_map_imageView, "field 'mapImage'", CytavexImageView.class);
    target.mapText = Utils.findRequiredViewAsType(source, R.id.quick_filter_order_map_textView, "field 'mapText'", CytavexTextView.class);
    target.orderSpinner = Utils.findRequiredViewAsType(source, R.id.quick_filter_order_spinner, "field 'orderSpinner'", Spinner.class);
    target.hotelReservationToolbar = Utils.findRequiredViewAsType(source, R.id.hotel_reservation_toolbar, "field 'hotelReservationToolbar'", LinearLayout.class);
    // The container only forwards its click to editReservation; the cast view stays in a local.
    view = Utils.findRequiredView(source, R.id.edit_reservation_info_container, "field 'editReservationContainer' and method 'editReservation'");
    LinearLayout editReservationContainer = Utils.castView(view, R.id.edit_reservation_info_container, "field 'editReservationContainer'", LinearLayout.class);
    editReservationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editReservation();
      }
    });
    target.locationNameText = Utils.findRequiredViewAsType(source, R.id.location_name_text, "field 'locationNameText'", CytavexTextView.class);
    target.reservationDateText = Utils.findRequiredViewAsType(source, R.id.reservation_date_text, "field 'reservationDateText'", CytavexTextView.class);
    target.travellersCountText = Utils.findRequiredViewAsType(source, R.id.travellers_count_text, "field 'travellersCountText'", CytavexTextView.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'filterContainer'", LinearLayout.class);
    // The container is looked up and cast but kept only in a local; the map button reuses the same
    // id when it swaps fragments.
    FrameLayout hotelListContainer = Utils.findRequiredViewAsType(source, R.id.hotel_list_container, "field 'hotelListContainer'", FrameLayout.class);
    target.hotelCountText = Utils.findRequiredViewAsType(source, R.id.find_text_container, "field 'hotelCountText'", CytavexTextView.class);
    target.filtreCountText = Utils.findRequiredViewAsType(source, R.id.quick_filter_other_filters_name_textView, "field 'filtreCountText'", CytavexTextView.class);
    target.connectToSupportButton = Utils.findRequiredViewAsType(source, R.id.connect_to_support_fab, "field 'connectToSupportButton'", DraggableFloatingActionButton.class);
    target.messageCounter = Utils.findRequiredViewAsType(source, R.id.message_counter, "field 'messageCounter'", CytavexTextView.class);
    target.topStickyBannerContainer = Utils.findRequiredViewAsType(source, R.id.top_sticky_banner_container, "field 'topStickyBannerContainer'", CoordinatorLayout.class);
    target.txtReservationInfoText = Utils.findRequiredViewAsType(source, R.id.txt_reservation_info_sticky, "field 'txtReservationInfoText'", CytavexTextView.class);
    // The sticky back image and the toolbar arrow below both end in the activity's back handling,
    // through requireActivity and getActivity respectively.
    view = Utils.findRequiredView(source, R.id.top_sticky_back_img, "field 'topTsickyBack' and method 'onClickStickyBack'");
    CytavexImageView topTsickyBack = Utils.castView(view, R.id.top_sticky_back_img, "field 'topTsickyBack'", CytavexImageView.class);
    topStickyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requireActivity().onBackPressed();
      }
    });
    target.orderMainTextView = Utils.findRequiredViewAsType(source, R.id.quick_filter_order_main_textView, "field 'orderMainTextView'", CytavexTextView.class);
    // The arrow is bound only for its click, so nothing is assigned on the fragment and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.back_arrow_toolbar, "method 'backArrowWork'");
    backArrowToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getActivity().onBackPressed();
      }
    });
    // The change-date button opens the same editReservation flow as the reservation container.
    view = Utils.findRequiredView(source, R.id.btn_change_date_information, "method 'changeSelectedDate'");
    changeDateInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editReservation();
      }
    });
  }

  @Override
  public void unbind() {
    HotelReservationMainFragment target = this.target;
    // A second unbind fails here, because the target field is cleared right after the first check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to the view hierarchy.
    target.quickFilterLayout = null;
    target.orderMainLayout = null;
    target.mapImage = null;
    target.mapText = null;
    target.orderSpinner = null;
    target.hotelReservationToolbar = null;
    target.locationNameText = null;
    target.reservationDateText = null;
    target.travellersCountText = null;
    target.filterContainer = null;
    target.hotelCountText = null;
    target.filtreCountText = null;
    target.connectToSupportButton = null;
    target.messageCounter = null;
    target.topStickyBannerContainer = null;
    target.txtReservationInfoText = null;
    target.orderMainTextView = null;

    // Each listener is removed before the view reference is dropped, so the views stop holding
    // handlers that capture the fragment.
    quickFilterLayoutView.setOnClickListener(null);
    quickFilterLayoutView = null;
    orderMainLayoutView.setOnClickListener(null);
    orderMainLayoutView = null;
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;
    editReservationContainerView.setOnClickListener(null);
    editReservationContainerView = null;
    topStickyBackView.setOnClickListener(null);
    topStickyBackView = null;
    backArrowToolbarView.setOnClickListener(null);
    backArrowToolbarView = null;
    changeDateInformationView.setOnClickListener(null);
    changeDateInformationView = null;

    // The base class releases its own bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
