/*
 * Shows a full-screen gallery dialog with a hotel's media files in a slider, and a price banner
 * for the selected hotel's first offer when one exists. Callers set mediaFiles and currentPosition
 * before initData runs. initData attaches the adapter, opens the slider at currentPosition, and
 * fills in the page counter and image title. The previous and next buttons, and a
 * SeeAllImagePageListener given this fragment and the list, drive the pager. updateSliderPageState
 * and updateNavigationButtons are public so both paths can refresh the counter and arrows. The
 * screen may rotate while shown and is forced back to portrait on pause.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.smarteist.autoimageslider.SliderView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialog.BaseDialogFragment;
import app.hotel.adapter.HotelMediaSliderAdapter;
import app.hotel.ui.listener.SeeAllImagePageListener;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;
import com.smarteist.autoimageslider.SliderAnimations;

import java.util.List;

public class HotelSeeAllImageDialogFragment extends BaseDialogFragment {
    @BindView(R.id.image_room_info)
    public SliderView roomImage;
    @BindView(R.id.previous_image_room_info_bottom)
    public LinearLayout previousButton;
    @BindView(R.id.next_image_room_info_bottom)
    public LinearLayout nextButton;
    @BindView(R.id.textview_slider_page_state)
    public CytavexTextView textViewSliderPageState;
    @BindView(R.id.tv_image_item_name)
    public TextView textViewImageHeaderInfo;
    @BindView(R.id.txt_room_bottom_price_banner)
    public CytavexTextView txtRoomBottomPrice;
    @BindView(R.id.layout_bottom_price_info)
    public ConstraintLayout priceInfoLayout;
    @BindView(R.id.select_room_button)
    public CytavexButton selectRoomButton;

    public HotelMediaSliderAdapter sliderAdapter;

    /**
     * Set by the caller before initData; it is given to the adapter and the page listener as is.
     */
    public List<HotelSeasonsMediaFiles> mediaFiles;
    /**
     * Zero-based index into mediaFiles; it sets the opening page and is then changed by the
     * previous and next buttons.
     */
    public int currentPosition;
    /**
     * Assigned in initData; sendBroadcast uses it, including from the delayed select-room callback
     * in the binding class.
     */
    public LocalBroadcastManager broadcastManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_see_all_image_dialog;
    }

    @Override
    public void initData() {
        // Lets the gallery rotate with the device; onPause puts portrait back.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        broadcastManager = LocalBroadcastManager.getInstance(requireContext());
        selectRoomButton.setText(TextFormatter.translate("hotel_room_select_label"));
        // The banner needs an offer flag on the session and at least one offer on the selected
        // hotel; otherwise the whole price layout is removed rather than left empty.
        if (session.isOfferFound && session.selectedHotel != null && session.selectedHotel.offers != null && session.selectedHotel.offers.size() > 0) {
            // The first offer's amount and night count go through splitAmount, then integer
            // currency formatting, into the localized template, which is parsed as HTML so markup
            // in it is styled.
            Spanned bottomPrices = Html.fromHtml(String.format(TextFormatter.getLocalizedText("hotel_detailed_image_bottom_banner_room_price_text", false),
                    CurrencyFormatter.formatIntegerCurrency(CurrencyFormatter.splitAmount(session.selectedHotel.offers.get(0).price.amount.doubleValue(), session.selectedHotel.offers.get(0).night))));
            txtRoomBottomPrice.setText(bottomPrices);
        } else {
            priceInfoLayout.setVisibility(View.GONE);
        }
        if (mediaFiles != null) {
            // The adapter gets the list reference itself and is notified before being attached to
            // the slider.
            sliderAdapter = new HotelMediaSliderAdapter(getContext());
            sliderAdapter.mediaFilesList = mediaFiles;
            sliderAdapter.notifyDataSetChanged();

            roomImage.setSliderAdapter(sliderAdapter);
            roomImage.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            // With infinite paging and auto-cycle off, pager indices equal positions in mediaFiles
            // and pages never advance on a timer.
            roomImage.setInfiniteAdapterEnabled(false);
            roomImage.setAutoCycle(false);
            roomImage.setCurrentPagePosition(currentPosition);
            updateSliderPageState(currentPosition, mediaFiles.size());
            // Needs currentPosition inside the list; an empty list or an index of size or more
            // throws IndexOutOfBoundsException.
            textViewImageHeaderInfo.setText(mediaFiles.get(currentPosition).imageNameForSlider);
            SeeAllImagePageListener seeAllImagePageListener = new SeeAllImagePageListener(this, mediaFiles);
            roomImage.getSliderPager().addOnPageChangeListener(seeAllImagePageListener);
            updateNavigationButtons(currentPosition, mediaFiles.size());

            previousButton.setOnClickListener(view -> {
                // Stops at zero: pressing previous on page 0 keeps 0 and only reapplies the pager
                // item and arrows.
                if (currentPosition != 0) {
                    currentPosition--;
                }
                roomImage.getSliderPager().setCurrentItem(currentPosition);
                updateNavigationButtons(currentPosition, mediaFiles.size());
            });
            nextButton.setOnClickListener(view -> {
                // Raises the index while it is below the list size; the arrow refresh afterwards
                // hides next once the last index, size minus one, is reached.
                if (currentPosition < mediaFiles.size()) {
                    currentPosition++;
                }
                roomImage.getSliderPager().setCurrentItem(currentPosition);
                updateNavigationButtons(currentPosition, mediaFiles.size());
            });
        }
        // The host window fills the screen in both directions.
        getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public final void updateSliderPageState(int currentPagePosition, int pageCount) {
        final String infoText = TextFormatter.getLocalizedText("hotel_detail_slider_state_info_text", false);
        // Shows the position one-based: index 2 of 5 images fills the template with 3 and 5.
        String currentSliderPageState = String.format(infoText, currentPagePosition + 1, pageCount);
        textViewSliderPageState.setText(currentSliderPageState);
    }

    public void sendBroadcast(Intent intent) {
        broadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, not only when the dialog closes, so the activity returns to
        // portrait even when the dialog is just backgrounded.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Hides the previous button on the first page and the next button on the last page.
    public void updateNavigationButtons(int currentPagePosition, int pageCount) {
        if (currentPagePosition == 0) {
            previousButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
        // With 5 pages, index 3 keeps next visible and index 4 hides it; with a single page both
        // arrows are hidden.
        if (currentPagePosition < pageCount - 1) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }
}
