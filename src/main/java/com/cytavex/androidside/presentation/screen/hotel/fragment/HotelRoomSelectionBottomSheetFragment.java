/*
 * Shows a bottom sheet for one hotel room: an image slider with arrow buttons and a page counter,
 * the room title, attribute and facility lists, a nights-and-price header, and a list of price
 * offers. initViews builds every adapter from offersResponse and offerList. When selectionEnabled
 * is set, it also restores the offer at lastRoomOfferSelectedItem through updateSelectedOffer.
 * Choosing an offer repaints the price card and may replace the select button with a restriction
 * message taken from the offer's handicaps. The offer list's click listener and the image page
 * listener are both handed the fragment itself.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelOffersFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.RoomAttributes;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import app.config.AppConstants;
import app.dialog.BaseBottomSheetDialog;
import app.hotel.di.ListItemType;
import app.hotel.adapter.HotelMediaSliderAdapter;
import app.hotel.adapter.RoomAttributesAdapter;
import app.hotel.adapter.RoomFeaturesAdapter;
import app.hotel.adapter.RoomPriceAdapter;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.hotel.ui.listener.HotelRoomImagePageListener;
import app.hotel.ui.listener.HotelRoomSelectionListener;
import app.util.CurrencyFormatter;
import app.util.DisplayHelper;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

import java.util.Collections;
import java.util.List;

public class HotelRoomSelectionBottomSheetFragment extends BaseBottomSheetDialog {

    /**
     * Room-level data for the title, media, attributes, night count and header price; read
     * throughout initViews, so it must be set before the views are built.
     */
    public HotelOffersResponseModel offersResponse;
    /**
     * Set by updateSelectedOffer from offerList; updateMinOfferVisibility reads its price, so it
     * must be set before that method runs.
     */
    public HotelOffersResponseModel selectedOffer;
    /**
     * Position in offerList that initViews passes to updateSelectedOffer when selection is
     * enabled.
     */
    public int lastRoomOfferSelectedItem;
    /**
     * Shared with the offer list adapter; entries read by updateSelectedOffer are cast to
     * HotelOffersResponseModel.
     */
    public List<ListItemType> offerList;
    /**
     * Slider position moved by the arrow buttons and passed to the pager and to
     * updateImageNavButtons.
     */
    public int currentImageIndex;
    /**
     * Controls whether the offer list and select button container are shown and whether a stored
     * selection is restored.
     */
    public boolean selectionEnabled;
    public HotelMediaSliderAdapter imagesAdapter;
    public RoomAttributesAdapter attributesAdapter;
    public RoomFeaturesAdapter facilitiesAdapter;
    public RoomPriceAdapter roomOffersAdapter;
    public OnRoomSelectedListener listener;

    @BindView(R.id.close_bottom_sheet_room_info_bottom)
    public CytavexImageView closeButton;
    @BindView(R.id.image_room_info)
    public SliderView imagesRoomInfo;
    @BindView(R.id.previous_image_room_info_bottom)
    public LinearLayout previousImageButton;
    @BindView(R.id.next_image_room_info_bottom)
    public LinearLayout nextImageButton;
    @BindView(R.id.title_room_selection_bottom)
    public CytavexTextView titleRoomText;
    @BindView(R.id.title_select_room_button)
    public CytavexTextView titleSelectRoomButton;
    @BindView(R.id.total_price_linear_layout)
    public LinearLayout totalPriceContainer;
    @BindView(R.id.recycler_view_hotel_features)
    public CytavexRecyclerView hotelFeaturesRecyclerView;
    @BindView(R.id.recycler_view_hotel_attributes)
    public CytavexRecyclerView hotelAttributesRecyclerView;
    @BindView(R.id.room_selection_container)
    public ConstraintLayout roomSelectionContainer;
    @BindView(R.id.number_of_night_room_info_bottom)
    public CytavexTextView numberOfNightTitleText;
    @BindView(R.id.fake_amount_room_info_bottom)
    public CytavexTextView fakeAmountTitleText;
    @BindView(R.id.amount_room_info_bottom)
    public CytavexTextView amountTitleText;
    @BindView(R.id.night_of_price_text)
    public CytavexTextView nightOfPriceText;
    @BindView(R.id.select_room_button_room_detail)
    public LinearLayout selectRoomButton;
    @BindView(R.id.layout_state_textview_container)
    public LinearLayout stateContainer;
    @BindView(R.id.time_accommodation_restriction_text)
    public CytavexTextView timeAccommodationRestrictionText;
    @BindView(R.id.select_room_text)
    public CytavexTextView selectRoomButtonText;
    @BindView(R.id.textview_slider_page_state)
    public CytavexTextView textViewSliderPageState;
    @BindView(R.id.recycler_view_room_price_choice)
    public RecyclerView recyclerViewRoomPriceChoice;
    @BindView(R.id.card_price_background_container)
    public ConstraintLayout cardPriceBackgroundContainer;
    @BindView(R.id.hotel_min_offer_text_label)
    public CytavexTextView minOfferText;
    @BindView(R.id.number_of_day_text)
    public CytavexTextView numberOfNightText;
    @BindView(R.id.price_without_discount_text)
    public CytavexTextView fakeAmountText;
    @BindView(R.id.total_price_text)
    public CytavexTextView amountText;
    @BindView(R.id.room_offers_options_text)
    public CytavexTextView roomOfferOptionText;

    /**
     * Repaints the price card for the offer at a position in offerList, in this order: card
     * colour, lowest-price label, then either a handicap restriction or the normal select button,
     * then the night count and prices. Needs session and offersResponse to be set and the views to
     * be bound.
     */
    public final void updateSelectedOffer(int position) {
        // Position 0 is ignored, leaving selectedOffer and every view as they were.
        if (position == 0) {
            return;
        }
        selectedOffer = (HotelOffersResponseModel) offerList.get(position);
        // Refundable offers get the green card background; all others get the blue one.
        if (selectedOffer.isRefundable) {
            cardPriceBackgroundContainer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.offer_card_selected_background_green));
        } else {
            cardPriceBackgroundContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.offer_card_selected_background_blue));
        }
        // Must follow the assignment above, since it compares against the new selectedOffer's
        // price.
        updateMinOfferVisibility();

        // With no handicaps the loop body never runs, so the normal select state is restored here;
        // handicaps must not be null.
        if (selectedOffer.handicaps.isEmpty()) {
            resetRoomSelectionState();
        }

        // Each handicap rewrites the same views; the first blocking entry decides the final state
        // and ends the loop. Null entries fall through to the reset.
        for (HotelOffersHandicap handicap : selectedOffer.handicaps) {
            // handicap type 1: no children allowed, type 3: minimum number of nights
            if (handicap != null && handicap.type == 1 && session.hotelPassengerTypeCriteria.getPassengerCount("Child") > 0) {
                fakeAmountText.setVisibility(View.GONE);
                selectRoomButton.setVisibility(View.INVISIBLE);
                totalPriceContainer.setVisibility(View.GONE);
                timeAccommodationRestrictionText.setVisibility(View.VISIBLE);
                String message = TextFormatter.translate("title_childless_guest");
                timeAccommodationRestrictionText.setText(message);
                selectRoomButton.setBackground(getResources().getDrawable(R.drawable.background_slate_gray_button));
                titleSelectRoomButton.setText(TextFormatter.translate("title_edit_search_button"));
                break;
            } else if (handicap != null && handicap.type == 3 && offersResponse.night < Integer.parseInt(handicap.value)) {
                String message;
                // The template is filled with the required night count and parsed through
                // Html.fromHtml, then flattened with toString, so any markup styling is dropped
                // before setText.
                Spanned spanned = Html.fromHtml(String.format(getString(R.string.title_time_restriction), handicap.value));
                fakeAmountText.setVisibility(View.GONE);
                selectRoomButton.setVisibility(View.INVISIBLE);
                totalPriceContainer.setVisibility(View.GONE);
                timeAccommodationRestrictionText.setVisibility(View.VISIBLE);
                message = spanned.toString();
                timeAccommodationRestrictionText.setText(message);
                selectRoomButton.setBackground(getResources().getDrawable(R.drawable.background_slate_gray_button));
                titleSelectRoomButton.setText(TextFormatter.translate("title_edit_date"));
                break;
            } else {
                resetRoomSelectionState();
            }
        }
        // Runs whatever the loop decided; the card shows selectedOffer's own night count.
        Spanned spanned = Html.fromHtml(String.format(getActivity().getString(R.string.number_of_night_title, String.valueOf(selectedOffer.night))));
        numberOfNightText.setText(spanned);
        // The struck-through original price gets its text only when a non-zero fakeAmount exceeds
        // amount, for example 120 over 100; otherwise it is hidden. This block never makes it
        // visible again, so a restriction branch that hid it keeps it hidden.
        if (selectedOffer.price.fakeAmount != 0 && selectedOffer.price.fakeAmount - selectedOffer.price.amount > 0) {
            fakeAmountText.setText(CurrencyFormatter.formatAuto(selectedOffer.price.fakeAmount));
            fakeAmountText.setPaintFlags(fakeAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            amountText.setText(CurrencyFormatter.formatAuto(selectedOffer.price.amount));
        } else {
            fakeAmountText.setVisibility(View.GONE);
            amountText.setText(CurrencyFormatter.formatAuto(selectedOffer.price.amount));
        }
    }

    /**
     * Fills the localized counter template with a 1-based page and the total, for example (2, 5).
     */
    public final void setSliderPageState(int position, int listSize) {
        textViewSliderPageState.setText(String.format(TextFormatter.getLocalizedText("hotel_detail_slider_state_info_text", false), position, listSize));
    }

    @Override
    public int getContentHeight() {
        // The sheet's content height is the full screen height.
        return (int) (DisplayHelper.getScreenHeight(getActivity()) * 1.0f);
    }

    @Override
    public void initViews(View parentView) {

        // The offer list adapter works on the same offerList; its click listener wraps this
        // fragment.
        this.roomOffersAdapter = new RoomPriceAdapter(this.offerList, null);
        this.roomOffersAdapter.activity = (CytavexActivity) getActivity();
        recyclerViewRoomPriceChoice.setAdapter(roomOffersAdapter);
        roomOffersAdapter.onListItemClickListener = new HotelRoomSelectionListener(this);

        // A missing roomInfo is treated like an empty media list. The arrow lambdas and the page
        // listener below capture this same list.
        final List mediaFiles = offersResponse.roomInfo != null ? offersResponse.roomInfo.mediaFiles : Collections.emptyList();

        // Without images, the arrows and page counter are hidden and a placeholder image from a
        // fixed URL becomes the slider background.
        if (mediaFiles.isEmpty()) {
            this.previousImageButton.setVisibility(View.GONE);
            this.nextImageButton.setVisibility(View.GONE);
            this.stateContainer.setVisibility(View.GONE);
            ImageLoadHelper.setBackgroundFromUrl(requireContext(), AppConstants.ROOM_PLACEHOLDER_URL, imagesRoomInfo);
        } else {
            imagesAdapter = new HotelMediaSliderAdapter(getContext());
            imagesAdapter.mediaFilesList = mediaFiles;
            imagesAdapter.notifyDataSetChanged();
            imagesRoomInfo.setSliderAdapter(imagesAdapter);
            imagesRoomInfo.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            // Infinite paging and auto-cycling are off, so pager positions map one to one onto
            // mediaFiles indexes.
            imagesRoomInfo.setInfiniteAdapterEnabled(false);
            imagesRoomInfo.setAutoCycle(false);
            imagesRoomInfo.setCurrentPagePosition(0);
            // The counter starts at page 1 to match setCurrentPagePosition(0).
            setSliderPageState(1, mediaFiles.size());

            imagesRoomInfo.getSliderPager().addOnPageChangeListener(new HotelRoomImagePageListener(this, mediaFiles));

            // Sets arrow visibility for the starting index; currentImageIndex keeps whatever value
            // it already holds.
            updateImageNavButtons(this.currentImageIndex, mediaFiles.size());

            // Steps back unless already at 0, moves the pager, then refreshes the arrows, which
            // hide the back arrow at index 0.
            previousImageButton.setOnClickListener(v -> {
                if (this.currentImageIndex != 0) {
                    this.currentImageIndex--;
                }
                imagesRoomInfo.getSliderPager().setCurrentItem(currentImageIndex);
                updateImageNavButtons(this.currentImageIndex, mediaFiles.size());

            });

            // Steps forward while the index is below mediaFiles.size(), then moves the pager and
            // refreshes the arrows; the next arrow is hidden on the last image.
            nextImageButton.setOnClickListener(v -> {
                if (this.currentImageIndex < mediaFiles.size()) {
                    this.currentImageIndex++;
                }
                imagesRoomInfo.getSliderPager().setCurrentItem(currentImageIndex);
                updateImageNavButtons(this.currentImageIndex, mediaFiles.size());
            });

        }

        // These labels are set before any offer is restored, so updateSelectedOffer below can
        // overwrite the button title and restriction text.
        titleSelectRoomButton.setText(TextFormatter.translate("hotel_room_select_label_short_label"));
        roomOfferOptionText.setText(TextFormatter.translate("hotel_room_detail_options_header"));
        titleRoomText.setText(TextFormatter.translate("room_info_title"));
        roomOfferOptionText.setText(TextFormatter.translate("hotel_room_detail_options_header"));
        minOfferText.setText(TextFormatter.translate("hotel_detail_lowest_price_label"));
        timeAccommodationRestrictionText.setText(TextFormatter.translate("min_seven_night_reservation_label"));
        titleSelectRoomButton.setText(TextFormatter.translate("hotel_room_select_label_short_label"));
        numberOfNightTitleText.setText(TextFormatter.translate("number_of_night_title"));
        fakeAmountTitleText.setText(TextFormatter.translate("fake_amount_title"));
        amountTitleText.setText(TextFormatter.translate("fake_amount_title"));
        selectRoomButtonText.setText(TextFormatter.translate("select_room"));

        // Restores the stored offer only when selection is enabled and offers exist. A stored
        // position 0 is skipped by updateSelectedOffer, so selectedOffer must already be set for
        // updateMinOfferVisibility.
        if (selectionEnabled && this.offerList.size() > 0) {

            updateSelectedOffer(lastRoomOfferSelectedItem);
            updateMinOfferVisibility();
        }

        // The title and the attribute and facility lists are filled only when roomInfo is present;
        // the title also reads roomItem.
        if (offersResponse.roomInfo != null) {
            if (!TextFormatter.isNullOrEmpty(offersResponse.roomItem.name)) {
                // The size is appended through the title template unless roomSize is null or
                // equals the zero-size constant; with no name, the display name is used instead.
                titleRoomText.setText(
                        offersResponse.roomInfo.roomSize != null && !offersResponse.roomInfo.roomSize.equals(HotelConstants.HOTEL_ROOM_SIZE_ZERO_VALUE)
                                ? String.format(TextFormatter.translate("hotel_offer_room_title_with_size"), offersResponse.roomItem.name, offersResponse.roomInfo.roomSize)
                                : offersResponse.roomItem.name
                );
            } else {
                titleRoomText.setText(offersResponse.roomItem.displayName);
            }
            // Each list adapter gets its items before it is attached; nested scrolling is turned
            // off on both lists.
            List<RoomAttributes> attributes = offersResponse.roomInfo.attributes;
            attributesAdapter = new RoomAttributesAdapter(getContext());
            attributesAdapter.items = attributes;
            attributesAdapter.notifyDataSetChanged();
            attributesAdapter.fromRoomDetail = true;
            hotelAttributesRecyclerView.setNestedScrollingEnabled(false);
            hotelAttributesRecyclerView.setAdapter(attributesAdapter);

            List<HotelOffersFacilities> facilities = offersResponse.roomInfo.facilities;
            facilitiesAdapter = new RoomFeaturesAdapter(getContext());
            facilitiesAdapter.items = facilities;
            facilitiesAdapter.notifyDataSetChanged();
            hotelFeaturesRecyclerView.setNestedScrollingEnabled(false);
            hotelFeaturesRecyclerView.setAdapter(facilitiesAdapter);
        }

        // The header shows the sheet's own night count and price, independent of the selected
        // offer.
        Spanned span = Html.fromHtml(String.format(getContext().getString(R.string.number_of_night_title), String.valueOf(offersResponse.night)));
        numberOfNightTitleText.setText(span);

        // Same discount rule as in updateSelectedOffer: the struck-through old price appears only
        // when a non-zero fakeAmount exceeds amount.
        if (offersResponse.price.fakeAmount != 0 && offersResponse.price.fakeAmount - offersResponse.price.amount > 0) {
            String fakeAmount = String.format(getContext().getString(R.string.fake_amount_title), CurrencyFormatter.formatCurrency(offersResponse.price.fakeAmount));
            span = Html.fromHtml(fakeAmount);
            fakeAmountTitleText.setText(span);
            fakeAmountTitleText.setPaintFlags(fakeAmountTitleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            fakeAmountTitleText.setVisibility(View.GONE);
            // Only the strike-through flag is cleared; other paint flags are kept.
            fakeAmountTitleText.setPaintFlags(fakeAmountTitleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The current total reuses the fake_amount_title template.
        String amount = String.format(getContext().getString(R.string.fake_amount_title), CurrencyFormatter.formatCurrency(offersResponse.price.amount));
        span = Html.fromHtml(amount);
        amountTitleText.setText(span);
        // The per-night price is amount divided by night and is shown only for stays over one
        // night; for example, 300 over 3 nights shows 100.
        double nightAmount = offersResponse.price.amount / offersResponse.night;
        if (offersResponse.night > 1) {
            String nightPrice = String.format(getContext().getString(R.string.night_amount_title), CurrencyFormatter.formatCurrency(nightAmount));
            span = Html.fromHtml(nightPrice);
            nightOfPriceText.setText(span);
        } else {
            nightOfPriceText.setVisibility(View.GONE);
        }
        // The offer list and select button container appear only when selection is enabled.
        if (selectionEnabled){
            roomSelectionContainer.setVisibility(View.VISIBLE);
        }
        else{
            roomSelectionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes a restriction branch: shows the discount, price and select button again, hides the
     * restriction text, and restores the default button background and title.
     */
    public final void resetRoomSelectionState() {
        fakeAmountText.setVisibility(View.VISIBLE);
        selectRoomButton.setVisibility(View.VISIBLE);
        totalPriceContainer.setVisibility(View.VISIBLE);
        timeAccommodationRestrictionText.setVisibility(View.GONE);
        selectRoomButton.setBackground(getResources().getDrawable(R.drawable.bacground_select_room_button));
        titleSelectRoomButton.setText(TextFormatter.translate("hotel_room_select_label_short_label"));
    }

    /**
     * The lowest-price label shows only when selectedOffer's amount equals session.minAmount
     * exactly.
     */
    public final void updateMinOfferVisibility() {
        if (session.minAmount == this.selectedOffer.price.amount) {
            minOfferText.setVisibility(View.VISIBLE);
        } else {
            minOfferText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The back arrow is hidden at index 0 and the next arrow from the last index on. With 3
     * images, index 0 shows only next, 1 shows both and 2 shows only back; with one image both are
     * hidden.
     */
    public void updateImageNavButtons(int currentImageIndex, int totalImages) {
        if (currentImageIndex == 0) {
            this.previousImageButton.setVisibility(View.GONE);
        } else {
            this.previousImageButton.setVisibility(View.VISIBLE);
        }
        if (currentImageIndex < totalImages - 1 ) {
            this.nextImageButton.setVisibility(View.VISIBLE);
        } else {
            this.nextImageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_room_selection_bottom_sheet;
    }

    /**
     * Records how the sheet is left (key HOTEL_ROOM_FEATURES_BOTTOM_DATA, value ROOM_CLICK when the
     * room is chosen); the result listener gets it when the sheet closes.
     */
    public void selectRoom(String key, String value) {
        putResultData(key, value);
    }

    /**
     * The select bindings call this right after selectRoom, so the result is recorded before
     * dismissal.
     */
    public void closeBottomSheet() {
        dismiss();
    }

    /**
     * Reports a choice as an offer position and a room position.
     */
    public interface OnRoomSelectedListener {
        void onRoomSelected(int roomOfferPosition, int roomPosition);
    }

}
