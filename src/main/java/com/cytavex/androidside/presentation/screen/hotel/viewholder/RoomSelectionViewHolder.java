/*
 * Binds one group of hotel offers for a room into a card: a price list of offers under refund
 * headers, a two-column grid of room features, an image slider and a price block for the picked
 * offer. bind builds roomItems as header, offers, header, offers, marks index 1 as picked and
 * passes it to selectOfferAt, which sets selectedOffer and redraws the price, restriction text and
 * select button. The price list, the bottom sheet and the feature grid call back into this holder
 * through the listener interfaces it implements, so later picks also pass through
 * updateSelectedRoom and selectOfferAt. onItemClickListener must be set from outside before the
 * select button or the sheet can report a pick.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelOffersRoomInfo;
import com.cytavex.androidside.domain.model.hotel.HotelSeasonsMediaFiles;
import com.cytavex.androidside.domain.model.hotel.RoomAttributes;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.hotel.dialog.HotelRefundInfoDialog;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCancellationDialogFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelRoomSelectionBottomSheetFragment;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.smarteist.autoimageslider.SliderView;

import app.clicks.ClickBlocker;
import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.analytics.MapCallback;
import app.hotel.di.ListItemType;
import app.hotel.adapter.HotelMediaSliderAdapter;
import app.hotel.adapter.RoomAttributesAdapter;
import app.hotel.adapter.RoomPriceAdapter;
import app.hotel.adapter.RoomSelectionAdapter;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.mobile.core.presentation.screen.hotel.constant.RefundType;
import app.hotel.ui.listener.HotelDetailActionHandler;
import app.hotel.comment.RoomSelectionListener;
import app.hotel.comment.RoomSliderListener;
import app.hotel.ui.model.RoomHeaderItem;
import app.hotel.offers.HotelOfferGroup;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class RoomSelectionViewHolder extends BindableViewHolder implements HotelMediaSliderAdapter.MediaClickListener, HotelRoomSelectionBottomSheetFragment.OnRoomSelectedListener, RoomSelectionAtrributesViewHolder.RefundTypeListener,
        RoomSelectionHeaderViewHolder.HeaderToggleListener {
    @BindView(R.id.recycler_view_room_price_choice)
    public CytavexRecyclerView recyclerViewRoomPriceChoice;

    @BindView(R.id.recycler_view_room_selection_features)
    public CytavexRecyclerView recyclerViewRoomSelectionFeatures;

    @BindView(R.id.number_of_day_text)
    public CytavexTextView numberOfNightText;

    @BindView(R.id.total_price_text)
    public CytavexTextView amountText;

    @BindView(R.id.price_without_discount_text)
    public CytavexTextView fakeAmountText;

    @BindView(R.id.hotel_min_offer_text_label)
    public CytavexTextView minOfferText;

    @BindView(R.id.image_view_pager_hotel_detail)
    public SliderView imageViewPager;

    @BindView(R.id.layout_state_textview_container)
    public LinearLayout layoutStateTextView;

    @BindView(R.id.textview_slider_page_state)
    public CytavexTextView textViewSliderPageState;

    @BindView(R.id.next_image_hotel_detail)
    public LinearLayout nextImageButton;

    @BindView(R.id.previous_image_hotel_detail)
    public LinearLayout previousImageButton;

    @BindView(R.id.title_room_selection)
    public CytavexTextView roomTitleText;

    @BindView(R.id.room_offers_options_text)
    public CytavexTextView roomOfferOptionText;

    @BindView(R.id.see_all_room_detail_text)
    public CytavexTextView seeAllDetailButton;

    @BindView(R.id.card_price_background_container)
    public ConstraintLayout cardPriceBackgroundContainer;

    @BindView(R.id.sliderContainerRoomDetail)
    public ConstraintLayout sliderContainerRoomDetail;

    @BindView(R.id.time_accommodation_restriction_text)
    public CytavexTextView timeAccommodationRestrictionText;

    @BindView(R.id.select_room_button)
    public LinearLayout selectRoomButton;

    @BindView(R.id.total_price_linear_layout)
    public LinearLayout totalPriceContainer;

    @BindView(R.id.title_select_room_button)
    public CytavexTextView titleSelectRoomButton;

    /**
     * Checked by showRoomSelectionSheet so that taps from the title, slider container and slider
     * images do not each open a sheet.
     */
    public ClickBlocker clickGuard                         = new ClickBlocker();
    /**
     * The offer the price block shows and the select button reports; set only by selectOfferAt.
     */
    public HotelOffersResponseModel selectedOffer;

    /**
     * The first offer of the non-refundable list, or of the refundable list when there are no
     * non-refundable offers. Its room info feeds the feature grid, the slider and the bottom
     * sheet.
     */
    public HotelOffersResponseModel representativeOffer;

    public RoomPriceAdapter    roomPriceAdapter;
    public RoomAttributesAdapter featureAdapter;
    public HotelMediaSliderAdapter imageSliderAdapter;
    /**
     * Receives the chosen offer from the select button and from the sheet's result;
     * showRoomSelectionSheet also casts it to HotelDetailActionHandler when the sheet closes
     * without a room click.
     */
    public RoomSelectionAdapter.RoomSelectionListener onItemClickListener;
    public List<HotelOffersResponseModel> offerList;
    /**
     * Mixed list for the price adapter: RoomHeaderItem entries followed by their
     * HotelOffersResponseModel offers, so index 0 is always a header when the list is not empty.
     */
    public List<ListItemType> roomItems;

    /**
     * Copy of the representative offer's attributes with facilities, taken after the refund
     * attribute has been added to them.
     */
    public ArrayList<RoomAttributes> roomAttributes;
    public CytavexActivity activity;
    /**
     * Page the prev and next buttons move the slider to; it is not reset by bind.
     */
    public int imagePosition;
    /**
     * Index into roomItems of the offer marked as picked; starts at 1, the first offer after the
     * leading header.
     */
    public int lastRoomOfferSelectedItem = 1;
    public HotelOffersRoomInfo roomInfo;

    /**
     * Binds the views once and sets the labels and the select button's click; the texts are set
     * again in bind because the holder is reused for other groups.
     */
    public RoomSelectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The item view must belong to a CytavexActivity, otherwise this cast throws
        // ClassCastException; the activity gives the session, resources and fragment manager used
        // later.
        activity = (CytavexActivity) itemView.getContext();
        titleSelectRoomButton.setText(Html.fromHtml(TextFormatter.getLocalizedText("hotel_room_select_label_short_label", false)));
        roomOfferOptionText.setText(Html.fromHtml(TextFormatter.getLocalizedText("hotel_room_detail_options_header", false)));
        seeAllDetailButton.setText(Html.fromHtml(TextFormatter.getLocalizedText("see_all_room_features", false)));

        // Reports whatever selectOfferAt last stored, so the button always sends the offer the
        // price block shows.
        selectRoomButton.setOnClickListener(v -> {
            onItemClickListener.onOfferSelected(selectedOffer);
        });
    }

    @Override
    public void bind(Object data) {
        final HotelOfferGroup offerGroup = (HotelOfferGroup) data;
        seeAllDetailButton.setText(Html.fromHtml(TextFormatter.getLocalizedText("see_all_room_features", false)));
        roomOfferOptionText.setText(TextFormatter.translate("hotel_room_detail_options_header"));
        minOfferText.setText(TextFormatter.translate("hotel_detail_lowest_price_label"));
        titleSelectRoomButton.setText(TextFormatter.translate("hotel_room_select_label_short_label"));

        // Both checks assign the same field, so when both lists have offers the non-refundable one
        // wins because it runs second.
        if (offerGroup.refundableOffersList != null && (!offerGroup.refundableOffersList.isEmpty())) {
            representativeOffer = offerGroup.refundableOffersList.get(0);
        }

        if (offerGroup.nonRefundableOffersList != null && (!offerGroup.nonRefundableOffersList.isEmpty())) {
            representativeOffer = offerGroup.nonRefundableOffersList.get(0);
        }

        // Copied, so later changes to the group's list do not reach this holder's list.
        offerList = new ArrayList<HotelOffersResponseModel>();
        offerList.addAll(offerGroup.list);
        // Tapping the title or the slider area opens the same room sheet.
        roomTitleText.setOnClickListener(v -> {
            showRoomSelectionSheet();
        });
        sliderContainerRoomDetail.setOnClickListener(v -> {
            showRoomSelectionSheet();
        });

        // A room size is shown only when it exists and differs from the zero constant; otherwise
        // the title format without size is used with just the group key.
        if ( offerGroup.list.get(0).roomInfo != null && offerGroup.list.get(0).roomInfo.roomSize != null && offerGroup.list.get(0).roomInfo.roomSize.intValue() != HotelConstants.HOTEL_ROOM_SIZE_ZERO_VALUE){
            roomTitleText.setText(String.format(TextFormatter.getLocalizedText("hotel_offer_room_title_with_size", false), offerGroup.key, offerGroup.list.get(0).roomInfo.roomSize));
        }else{
            roomTitleText.setText(String.format(TextFormatter.getLocalizedText("hotel_offer_room_title_without_size", false), offerGroup.key));
        }

        roomInfo = representativeOffer.roomInfo;

        roomItems = new ArrayList<>();

        // Non-refundable offers come first; this order is why index 1 is the first non-refundable
        // offer when there are any.
        if (offerGroup.nonRefundableOffersList != null && offerGroup.nonRefundableOffersList.size() > 0) {
            roomItems.add(new RoomHeaderItem(buildRefundableLabel(false), R.color.colorRoomHeader, false));
            roomItems.addAll(offerGroup.nonRefundableOffersList);
        }

        if (offerGroup.refundableOffersList != null && offerGroup.refundableOffersList.size() > 0) {
            roomItems.add(new RoomHeaderItem(buildRefundableLabel(true), R.color.color_non_refundable_header, true));
            roomItems.addAll(offerGroup.refundableOffersList);
        }

        // The adapter gets this holder for its callbacks and a RoomSelectionListener built around
        // it for item clicks.
        roomPriceAdapter = new RoomPriceAdapter(roomItems, this);
        roomPriceAdapter.activity = activity;
        recyclerViewRoomPriceChoice.setAdapter(roomPriceAdapter);
        roomPriceAdapter.onListItemClickListener = new RoomSelectionListener(this);

        // Index 1 is marked and selected because index 0 is always a header; selectOfferAt skips
        // position 0.
        if (roomItems.size() > 0) {
            // The offers belong to the group, so an earlier bind's pick is still marked on them
            for (ListItemType item : roomItems) {
                if (item instanceof HotelOffersResponseModel) {
                    ((HotelOffersResponseModel) item).isSelectedByUser = false;
                }
            }
            ((HotelOffersResponseModel) roomItems.get(1)).isSelectedByUser = true;
            lastRoomOfferSelectedItem = 1;
            selectOfferAt(1);
        }

        // Everything below, including the feature grid and slider, runs only when the
        // representative offer carries room info.
        if (roomInfo != null) {
            // Picks one of four refund kinds from which lists have offers: both filled gives
            // REFUNDABLE_OPTION, only non-refundable gives NON_REFUNDABLE, only refundable gives
            // REFUNDABLE, none gives DEFAULT.
            int REFUNDABLE_TYPE = 0;
            if (offerGroup.refundableOffersList != null && (!offerGroup.refundableOffersList.isEmpty()) && offerGroup.nonRefundableOffersList != null && (!offerGroup.nonRefundableOffersList.isEmpty())) {
                REFUNDABLE_TYPE = RefundType.REFUNDABLE_OPTION.value;
            } else if ((offerGroup.refundableOffersList == null || (offerGroup.refundableOffersList.isEmpty())) && offerGroup.nonRefundableOffersList != null && (!offerGroup.nonRefundableOffersList.isEmpty())) {
                REFUNDABLE_TYPE = RefundType.NON_REFUNDABLE.value;
            } else if (offerGroup.refundableOffersList != null && (!offerGroup.refundableOffersList.isEmpty())) {
                REFUNDABLE_TYPE = RefundType.REFUNDABLE.value;
            } else {
                REFUNDABLE_TYPE = RefundType.DEFAULT.value;
            }


            // Stays null for DEFAULT, since no branch below builds an attribute for that kind.
            RoomAttributes refundableAttribute = null;

            // Each attribute has a translated text, an info icon and its refund kind; the refund
            // kind lets the feature grid call onRefundTypeSelected with it.
            if (REFUNDABLE_TYPE == RefundType.REFUNDABLE.value) {
                refundableAttribute = new RoomAttributes("", TextFormatter.translate("hotel_offer_refundable_text"), "", R.drawable.ic_info_green, true, RefundType.REFUNDABLE.value);
            } else if (REFUNDABLE_TYPE == RefundType.NON_REFUNDABLE.value) {
                refundableAttribute = new RoomAttributes("", TextFormatter.translate("hotel_offer_non_refundable_text"), "", R.drawable.ic_info_gray, true, RefundType.NON_REFUNDABLE.value);
            } else if (REFUNDABLE_TYPE == RefundType.REFUNDABLE_OPTION.value) {
                refundableAttribute = new RoomAttributes("", TextFormatter.translate("hotel_offer_refundable_option_text"), "", R.drawable.ic_info_green, true, RefundType.REFUNDABLE_OPTION.value);
            }

            // The refund info attribute goes at the end of the list, but never past the sixth slot,
            // once: a holder bound again to the same offers finds it there already
            if (offerGroup.refundableOffersList != null && (!offerGroup.refundableOffersList.isEmpty()) && offerGroup.refundableOffersList.get(0).roomInfo.attributesWithFacilities.stream().noneMatch(attribute -> attribute.refundType != RefundType.DEFAULT.value)) {
                // With fewer than six attributes it is appended at the end; otherwise it is
                // inserted at index 5 and pushes the rest down. Example: 4 items puts it at index
                // 4, 9 items puts it at index 5.
                if (offerGroup.refundableOffersList.get(0).roomInfo.attributesWithFacilities != null && offerGroup.refundableOffersList.get(0).roomInfo.attributesWithFacilities.size() < 6) {
                    offerGroup.refundableOffersList.get(0).roomInfo.attributesWithFacilities.add(offerGroup.refundableOffersList.get(0).roomInfo.attributesWithFacilities.size(), refundableAttribute);
                } else {
                    offerGroup.refundableOffersList.get(0).roomInfo.attributesWithFacilities.add(5, refundableAttribute);
                }

                // The plain attributes list gets the same object by the same position rule, so
                // both lists on the offer's room info stay in step.
                if (offerGroup.refundableOffersList.get(0).roomInfo.attributes != null && offerGroup.refundableOffersList.get(0).roomInfo.attributes.size() < 6) {
                    offerGroup.refundableOffersList.get(0).roomInfo.attributes.add(offerGroup.refundableOffersList.get(0).roomInfo.attributes.size(), refundableAttribute);
                } else {
                    offerGroup.refundableOffersList.get(0).roomInfo.attributes.add(5, refundableAttribute);
                }
            }
            // The same insertion for the first non-refundable offer, which is the representative
            // offer whenever that list has offers.
            if (offerGroup.nonRefundableOffersList != null && (!offerGroup.nonRefundableOffersList.isEmpty()) && offerGroup.nonRefundableOffersList.get(0).roomInfo.attributesWithFacilities.stream().noneMatch(attribute -> attribute.refundType != RefundType.DEFAULT.value)) {
                if (offerGroup.nonRefundableOffersList.get(0).roomInfo.attributesWithFacilities != null && offerGroup.nonRefundableOffersList.get(0).roomInfo.attributesWithFacilities.size() < 6) {
                    offerGroup.nonRefundableOffersList.get(0).roomInfo.attributesWithFacilities.add(offerGroup.nonRefundableOffersList.get(0).roomInfo.attributesWithFacilities.size(), refundableAttribute);
                } else {
                    offerGroup.nonRefundableOffersList.get(0).roomInfo.attributesWithFacilities.add(5, refundableAttribute);
                }

                if (offerGroup.nonRefundableOffersList.get(0).roomInfo.attributes != null && offerGroup.nonRefundableOffersList.get(0).roomInfo.attributes.size() < 6) {
                    offerGroup.nonRefundableOffersList.get(0).roomInfo.attributes.add(offerGroup.nonRefundableOffersList.get(0).roomInfo.attributes.size(), refundableAttribute);
                } else {
                    offerGroup.nonRefundableOffersList.get(0).roomInfo.attributes.add(5, refundableAttribute);
                }
            }

            // Read after the insertion, so the grid holds the refund attribute; an offer with 5
            // features plus the refund item reaches 6 and shows see-all.
            roomAttributes = new ArrayList<>(representativeOffer.roomInfo.attributesWithFacilities);
            // Two columns, so six items fill three rows.
            final GridLayoutManager manager = new GridLayoutManager(activity, 2);
            featureAdapter = new RoomAttributesAdapter(activity);
            featureAdapter.listener = this;
            featureAdapter.fromRoomDetail = false;
            // At most six items go to the grid; with six or more, the first six are a subList view
            // of roomAttributes.
            if (roomAttributes.size() < 6) {
                featureAdapter.items = roomAttributes;
                featureAdapter.notifyDataSetChanged();
                seeAllDetailButton.setVisibility(View.GONE);
            } else {
                List<RoomAttributes> attributesList = new ArrayList<>();
                attributesList = roomAttributes.subList(0, 6);
                featureAdapter.items = attributesList;
                featureAdapter.notifyDataSetChanged();
            }

            recyclerViewRoomSelectionFeatures.setLayoutManager(manager);
            recyclerViewRoomSelectionFeatures.setAdapter(featureAdapter);

            // See-all shows exactly when the full list has six or more attributes, matching the
            // cut above.
            if (roomAttributes.size() < 6) {
                seeAllDetailButton.setVisibility(View.GONE);
            } else {
                seeAllDetailButton.setVisibility(View.VISIBLE);
            }

            // With media, the slider gets its own adapter and manual navigation; without, a
            // placeholder image is used and all navigation controls are hidden.
            if (representativeOffer.roomInfo.mediaFiles != null && !representativeOffer.roomInfo.mediaFiles.isEmpty()) {
                previousImageButton.setVisibility(View.VISIBLE);
                nextImageButton.setVisibility(View.VISIBLE);
                layoutStateTextView.setVisibility(View.VISIBLE);
                final List<HotelSeasonsMediaFiles> mediaList = representativeOffer.roomInfo.mediaFiles;
                // The page counter starts at 1 of the media count, counted from one while the
                // pager works from zero.
                updateSliderState(1, mediaList.size());
                imageSliderAdapter = new HotelMediaSliderAdapter(activity);
                imageSliderAdapter.mediaFilesList = mediaList;
                imageSliderAdapter.listener = this;
                imageSliderAdapter.notifyDataSetChanged();
                imageViewPager.setSliderAdapter(imageSliderAdapter);
                // Infinite paging and auto cycling are turned off so page positions run from 0 to
                // size minus 1, matching updateImageNavigation.
                imageViewPager.setInfiniteAdapterEnabled(false);
                imageViewPager.setCurrentPagePosition(0);
                imageViewPager.setAutoCycle(false);
                // Uses the stored imagePosition, so a holder reused from another group starts its
                // buttons from that position.
                updateImageNavigation(imagePosition, mediaList.size());

                // Decrements only above 0, then moves the pager and refreshes the buttons.
                previousImageButton.setOnClickListener(v -> {
                    if (imagePosition != 0) {
                        imagePosition--;
                    }
                    imageViewPager.getSliderPager().setCurrentItem(imagePosition);
                    updateImageNavigation(imagePosition, mediaList.size());
                });

                // Moves the pager to the new position and hides the next button once the last page
                // is reached.
                nextImageButton.setOnClickListener(v -> {
                    if (imagePosition < mediaList.size()) {
                        imagePosition++;
                    }
                    imageViewPager.getSliderPager().setCurrentItem(imagePosition);
                    updateImageNavigation(imagePosition, mediaList.size());
                });
                // A RoomSliderListener is given this holder and the media list for page changes
                // made by swiping.
                imageViewPager.getSliderPager().addOnPageChangeListener(new RoomSliderListener(this, mediaList));
            } else {
                previousImageButton.setVisibility(View.GONE);
                nextImageButton.setVisibility(View.GONE);
                layoutStateTextView.setVisibility(View.GONE);
                // The placeholder is loaded as the slider's background from a constant address.
                ImageLoadHelper.setBackgroundFromUrl(itemView.getContext(), AppConstants.ROOM_PLACEHOLDER_URL, imageViewPager);
            }
        }
        // Run again here in case selectOfferAt was skipped because roomItems was empty.
        updateMinOfferLabel();
    }

    /**
     * Fills the localized format with the one-based page and the page count, for example 2 and 5.
     */
    public final void updateSliderState(int position, int listSize) {
        textViewSliderPageState.setText(String.format(TextFormatter.getLocalizedText("hotel_detail_slider_state_info_text", false), position, listSize));
    }

    /**
     * Called by the bottom sheet with a roomItems index and a card background drawable.
     */
    public final void updateSelectedRoom(int position, int color) {
        // NO_POSITION is ignored; any other index must point to an offer, not a header, since both
        // entries are cast.
        if (position != RecyclerView.NO_POSITION) {
            ((HotelOffersResponseModel) roomItems.get(lastRoomOfferSelectedItem)).isSelectedByUser = false;
            ((HotelOffersResponseModel) roomItems.get(position)).isSelectedByUser = true;
            // This background is set again by selectOfferAt from the offer's refund flag, so that
            // drawable is the one left on screen.
            cardPriceBackgroundContainer.setBackground(ContextCompat.getDrawable(activity, color));
            roomPriceAdapter.notifyDataSetChanged();
            // Stored before selectOfferAt so the sheet opened later starts with this pick.
            lastRoomOfferSelectedItem = position;
            selectOfferAt(position);
        }
    }

    /**
     * Hides prev on the first page and next on the last. With 3 pages: position 0 shows only next,
     * 1 shows both, 2 shows only prev; a single page hides both.
     */
    public void updateImageNavigation(final int position, final int listSize) {
        if (position == 0) {
            previousImageButton.setVisibility(View.GONE);
        } else {
            previousImageButton.setVisibility(View.VISIBLE);
        }

        // Next stays visible while another page follows, that is position below size minus 1.
        if (position < listSize - 1) {
            nextImageButton.setVisibility(View.VISIBLE);
        } else {
            nextImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Label text for the refundable or non-refundable header row in the price list.
     */
    public final Spanned buildRefundableLabel(boolean isRefundable) {
        if (isRefundable) {
            return Html.fromHtml(TextFormatter.getLocalizedText("hotel_room_card_refundable_text", false));
        }
        return Html.fromHtml(TextFormatter.getLocalizedText("hotel_room_card_not_refundable_text", false));
    }

    /**
     * Makes roomItems[position] the selected offer and redraws the lowest-price label, restriction
     * text, select button, card background, nights and prices.
     */
    public final void selectOfferAt(final int position) {
        // Position 0 is the leading header, so it is skipped and nothing changes.
        if (position == 0) return;
        selectedOffer = (HotelOffersResponseModel) roomItems.get(position);
        updateMinOfferLabel();
        // With no handicaps the loop below does nothing, so the normal select state is restored
        // here.
        if (selectedOffer.handicaps.isEmpty()) {
            resetSelectionState();
        }

        // Stops at the first handicap that blocks booking; each earlier handicap that does not
        // block restores the normal state.
        for (HotelOffersHandicap handicap : selectedOffer.handicaps) {
            // Type 1 blocks the offer when the search has at least one Child passenger: the price
            // is hidden, the button becomes invisible and the childless-guest text is shown.
            if (handicap != null && handicap.type == 1 && activity.session.hotelPassengerTypeCriteria.getPassengerCount("Child") > 0) {
                fakeAmountText.setVisibility(View.GONE);
                selectRoomButton.setVisibility(View.INVISIBLE);
                totalPriceContainer.setVisibility(View.GONE);
                timeAccommodationRestrictionText.setVisibility(View.VISIBLE);
                String text = TextFormatter.translate("title_childless_guest");
                timeAccommodationRestrictionText.setText(text);
                selectRoomButton.setBackground(activity.getResources().getDrawable(R.drawable.background_slate_gray_button));
                titleSelectRoomButton.setText(TextFormatter.translate("title_edit_search_button"));
                break;
            } else if (handicap != null && handicap.type == 3 && representativeOffer.night < Integer.parseInt(handicap.value)) {
                final Spanned htmlSpan = Html.fromHtml(String.format(activity.getString(R.string.title_time_restriction), handicap.value));
                fakeAmountText.setVisibility(View.GONE);
                selectRoomButton.setVisibility(View.INVISIBLE);
                totalPriceContainer.setVisibility(View.GONE);
                timeAccommodationRestrictionText.setVisibility(View.VISIBLE);
                timeAccommodationRestrictionText.setText(htmlSpan.toString());
                selectRoomButton.setBackground(activity.getResources().getDrawable(R.drawable.background_slate_gray_button));
                titleSelectRoomButton.setText(TextFormatter.translate("title_edit_date"));
                break;
            } else {
                resetSelectionState();
            }
        }

        // The card background follows the picked offer's refund flag: green for refundable, blue
        // otherwise.
        if (selectedOffer.isRefundable) {
            cardPriceBackgroundContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.offer_card_selected_background_green));
        } else {
            cardPriceBackgroundContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.offer_card_selected_background_blue));
        }

        // The night count is passed as a string to the formatted resource, then read as HTML.
        final Spanned dayCount = Html.fromHtml(String.format(activity.getString(R.string.number_of_night_title, String.valueOf(selectedOffer.night))));
        numberOfNightText.setText(dayCount);
        // The old price shows only when it is non-zero and above the current price, for example
        // 1200 against 1000; 900 against 1000 hides it.
        if (selectedOffer.price.fakeAmount != 0 && selectedOffer.price.fakeAmount - selectedOffer.price.amount > 0) {
            fakeAmountText.setText(CurrencyFormatter.formatAuto(selectedOffer.price.fakeAmount));
            // The strike-through flag is OR'd onto the current flags so other paint flags stay as
            // they are.
            fakeAmountText.setPaintFlags(fakeAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            amountText.setText(CurrencyFormatter.formatAuto(selectedOffer.price.amount));
        } else {
            fakeAmountText.setVisibility(View.GONE);
            amountText.setText(CurrencyFormatter.formatAuto(selectedOffer.price.amount));
        }
    }

    /**
     * Shows the lowest-price label only when the session's minimum equals the selected offer's
     * amount exactly as a double.
     */
    public final void updateMinOfferLabel() {
        if (activity.session.minAmount == selectedOffer.price.amount.doubleValue()) {
            minOfferText.setVisibility(View.VISIBLE);
        } else {
            minOfferText.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping a slider image opens the room sheet, ignoring which image was tapped.
     */
    @Override
    public void onMediaClick(List<HotelSeasonsMediaFiles> mediaList, int position) {
        showRoomSelectionSheet();
    }

    /**
     * Opens the bottom sheet with the representative offer, the full roomItems list and the
     * current pick; the sheet reports new picks through onRoomSelected.
     */
    public final void showRoomSelectionSheet() {
        // A true result from the guard drops this call.
        if (clickGuard.tryClick())
            return;

        // The sheet's result map decides the action: a room click sends the current selectedOffer
        // on, any other value tells the detail fragment the features sheet was dismissed.
        final MapCallback callback = map -> {
            if (onItemClickListener != null) {
                if (map.get(HotelConstants.HOTEL_ROOM_FEATURES_BOTTOM_DATA).equals(HotelConstants.ROOM_CLICK)) {
                    onItemClickListener.onOfferSelected(selectedOffer);
                } else {
                    ((HotelDetailActionHandler) onItemClickListener).fragment.onRoomFeaturesDismissed();
                }
            }
        };

        // No sheet opens without room info on the representative offer.
        if (representativeOffer.roomInfo != null) {
            final HotelRoomSelectionBottomSheetFragment dialogFragment = new HotelRoomSelectionBottomSheetFragment();
            // The bundle stays empty; all data reaches the sheet through its public fields.
            final Bundle args = new Bundle();
            dialogFragment.offersResponse = representativeOffer;
            // The sheet gets the same list object, so the isSelectedByUser flags it reads are the
            // ones this holder sets.
            dialogFragment.offerList = roomItems;
            dialogFragment.lastRoomOfferSelectedItem = lastRoomOfferSelectedItem;
            dialogFragment.listener = this;
            dialogFragment.selectionEnabled = true;
            dialogFragment.setArguments(args);
            dialogFragment.setResultDataListener(callback);
            dialogFragment.show(activity.getSupportFragmentManager(), dialogFragment.getTag());
        }
    }

    /**
     * Callback from the bottom sheet; forwards to updateSelectedRoom.
     */
    @Override
    public void onRoomSelected(int position, int color) {
        updateSelectedRoom(position, color);
    }

    /**
     * Maps the refund kind of a tapped feature item to its popup text key; DEFAULT shows no
     * dialog.
     */
    @Override
    public void onRefundTypeSelected(int REFUNDABLE_TYPE) {
        if (REFUNDABLE_TYPE == RefundType.REFUNDABLE.value) {
            showRefundInfoDialog("hotel_offer_refundable_popup_text");
        } else if (REFUNDABLE_TYPE == RefundType.NON_REFUNDABLE.value) {
            showRefundInfoDialog("hotel_offer_non_refundable_popup_text");
        } else if (REFUNDABLE_TYPE == RefundType.REFUNDABLE_OPTION.value) {
            showRefundInfoDialog("hotel_offer_refundable_option_popup_text");
        }
    }

    /**
     * Shows a non-fullscreen refund dialog with the translated text for the given key.
     */
    public final void showRefundInfoDialog(String infoText) {
        final HotelRefundInfoDialog hotelRefundInfoDialog = new HotelRefundInfoDialog();
        hotelRefundInfoDialog.isFullScreen = false;
        hotelRefundInfoDialog.detailText = TextFormatter.translate(infoText);
        hotelRefundInfoDialog.show(activity.getSupportFragmentManager(), hotelRefundInfoDialog.getTag());
    }

    /**
     * Undoes what a blocking handicap in selectOfferAt changes: shows the prices and button, hides
     * the restriction text and restores the normal button look and label.
     */
    public final void resetSelectionState() {
        fakeAmountText.setVisibility(View.VISIBLE);
        selectRoomButton.setVisibility(View.VISIBLE);
        totalPriceContainer.setVisibility(View.VISIBLE);
        timeAccommodationRestrictionText.setVisibility(View.GONE);
        // The drawable name is used as it stands in the resources.
        selectRoomButton.setBackground(activity.getResources().getDrawable(R.drawable.bacground_select_room_button));
        titleSelectRoomButton.setText(TextFormatter.translate("hotel_room_select_label_short_label"));
    }

    @Override
    public void onToggle(boolean status) {
        if (status) {
            // Reads only the first cancellation policy, so a refundable offer is expected to have
            // at least one.
            if (selectedOffer.isRefundable) {
                final HotelCancellationDialogFragment hotelCancellationDialogFragment = new HotelCancellationDialogFragment();
                hotelCancellationDialogFragment.setCancelable(false);
                // The formatted amount is later stored in the dialog's cancellationHours field.
                String cancellationAmount = CurrencyFormatter.formatCurrency(selectedOffer.cancellationPolicies.get(0).price.amount.doubleValue());
                // The due date is converted from the yyyy-MM-dd'T'HH:mm:ss form to dd.MM.yyyy, for
                // example 2-digit day, month and 4-digit year.
                hotelCancellationDialogFragment.cancellationTime = DateHelper.convertDateFormat(selectedOffer.cancellationPolicies.get(0).dueDate, "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy");
                hotelCancellationDialogFragment.cancellationHours = cancellationAmount;
                hotelCancellationDialogFragment.show(activity.getSupportFragmentManager(), hotelCancellationDialogFragment.getTag());
            } else {
                // A true status with a non-refundable selected offer shows the refundable-option
                // text.
                showRefundInfoDialog("hotel_offer_refundable_option_popup_text");
            }
        } else {
            // A false status always shows the non-refundable text, whatever the selected offer is.
            showRefundInfoDialog("hotel_offer_non_refundable_popup_text");
        }
    }
}
