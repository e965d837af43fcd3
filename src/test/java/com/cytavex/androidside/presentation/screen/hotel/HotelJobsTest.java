package com.cytavex.androidside.presentation.screen.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch.FindHotelReservationFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.PassengerAgeViewHolder;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCancellationDialogFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCommentDetailBottomSheetFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailFragment;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelDetailedImagesListActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailedImagesFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelFilterBottomSheet;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationListMapFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationMapBottomSheetFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationListFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelCommentHeaderViewHolder;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelListDetailViewHolder;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomPriceViewHolder;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomSelectionViewHolder;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentPayLaterFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.hotelpaymentresult.HotelPaymentResultActivity;

import com.google.android.gms.maps.model.Marker;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import api.response.mappers.BusResponseMapper;

import app.util.CurrencyFormatter;
import backend.StandInServer;

/**
 * The hotel jobs from the search tab's hotel page: search, the result list, the hotel detail and
 * its rooms, checkout and payment, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelJobsTest {

    /**
     * Set only by hotelPage and stays null if a test never gets that far, which stopBackend
     * checks. Tests reach into its store's data to add rooms or payment options before the screens
     * that load them are opened.
     */
    private StandInServer server;
    /**
     * The main activity built in hotelPage; search reads the next intent it started to find the
     * results screen.
     */
    private MainActivity main;
    /**
     * Read once, inside hotelPage, to decide whether to log in, so a test must set it before
     * calling search or checkout; it is false unless a test sets it.
     */
    private boolean member;

    /**
     * View animations run only while their view is drawn, as on a device: the loading text's fade
     * restarts itself at each end, and Robolectric's own runner would keep it going once its dialog
     * is gone, so the looper would never be idle.
     */
    @Before
    public void animateOnlyDrawnViews() {
        // Runs before each test body, so every view the test creates is already under this
        // setting.
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void stopBackend() throws InterruptedException {
        // HomeFlow.settle runs before the server is stopped, so the server is still up while it
        // runs.
        HomeFlow.settle();
        // The server is null when the test failed before hotelPage assigned it, for example if
        // StandInServer.start threw.
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the search tab's hotel page and waits for its search terms from the server. */
    private FindHotelReservationFragment hotelPage() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // The launch intent goes through splashToMain first, and the main activity is started from
        // what that returns, so the app is entered the way a launcher opens it.
        main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        // Logging in happens before the search page is opened, so the search, the checkout and the
        // payment all run with the member session.
        if (member) {
            HomeFlow.logIn(main);
        }
        FindHotelReservationFragment page = HomeFlow.searchPage(main, FindHotelReservationFragment.class);
        // search and the child-age test act on the page only after this returns, so the page's
        // session already holds the terms the server sent.
        HomeFlow.waitUntil(() -> page.session.searchHotelTerms != null);
        return page;
    }

    /** Searches the place from the hotel page with its default dates and guests, and opens the results. */
    private HotelReservationDetailActivity search(String place) throws Exception {
        return search(place, 0);
    }

    /** Searches as above with the given number of adults added to the default guests. */
    private HotelReservationDetailActivity search(String place, int addedAdults) throws Exception {
        FindHotelReservationFragment page = hotelPage();
        // Types the first three letters and then picks the full name from the suggestions, for
        // example "Ant" and then "Antalya"; a place shorter than three characters makes substring
        // throw.
        HomeFlow.pickPlace(page, R.id.find_hotel_reservation_to_where_layout, place.substring(0, 3), place);
        // With zero added adults the guest sheet is never opened and the default guests stay; the
        // result screen shows those defaults as "Adults: 2", so one added adult makes three.
        if (addedAdults > 0) {
            HomeFlow.tap(page.requireView().findViewById(R.id.find_hotel_reservation_passenger_layout));
            // The guest sheet is a child fragment of the page; waitFor keeps polling until the
            // stream finds it.
            AddPassengerDialogBottomSheet sheet = HomeFlow.waitFor(() -> (AddPassengerDialogBottomSheet) page.getChildFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof AddPassengerDialogBottomSheet).findFirst().orElse(null));
            // Adapter position 0 is the adult row, so each pass adds one adult; the child-age test
            // uses position 1 to add a child.
            for (int i = 0; i < addedAdults; i++) {
                // The sheet's recycler view is null until its view is created, so the lambda
                // returns null and waitFor polls again rather than failing.
                HomeFlow.tap(HomeFlow.waitFor(() -> sheet.passengerTypeRecyclerView == null ? null : sheet.passengerTypeRecyclerView
                        .findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.passenger_type_plus_imageButton));
            }
            // Closes the sheet so the page searches with the new guest counts.
            HomeFlow.tap(sheet.doneButton);
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the page takes one tap a second
        HomeFlow.tap(page.findButton);
        // Robolectric pops the recorded intent without starting the activity; a null here means
        // the find button started nothing, and the assert fails on that.
        Intent results = shadowOf(main).getNextStartedActivity();
        assertNotNull(results);
        // setup takes the activity through create, start, resume and visible, so its fragments and
        // views exist before the wait below.
        HotelReservationDetailActivity list = Robolectric.buildActivity(HotelReservationDetailActivity.class, results).setup().get();
        // searchResponse stays null until the server's answer to the search arrives.
        HomeFlow.waitUntil(() -> list.searchResponse != null);
        return list;
    }

    @Test
    public void searchingACityListsItsHotelsWithRoomsCheapestFirst() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelReservationListFragment hotels = hotels(list);

        // The adapter's two items match the two hotels of the Antalya data, with the cheaper one
        // first in searchHotel.
        assertEquals(2, hotels.adapter.items.size());
        assertEquals("Kaleiçi Butik Otel", hotels.searchHotel.get(0).name);
        assertEquals("Lara Sahil Otel", hotels.searchHotel.get(1).name);
        // The count label lives on the main fragment, not on the list fragment.
        assertEquals("2 hotels found", list.mainFragment.hotelCountText.getText().toString());
    }

    @Test
    public void editingTheSearchOnTheListSearchesTheNewCityInAFreshList() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        // mainFragment may be attached only after setup returns, so it is polled.
        com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationMainFragment results = HomeFlow.waitFor(() -> list.mainFragment);
        // The edit container is looked up from the view, which exists only once the fragment is
        // created.
        HomeFlow.waitUntil(() -> results.getView() != null);
        HomeFlow.tap(results.requireView().findViewById(R.id.edit_reservation_info_container));
        com.cytavex.androidside.presentation.screen.hotel.fragment.HotelEditReservationDialogFragment edit = HomeFlow.waitFor(() ->
                (com.cytavex.androidside.presentation.screen.hotel.fragment.HotelEditReservationDialogFragment) results.getChildFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.cytavex.androidside.presentation.screen.hotel.fragment.HotelEditReservationDialogFragment).findFirst().orElse(null));
        // The dialog's button field is assigned when its view is bound, and tapping before that
        // would hit a null.
        HomeFlow.waitUntil(() -> edit.findHotelButton != null);
        // Same pattern as search, but with the prefix given explicitly: "ist" is typed and
        // "İstanbul" picked.
        HomeFlow.pickPlace(edit, R.id.edit_hotel_reservation_to_where_layout, "ist", "İstanbul");
        HomeFlow.tap(edit.findHotelButton);

        // The edited search starts a new results activity and finishes this one, which the next
        // assert checks.
        Intent again = HomeFlow.waitFor(() -> shadowOf(list).getNextStartedActivity());
        assertTrue(list.isFinishing());
        // The new screen is built from the new intent, so its list comes from the second search
        // and not from the Antalya one.
        HotelReservationDetailActivity istanbul = Robolectric.buildActivity(HotelReservationDetailActivity.class, again).setup().get();
        HotelReservationListFragment hotels = hotels(istanbul);
        // The Istanbul data holds a single hotel.
        assertEquals(1, hotels.searchHotel.size());
        assertEquals("Boğaz Manzara Otel", hotels.searchHotel.get(0).name);
    }

    @Test
    public void sortingByHighestPriceListsTheDearestHotelFirst() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelReservationListFragment hotels = hotels(list);

        // Tapping the order layout opens the spinner; index 2 is the order under which the test
        // expects the dearer hotel first.
        HomeFlow.tap(list.mainFragment.orderMainLayout);
        list.mainFragment.orderSpinner.setSelection(2);
        // The re-sorted list arrives after the selection, so the test waits for the first name to
        // change before checking the second.
        HomeFlow.waitUntil(() -> "Lara Sahil Otel".equals(hotels.searchHotel.get(0).name));

        assertEquals("Kaleiçi Butik Otel", hotels.searchHotel.get(1).name);
    }

    @Test
    public void aHotelTypedByItsNameIsListedAndItsDetailShowsItsFacilitiesCommentsAndCouponBanner() throws Exception {
        // Picking a hotel by its name yields a one-hotel result instead of the city's full list.
        HotelReservationDetailActivity list = search("Lara Sahil Otel");
        assertEquals(1, list.searchResponse.searchHotel.size());

        HotelDetailFragment detail = detail(list, "Lara Sahil Otel");
        // its two comments, the coupon's banner at the top, and its notes and facilities as the dialog's two pages
        HomeFlow.waitUntil(() -> detail.commentAdapter != null && detail.topCouponLayout.getVisibility() == android.view.View.VISIBLE);
        assertEquals(2, detail.commentAdapter.items.size());
        // The features button opens the facilities dialog as a child of the detail fragment.
        HomeFlow.tap(detail.seeAllHotelFeaturesButton);
        // Requiring a view as well as the type means the dialog's pager field has been bound
        // before it is read.
        com.cytavex.androidside.presentation.screen.hotel.fragment.HotelFacilitiesAndHotelInfoDialogFragment facilities = HomeFlow.waitFor(() ->
                (com.cytavex.androidside.presentation.screen.hotel.fragment.HotelFacilitiesAndHotelInfoDialogFragment) detail.getChildFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.cytavex.androidside.presentation.screen.hotel.fragment.HotelFacilitiesAndHotelInfoDialogFragment && f.getView() != null).findFirst().orElse(null));
        // The pager's adapter is set after the dialog's view is created, so its page count is read
        // only once it is present.
        HomeFlow.waitUntil(() -> facilities.viewPagerFacilities.getAdapter() != null);
        assertEquals(2, facilities.viewPagerFacilities.getAdapter().getCount());
    }

    @Test
    public void istanbulsHotelWithNoNotesOpensItsCheckout() throws Exception {
        // The Istanbul hotel's cheapest room with the default two adults, hence two guest forms.
        HotelCheckOutActivity checkout = checkout("İstanbul", "Boğaz Manzara Otel");
        assertEquals(2, checkout.passengerInfoFragment.passengerFragments.size());

        // the refundable room's cancellation rule reads its fee as money
        HomeFlow.tap(checkout.cancellationOptionDateHotelCheckout);
        // The cancellation dialog sits in the activity's fragment manager, not in a child manager.
        HotelCancellationDialogFragment rule = HomeFlow.waitFor(() -> checkout.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotelCancellationDialogFragment && f.getView() != null)
                .map(f -> (HotelCancellationDialogFragment) f).findFirst().orElse(null));
        // The expected fee comes from the same formatter applied to 0.0, so the check holds
        // whatever text the formatter produces for zero.
        assertTrue(rule.contentText.getText().toString().endsWith(", you pay a fee of " + CurrencyFormatter.formatCurrency(0.0) + "."));
    }

    @Test
    public void goingBackToTheRecommendedOrderStillListsEveryComment() throws Exception {
        HotelDetailFragment detail = detail(search("Antalya"), "Lara Sahil Otel");
        // The see-all button becomes visible only after the comments load.
        HomeFlow.waitUntil(() -> detail.seeAllCommentDetail.getVisibility() == android.view.View.VISIBLE);
        HomeFlow.tap(detail.seeAllCommentDetail);
        HotelCommentDetailBottomSheetFragment sheet = HomeFlow.waitFor(() -> (HotelCommentDetailBottomSheetFragment) detail.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof HotelCommentDetailBottomSheetFragment && f.getView() != null).findFirst().orElse(null));
        // Position 0 of the sheet's list is the header row holding the sort controls; the comments
        // follow it.
        HotelCommentHeaderViewHolder header = HomeFlow.waitFor(() -> (HotelCommentHeaderViewHolder) sheet.contentCommentRecyclerView
                .findViewHolderForAdapterPosition(0));
        // newest first puts the hotel's second comment first, and the recommended order takes it back
        HomeFlow.tap(header.sortByCommentButton);
        // Index 2 is the newest-first order named in the comment above.
        header.orderSpinner.setSelection(2);
        // Reference equality: the first comment row must be the very object at index 1 of the
        // response, that is, the hotel's second comment moved up.
        HomeFlow.waitUntil(() -> sheet.adapter.items.get(1) == sheet.responseModel.comments.get(1));
        // Index 0 is the recommended order.
        header.orderSpinner.setSelection(0);
        // The wait ends on any change, whether a different row count or a different first comment,
        // so a re-sort that dropped a comment fails in the assert below instead of hanging.
        HomeFlow.waitUntil(() -> sheet.adapter.items.size() != 3 || sheet.adapter.items.get(1) != sheet.responseModel.comments.get(1));

        // the header row, then both comments in the hotel's own order
        assertEquals(3, sheet.adapter.items.size());
        // subList(1, 3) skips the header, and List.equals compares the two comments in order with
        // the response's list.
        assertEquals(sheet.responseModel.comments, sheet.adapter.items.subList(1, 3));
    }

    /** The hotel list of the search's screen, once its rows are bound. */
    private static HotelReservationListFragment hotels(HotelReservationDetailActivity list) {
        // The list fragment is attached after the main fragment, so both may be null at first and
        // the lambda returns null until both exist.
        HotelReservationListFragment hotels = HomeFlow.waitFor(() -> list.mainFragment == null ? null : list.mainFragment.listFragment);
        // The adapter is assigned once the rows are bound, which is the point where callers can
        // read items and holders.
        HomeFlow.waitUntil(() -> hotels.adapter != null);
        return hotels;
    }

    /** Opens the detail of the listed hotel of the given name, waiting for its room offers. */
    private HotelDetailFragment detail(HotelReservationDetailActivity list, String name) {
        HotelReservationListFragment hotels = hotels(list);
        HomeFlow.tap(HomeFlow.<android.view.View>waitFor(() -> {
            // Only rows that are drawn are children, so each poll checks those, scrolls half a
            // screen if the name is not among them, and returns null so waitFor tries again.
            for (int i = 0; i < hotels.recyclerView.getChildCount(); i++) {
                android.view.View row = hotels.recyclerView.getChildAt(i);
                // Every drawn row must contain the name text view, otherwise the cast lookup
                // throws.
                if (name.equals(((android.widget.TextView) row.findViewById(R.id.hotel_name_text)).getText().toString())) {
                    // The row's card is what takes the tap that opens the detail.
                    return row.findViewById(R.id.list_card);
                }
            }
            hotels.recyclerView.scrollBy(0, hotels.recyclerView.getHeight() / 2);
            return null;
        }));
        // The detail fragment is added to the activity's own fragment manager, so that is where
        // the loop looks.
        HotelDetailFragment detail = HomeFlow.waitFor(() -> {
            for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HotelDetailFragment) {
                    return (HotelDetailFragment) fragment;
                }
            }
            return null;
        });
        // Waits for at least one drawn room row, since pickFirstRoom reads child 0 right away.
        HomeFlow.waitUntil(() -> detail.roomPriceAdapter != null && detail.recyclerViewRoomPriceChoice.getChildCount() > 0);
        return detail;
    }

    /** Picks the first (cheapest) room of the hotel's detail and returns the checkout intent it starts. */
    private Intent pickFirstRoom(HotelReservationDetailActivity list, HotelDetailFragment detail) {
        // Child 0 is the topmost drawn row, which is the first room while the room list is
        // unscrolled.
        RoomSelectionViewHolder room = (RoomSelectionViewHolder) detail.recyclerViewRoomPriceChoice
                .getChildViewHolder(detail.recyclerViewRoomPriceChoice.getChildAt(0));
        HomeFlow.tap(room.selectRoomButton);
        // Returns null if the tap started nothing; callers pass the result on without checking.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aHotelsRoomsAreOfferedAndTheChosenOneOpensTheCheckout() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelDetailFragment detail = detail(list, "Lara Sahil Otel");
        // The hotel in the Antalya data has two rooms.
        assertEquals(2, detail.roomPriceAdapter.items.size());
        // the bottom bar's select-room button scrolls to the rooms
        HomeFlow.tap(detail.selectRoomButton);

        // The bottom bar tap above has scrolled to the rooms, so child 0 is the first room row.
        Intent checkout = pickFirstRoom(list, detail);

        assertEquals(HotelCheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        // The chosen room is recorded in the detail's session, which the checkout is built from.
        assertEquals("Standart Oda", detail.session.selectedRoom.roomItem.name);
    }

    @Test
    public void aRoomBoundAgainWhileScrollingListsItsRefundInfoOnce() throws Exception {
        HotelDetailFragment detail = detail(search("Antalya"), "Lara Sahil Otel");
        RoomSelectionViewHolder room = (RoomSelectionViewHolder) detail.recyclerViewRoomPriceChoice
                .getChildViewHolder(detail.recyclerViewRoomPriceChoice.getChildAt(0));
        // The count is taken from the first binding and compared after binding the same item
        // again.
        int features = room.roomAttributes.size();

        // Rebinding with the item at the holder's own adapter position acts like a rebind during
        // scrolling; the asserts check that neither the holder's list nor the model's
        // attributesWithFacilities grows.
        room.bind(detail.roomPriceAdapter.items.get(room.getAdapterPosition()));
        assertEquals(features, room.roomAttributes.size());
        assertEquals(features, room.representativeOffer.roomInfo.attributesWithFacilities.size());
    }

    @Test
    public void aRoomBoundAgainAfterItsSecondOfferWasPickedShowsOneOfferPicked() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        // Lara Sahil's standard room is offered with breakfast only too, for less
        com.google.gson.JsonArray rooms = server.store.data.getAsJsonArray("hotels").get(0).getAsJsonObject().getAsJsonArray("rooms");
        // deepCopy keeps the edits off the original room object, which is still in the array.
        com.google.gson.JsonObject breakfast = rooms.get(0).getAsJsonObject().deepCopy();
        breakfast.addProperty("id", "3");
        // The copy gets its own id, 2900 per night and board category 2, so it appears as a second
        // offer of the same room.
        breakfast.addProperty("pricePerNight", 2900.0);
        breakfast.addProperty("boardCategoryId", 2);
        breakfast.addProperty("boardCategoryName", "Oda Kahvaltı");
        rooms.add(breakfast);
        HotelDetailFragment detail = detail(list, "Lara Sahil Otel");
        RoomSelectionViewHolder room = (RoomSelectionViewHolder) detail.recyclerViewRoomPriceChoice
                .getChildViewHolder(detail.recyclerViewRoomPriceChoice.getChildAt(0));
        // Offer row 2 is picked before the rebind; afterwards the test expects exactly one picked
        // row, at position 1, and a second tap on row 2 moves the pick there.
        HomeFlow.tap(offerRow(room, 2).offerCard);

        room.bind(detail.roomPriceAdapter.items.get(room.getAdapterPosition()));
        assertEquals(Arrays.asList(1), pickedOffers(room));
        HomeFlow.tap(offerRow(room, 2).offerCard);
        assertEquals(Arrays.asList(2), pickedOffers(room));
    }

    /** The room's offer row at the position, once drawn. */
    private static RoomPriceViewHolder offerRow(RoomSelectionViewHolder room, int position) {
        // Returns null until the row at that position is drawn, so waitFor polls until it is.
        return HomeFlow.waitFor(() -> (RoomPriceViewHolder) room.recyclerViewRoomPriceChoice.findViewHolderForAdapterPosition(position));
    }

    /** The positions of the room's offer rows drawn as picked. */
    private static List<Integer> pickedOffers(RoomSelectionViewHolder room) {
        androidx.recyclerview.widget.RecyclerView offers = room.recyclerViewRoomPriceChoice;
        // Scans only after pending adapter updates are applied and one child is drawn per room
        // item, so a stale or half-drawn list is never counted.
        HomeFlow.waitUntil(() -> !offers.hasPendingAdapterUpdates() && offers.getChildCount() == room.roomItems.size());
        List<Integer> picked = new ArrayList<>();
        for (int i = 0; i < offers.getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = offers.getChildViewHolder(offers.getChildAt(i));
            // Rows of other holder types are skipped, and only checked radio buttons count.
            if (row instanceof RoomPriceViewHolder && ((RoomPriceViewHolder) row).radioButtonSelectedOffer.isChecked()) {
                // The adapter position is recorded rather than the child index, so it can be
                // compared with the positions offerRow uses.
                picked.add(row.getAdapterPosition());
            }
        }
        return picked;
    }

    @Test
    public void aChildAgeRowBoundAgainRedrawsItsAgeHintOnceADateChange() throws Exception {
        FindHotelReservationFragment page = hotelPage();
        HomeFlow.tap(page.requireView().findViewById(R.id.find_hotel_reservation_passenger_layout));
        AddPassengerDialogBottomSheet sheet = HomeFlow.waitFor(() -> (AddPassengerDialogBottomSheet) page.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof AddPassengerDialogBottomSheet).findFirst().orElse(null));
        // Position 1 is the child row; adding a child makes the first age row appear.
        HomeFlow.tap(sheet.passengerTypeRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.passenger_type_plus_imageButton));
        androidx.recyclerview.widget.RecyclerView ages = sheet.requireView().findViewById(R.id.add_passenger_child_age_recyclerView);
        PassengerAgeViewHolder first = HomeFlow.waitFor(() -> (PassengerAgeViewHolder) ages.findViewHolderForAdapterPosition(0));
        // Age 5 is set on the first age row at index 0.
        first.ageListener.onAgeSelected(5, 0); // as the row's spinner reports a picked age
        // another adult redraws the age rows
        HomeFlow.tap(sheet.passengerTypeRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.passenger_type_plus_imageButton));
        // The age rows were drawn again, so the holder is looked up afresh instead of reusing the
        // earlier one.
        PassengerAgeViewHolder row = HomeFlow.waitFor(() -> (PassengerAgeViewHolder) ages.findViewHolderForAdapterPosition(0));
        // A one-element array lets the anonymous watcher count changes while the local variable
        // stays effectively final.
        int[] redrawn = {0};
        row.ageInfoText.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(android.text.Editable s) { redrawn[0]++; }
        });

        // Pushes a date change through the session's consumer; the age hint must be set exactly
        // once, so a second redraw would make the count 2.
        page.session.setChildDateForHotel.accept(true);
        assertEquals(1, redrawn[0]);
    }

    /** Searches the city, picks the hotel's cheapest room and opens the checkout, waiting for its guest form. */
    private HotelCheckOutActivity checkout(String place, String hotel) throws Exception {
        HotelReservationDetailActivity list = search(place);
        Intent intent = pickFirstRoom(list, detail(list, hotel));
        HotelCheckOutActivity checkout = Robolectric.buildActivity(HotelCheckOutActivity.class, intent).setup().get();
        // Waits for every part the callers use: the guest forms, the payment options fragment and
        // the card input inside it.
        HomeFlow.waitUntil(() -> checkout.passengerInfoFragment != null && checkout.passengerInfoFragment.passengerFragments != null
                && !checkout.passengerInfoFragment.passengerFragments.isEmpty() && checkout.paymentOptionsFragment != null
                && checkout.paymentOptionsFragment.creditCardFragment != null && checkout.paymentOptionsFragment.creditCardFragment.creditCardInputLayout != null);
        return checkout;
    }

    @Test
    public void checkoutWithNoGuestNameIsRefused() throws Exception {
        HotelCheckOutActivity checkout = checkout("Antalya", "Kaleiçi Butik Otel");
        assertEquals(2, checkout.passengerInfoFragment.passengerFragments.size());

        // The guest forms are left empty, so the purchase has nothing to send.
        HomeFlow.tap(checkout.purchaseButtonHotelCheckout);
        HomeFlow.waitUntil(() -> true);

        // validatePassengerInput is called again to confirm the form is rejected, and no next
        // activity was recorded.
        assertEquals(false, checkout.validatePassengerInput());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    /** Names every guest of the checkout and gives the lead guest's contact details. */
    private static void fillGuests(HotelCheckOutActivity checkout) {
        // Every guest gets the same name, surname and gender.
        for (HotelPaymentPassengerFragment guest : checkout.passengerInfoFragment.passengerFragments) {
            guest.userNameInput.editText.setText("Ayşe");
            guest.userSurNameInput.editText.setText("Yılmaz");
            HomeFlow.tap(guest.genderFemaleRadioButton);
        }
        // The first guest form is the lead guest, and only it gets the phone, email and ID number.
        HotelPaymentPassengerFragment leader = checkout.passengerInfoFragment.passengerFragments.get(0);
        HomeFlow.tap(leader.phoneNumberInput.editText);
        // The ten digits entered here appear on the result screen with 90 in front, as
        // 905321234567.
        leader.phoneNumberInput.editText.setText("5321234567");
        HomeFlow.tap(leader.emailAddressInput.editText);
        leader.emailAddressInput.editText.setText("ayse@example.com");
        leader.userTCInput.editText.setText("10000000146");
    }

    /** Picks paying at the hotel, taps the reservation button and returns the screen that it starts. */
    private static Intent reserveAtTheHotel(HotelCheckOutActivity checkout) throws Exception {
        android.view.ViewGroup options = checkout.paymentOptionsFragment.paymentOptionsRecyclerView;
        // By default there are two payment options, the card at index 0 and paying at the hotel at
        // index 1.
        HomeFlow.waitUntil(() -> options.getChildCount() == 2);
        HomeFlow.tap(options.getChildAt(1));
        // Picking pay-at-hotel brings up the reservation button, so it is tapped only after it
        // becomes visible.
        HomeFlow.waitUntil(() -> checkout.reservationButtonHotelCheckout.getVisibility() == android.view.View.VISIBLE);

        HomeFlow.tap(checkout.findViewById(R.id.hotel_reservation_button));
        // The booking finishes asynchronously, so the started intent is polled for.
        return HomeFlow.waitFor(() -> shadowOf(checkout).getNextStartedActivity());
    }

    @Test
    public void payingAtTheHotelReservesWithNoCardOrBankPage() throws Exception {
        HotelCheckOutActivity checkout = checkout("Antalya", "Kaleiçi Butik Otel");
        fillGuests(checkout);
        Intent result = reserveAtTheHotel(checkout);

        assertEquals(HotelPaymentResultActivity.class.getName(), result.getComponent().getClassName());
        HotelPaymentResultActivity reserved = Robolectric.buildActivity(HotelPaymentResultActivity.class, result).setup().get();
        // The reservation model loads after setup, and the text fields are filled from it.
        HomeFlow.waitUntil(() -> reserved.hotelReservationModel != null);
        assertEquals("Kaleiçi Butik Otel", reserved.hotelName.getText().toString());
        // One night and two adults are the search's defaults.
        assertEquals("Nights: 1 Adults: 2", reserved.nightCount.getText() + " " + reserved.travellersDetail.getText());
        // the contact details and the lead guest entered at the checkout
        assertEquals("We sent the booking details to ayse@example.com and 905321234567.", reserved.contactText.getText().toString());
        // The lead guest's name from fillGuests comes first in the guest list, with its tag.
        assertTrue(reserved.guestsDetailTextView.getText().toString().startsWith("Ayşe Yılmaz(rezervasyon sahibi), "));
        // the total, drawn in its row below the stay, whose label opens the price detail
        HomeFlow.tap(reserved.totalPriceLabelTextView);
        // Tapping the label lays out the total, so the test checks that it is both shown and given
        // a height.
        assertTrue(reserved.totalPriceText.isShown() && reserved.totalPriceText.getHeight() > 0);
        // The expected total is the model's price run through the same formatter.
        assertEquals(CurrencyFormatter.formatCurrency(reserved.hotelReservationModel.reservation.price), reserved.totalPriceText.getText().toString());
    }

    @Test
    public void theThirdPartyPaymentRowOpensItsOwnPageNotPayingAtTheHotel() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        // A third payment option of type ThirdParty is added to the data before the checkout is
        // built, so its options list has three rows.
        com.google.gson.JsonObject bkm = new com.google.gson.JsonObject();
        bkm.addProperty("id", 4);
        bkm.addProperty("type", "ThirdParty");
        server.store.data.getAsJsonArray("hotelPaymentOptions").add(bkm);
        // The checkout is built inline instead of through the checkout helper, which waits for the
        // card input.
        HotelCheckOutActivity checkout = Robolectric.buildActivity(HotelCheckOutActivity.class, pickFirstRoom(list, detail(list, "Kaleiçi Butik Otel"))).setup().get();
        android.view.ViewGroup options = HomeFlow.waitFor(() -> checkout.paymentOptionsFragment == null ? null : checkout.paymentOptionsFragment.paymentOptionsRecyclerView);
        HomeFlow.waitUntil(() -> options.getChildCount() == 3);

        // Taps the added third row.
        HomeFlow.tap(options.getChildAt(2));
        androidx.viewpager.widget.ViewPager pages = checkout.paymentOptionsFragment.paymentOptionsViewPager;
        // The pager's current page must not be the pay-later page.
        assertEquals(false, checkout.paymentOptionsFragment.pagerAdapter.getItem(pages.getCurrentItem()) instanceof HotelPaymentPayLaterFragment);
    }

    @Test
    public void aForeignGuestWhoPicksNoNationalityStillReservesAtTheHotel() throws Exception {
        HotelCheckOutActivity checkout = checkout("Antalya", "Kaleiçi Butik Otel");
        fillGuests(checkout);
        // Ticks the lead guest's notTCCheckBox and picks no nationality, which the test name calls
        // a foreign guest.
        HomeFlow.tap(checkout.passengerInfoFragment.passengerFragments.get(0).notTCCheckBox);
        Intent result = reserveAtTheHotel(checkout);
        assertEquals(HotelPaymentResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void aMembersCardBookingPassesThreeDSecureAndIsListedAmongItsReservations() throws Exception {
        // Set before checkout, because hotelPage reads it when starting.
        member = true;
        HotelCheckOutActivity checkout = checkout("Antalya", "Kaleiçi Butik Otel");
        fillGuests(checkout);
        HotelPaymentCreditCardFragment card = checkout.paymentOptionsFragment.creditCardFragment;
        // The card number, expiry and CVC are typed straight into the edit texts.
        card.creditCardInputLayout.editText.setText("4546711234567894");
        card.expDateInputLayout.editText.setText("12/2030");
        card.cvcInputLayout.editText.setText("123");
        HomeFlow.tap(checkout.findViewById(R.id.terms_and_conditions_checkBox));
        HomeFlow.tap(checkout.purchaseButtonHotelCheckout);

        // The 3D Secure page is added to the activity's fragment manager after the purchase.
        HotelPayment3DSecureFragment bank = HomeFlow.waitFor(() -> (HotelPayment3DSecureFragment) checkout.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof HotelPayment3DSecureFragment).findFirst().orElse(null));
        HomeFlow.waitUntil(() -> bank.hotelPayment3DWebView != null && shadowOf(bank.hotelPayment3DWebView).getLastLoadedUrl() != null);
        // the card holder approves on the bank's page, which sends the web view to the success address
        java.net.HttpURLConnection approve = (java.net.HttpURLConnection) new java.net.URL(
                shadowOf(bank.hotelPayment3DWebView).getLastLoadedUrl() + "/confirm?approve=true").openConnection();
        // Redirects are not followed, so the 302 response and its Location header can be read
        // here.
        approve.setInstanceFollowRedirects(false);
        approve.setRequestMethod("POST");
        assertEquals(302, approve.getResponseCode());
        // Hands the redirect target to the web view's client as if the web view had navigated
        // there, which leads the checkout to start the result screen.
        shadowOf(bank.hotelPayment3DWebView).getWebViewClient().onPageStarted(bank.hotelPayment3DWebView, approve.getHeaderField("Location"), null);

        Intent result = HomeFlow.waitFor(() -> shadowOf(checkout).getNextStartedActivity());
        HotelPaymentResultActivity paid = Robolectric.buildActivity(HotelPaymentResultActivity.class, result).setup().get();
        HomeFlow.waitUntil(() -> paid.hotelReservationModel != null);
        assertEquals("Kaleiçi Butik Otel", paid.hotelName.getText().toString());

        // the member's reservations, asked as the hotel tickets list asks: the one in the data file and this booking
        BusResponseMapper api = paid.voucherViewModel.hotelOrderUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        // The request is made with an empty string payload; blockingFirst waits for the mapped
        // list.
        List<?> reservations = (List<?>) api.apiService.getHotelReservationsByUser(new CytavexRequestModel<>(""))
                .flatMap(BusResponseMapper::mapList).blockingFirst();
        // Two reservations: the one already in the data file plus this booking.
        assertEquals(2, reservations.size());
        // This booking is found by the booking number shown on the result screen.
        assertTrue(reservations.stream().anyMatch(r -> paid.bookingNumber.equals(((HotelReservationModel) r).reservation.bkgNumber)));
    }

    @Test
    public void filteringForFiveStarsLeavesOnlyTheFiveStarHotel() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelReservationListFragment hotels = hotels(list);

        HomeFlow.tap(list.mainFragment.quickFilterLayout);
        // The filter sheet is created when the quick filter is tapped, so the field is read after
        // that tap.
        HotelFilterBottomSheet filter = list.mainFragment.bottomSheet;
        HomeFlow.waitUntil(() -> filter.starFive != null);
        HomeFlow.tap(filter.starFive);
        // The sheet's filtered list updates as the star is picked, before the filters are applied.
        HomeFlow.waitUntil(() -> filter.filtered.size() == 1);
        HomeFlow.tap(filter.applyFilters);
        HomeFlow.waitUntil(() -> hotels.adapter.items.size() == 1);

        assertEquals("Lara Sahil Otel", hotels.searchHotel.get(0).name);
    }

    @Test
    public void aMaximumPriceNarrowsTheListToTheHotelsBelowIt() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelReservationListFragment hotels = hotels(list);

        HomeFlow.tap(list.mainFragment.quickFilterLayout);
        HotelFilterBottomSheet filter = list.mainFragment.bottomSheet;
        // Waits until both hotels are in the sheet's filtered list, so the drop to one comes from
        // the price.
        HomeFlow.waitUntil(() -> filter.highestPriceEdittext != null && filter.filtered != null && filter.filtered.size() == 2);
        HomeFlow.tap(filter.highestPriceEdittext);
        // the cheapest hotel's price as the maximum
        filter.highestPriceEdittext.setText(String.valueOf(hotels.searchHotel.get(0).offers.get(0).price.amount.intValue()));
        // Losing focus is the step after which the test waits for the filtered list to shrink.
        filter.highestPriceEdittext.clearFocus();
        HomeFlow.waitUntil(() -> filter.filtered.size() == 1);
        HomeFlow.tap(filter.applyFilters);
        HomeFlow.waitUntil(() -> hotels.adapter.items.size() == 1);

        assertEquals("Kaleiçi Butik Otel", hotels.searchHotel.get(0).name);
    }

    @Test
    public void aHotelWithNoRoomForTheGuestsIsListedAfterThoseWithRooms() throws Exception {
        // a third adult
        HotelReservationDetailActivity list = search("Antalya", 1);
        // A third adult changes which hotels have a room.
        HotelReservationListFragment hotels = hotels(list);

        // only the family room takes three guests
        assertEquals("Lara Sahil Otel", hotels.searchHotel.get(0).name);
        // The hotel with no room for three comes after the one that has a room.
        assertEquals("Kaleiçi Butik Otel", hotels.searchHotel.get(1).name);
        // only the hotel with no room says so
        assertEquals(android.view.View.GONE, HomeFlow.waitFor(() -> (HotelListDetailViewHolder) hotels.recyclerView.findViewHolderForAdapterPosition(0)).labelDisableHotel.getVisibility());
        // The second row may be off screen, so it is scrolled into view before its holder is read.
        hotels.recyclerView.scrollToPosition(1);
        HomeFlow.waitUntil(() -> hotels.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals(android.view.View.VISIBLE, ((HotelListDetailViewHolder) hotels.recyclerView.findViewHolderForAdapterPosition(1)).labelDisableHotel.getVisibility());
    }

    @Test
    public void aSearchedHotelWithNoRoomIsMovedToTheTopAndTheOthersStay() throws Exception {
        // a third adult leaves Kaleiçi with no room; its list is built again as for a search that named it
        HotelReservationDetailActivity list = search("Antalya", 1);
        HotelReservationListFragment shown = hotels(list);
        // Pointing the selected location at the unavailable hotel's id makes the list look like a
        // search that named that hotel.
        list.session.selectedHotelLocation.externalId = shown.searchResponse.unavailableSearchHotel.get(0).id;
        // A fresh list fragment is wired by hand with the same response and hotels, so it orders
        // them as it is built.
        HotelReservationListFragment named = new HotelReservationListFragment();
        named.mainFragment = list.mainFragment;
        named.searchResponse = shown.searchResponse;
        named.searchHotel.addAll(shown.searchResponse.searchHotel);
        // commitNow attaches it at once, so its ordering is done before the asserts.
        list.getSupportFragmentManager().beginTransaction().add(R.id.hotel_reservation_container, named).commitNow();

        // Both hotels are still listed, with the named one moved to the top.
        assertEquals(2, named.searchHotel.size());
        assertEquals("Kaleiçi Butik Otel", named.searchHotel.get(0).name);
        assertEquals("Lara Sahil Otel", named.searchHotel.get(1).name);
    }

    @Test
    public void aHotelWithNoOffersIsListedWithNoDiscount() throws Exception {
        HotelReservationListFragment hotels = hotels(search("Antalya"));
        HotelListDetailViewHolder row = HomeFlow.waitFor(() -> (HotelListDetailViewHolder) hotels.recyclerView.findViewHolderForAdapterPosition(0));
        // offers is set to null after the row was first bound, and the same holder is bound again
        // with it.
        hotels.searchHotel.get(0).offers = null;

        row.bind(hotels.searchHotel.get(0));
        assertEquals(android.view.View.GONE, row.discountLayout.getVisibility());
    }

    @Test
    public void aHotelWithAnEmptyOffersListIsListedWithNoOfferBadges() throws Exception {
        HotelReservationListFragment hotels = hotels(search("Antalya"));
        HotelListDetailViewHolder row = HomeFlow.waitFor(() -> (HotelListDetailViewHolder) hotels.recyclerView.findViewHolderForAdapterPosition(0));
        // An empty list is the case distinct from the null one in the test above.
        hotels.searchHotel.get(0).offers = new ArrayList<>();

        row.bind(hotels.searchHotel.get(0));
        assertEquals(android.view.View.GONE, row.hotelRefundableBadge.getVisibility());
        assertEquals(android.view.View.GONE, row.discountLayout.getVisibility());
    }

    @Test
    public void aRowReusedAfterAHotelWithAStayRestrictionShowsTheNextHotelsPrice() throws Exception {
        HotelReservationListFragment hotels = hotels(search("Antalya"));
        HotelListDetailViewHolder row = HomeFlow.waitFor(() -> (HotelListDetailViewHolder) hotels.recyclerView.findViewHolderForAdapterPosition(0));
        com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap minimumStay = new com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap();
        // The handicap of type 3 with value "7" is the one the test names a minimum stay.
        minimumStay.type = 3;
        minimumStay.value = "7";
        hotels.searchHotel.get(0).offers.get(0).handicaps = Collections.singletonList(minimumStay);
        row.bind(hotels.searchHotel.get(0));
        // The hotel with the restriction hides its price.
        assertEquals(android.view.View.GONE, row.priceContainer.getVisibility());

        // The same holder is rebound with the second hotel, which must show its price and hide the
        // restriction title.
        row.bind(hotels.searchHotel.get(1));
        assertEquals(android.view.View.VISIBLE, row.priceContainer.getVisibility());
        assertEquals(android.view.View.GONE, row.restRictionTitleText.getVisibility());
    }

    @Test
    public void aRowReusedForAOneNightHotelWithNoFacilitiesHidesThePreviousHotelsFacilityAndNightlyPrice() throws Exception {
        HotelReservationListFragment hotels = hotels(search("Antalya"));
        HotelListDetailViewHolder row = HomeFlow.waitFor(() -> (HotelListDetailViewHolder) hotels.recyclerView.findViewHolderForAdapterPosition(0));
        // Two nights on the first offer make the nightly price show on the first binding.
        hotels.searchHotel.get(0).offers.get(0).night = 2;
        row.bind(hotels.searchHotel.get(0));
        assertEquals(android.view.View.VISIBLE, row.firstFacilitiesLayout.getVisibility());
        assertEquals(android.view.View.VISIBLE, row.perNightPrice.getVisibility());

        // the search's default stay is one night
        hotels.searchHotel.get(1).facilityIds = new ArrayList<>();
        // The second hotel has no facilities and keeps the one-night stay, so both views must be
        // hidden again.
        row.bind(hotels.searchHotel.get(1));
        assertEquals(android.view.View.GONE, row.firstFacilitiesLayout.getVisibility());
        assertEquals(android.view.View.GONE, row.perNightPrice.getVisibility());
    }

    @Test
    public void theMapShowsEachHotelAtItsPlaceWithItsNightlyPrice() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelReservationListFragment hotels = hotels(list);

        // The map button switches the list to the map fragment.
        HomeFlow.tap(list.mainFragment.getView().findViewById(R.id.quick_filter_hotel_map_button));
        HotelReservationListMapFragment map = list.mainFragment.mapFragment;
        // The map is ready and its view visible once the markers are placed.
        HomeFlow.waitUntil(() -> map.mMap != null && map.mapView.getVisibility() == android.view.View.VISIBLE);

        List<String> pins = new ArrayList<>();
        for (Marker marker : map.mMap.getMarkers()) {
            // Each pin is recorded as its latitude and title, and sorting makes the check
            // independent of marker order.
            pins.add(marker.getPosition().latitude + " " + marker.getTitle());
        }
        // each pin stands at its hotel, labelled with the price of a night
        Collections.sort(pins);
        // Sorted as strings, "36.85" comes before "36.884"; the titles are each hotel's nightly
        // price.
        assertEquals(Arrays.asList("36.85 TL 3,200", "36.884 TL 1,800"), pins);
    }

    @Test
    public void theDetailsMapButtonOpensTheMapSheetWithTheHotelsCard() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelDetailFragment detail = detail(list, "Lara Sahil Otel");
        HomeFlow.tap(detail.requireView().findViewById(R.id.txt_show_on_map_button));

        // The map sheet is added to the activity's fragment manager.
        HotelReservationMapBottomSheetFragment sheet = HomeFlow.waitFor(() -> (HotelReservationMapBottomSheetFragment) list.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof HotelReservationMapBottomSheetFragment).findFirst().orElse(null));
        HomeFlow.waitUntil(() -> sheet.mMap != null);
        // The sheet shows its toolbar and the hotel's card with its name.
        assertEquals(android.view.View.VISIBLE, sheet.toolbarContainer.getVisibility());
        assertEquals("Lara Sahil Otel", sheet.hotelNameText.getText().toString());
        // the card's select-room button closes the sheet on the hotel's rooms
        HomeFlow.tap(sheet.selectedRoom);
        // The sheet is no longer added once its select-room button closes it.
        HomeFlow.waitUntil(() -> !sheet.isAdded());
    }

    @Test
    public void tappingAPhotoOfTheDetailOpensTheGalleryWithTheHotelsPhotos() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelDetailFragment detail = detail(list, "Lara Sahil Otel");
        HomeFlow.waitUntil(() -> detail.sliderAdapter != null);

        // the second thumbnail brings its photo up in the slider, and the photo is tapped
        detail.rvThumbnails.scrollToPosition(1);
        // Tapping thumbnail 1 brings that photo up in the slider.
        HomeFlow.tap(HomeFlow.waitFor(() -> detail.rvThumbnails.findViewHolderForAdapterPosition(1)).itemView
                .findViewById(R.id.iv_item_horizontal_image_view));
        // The slider's own pager holds the drawn photo pages.
        android.view.ViewGroup slider = detail.imageViewPager.getSliderPager();
        HomeFlow.tap(HomeFlow.<android.view.View>waitFor(() -> {
            for (int i = 0; i < slider.getChildCount(); i++) {
                // The page in view is the laid-out one whose left edge equals the pager's scroll
                // offset.
                if (slider.getChildAt(i).getWidth() > 0 && slider.getChildAt(i).getLeft() == slider.getScrollX()) {
                    return slider.getChildAt(i).findViewById(R.id.image_slider);
                }
            }
            return null;
        }));
        // Tapping the slider photo starts the gallery activity.
        Intent opened = shadowOf(list).getNextStartedActivity();
        HotelDetailedImagesListActivity gallery = Robolectric.buildActivity(HotelDetailedImagesListActivity.class, opened).setup().get();
        HotelDetailedImagesFragment photos = HomeFlow.waitFor(() -> (HotelDetailedImagesFragment) gallery.getSupportFragmentManager()
                .findFragmentById(R.id.hotel_detailed_images_container));

        // The hotel has two photos in the gallery list.
        assertEquals(2, photos.recyclerViewDetailedImages.getAdapter().getItemCount());
        assertTrue(photos.mediaFiles.get(1).urlFull.endsWith("img/hotel/501-havuz.jpg"));
        // The gallery opens at position 1, the photo that was tapped.
        assertEquals(1, photos.selectedPosition);
    }
}
