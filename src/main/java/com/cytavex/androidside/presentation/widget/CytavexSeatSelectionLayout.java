/*
 * Renders a bus seat map inside an expandable panel, tracks the seats the user has picked, shows
 * their total price and warnings, and hands the choice to listeners. setGaldaVik must run before
 * setSeatSelectionLayoutViewModel, because that method reads galdaVik while it pads and sorts the
 * cell list into five-cell rows, wraps each row in a SeatItem for SeatAdapter, restores earlier
 * picks into selectedCells and refreshes every label. When SeatAdapter reports a seat as
 * unselected, the click callback forwards it to the external SeatClickListener. It then updates
 * selectedCells, price, single-seat counts and the warnings, and posts the remaining selection
 * through sendSelectedSeats. The confirm button either turns selectedCells into Passenger objects
 * or, when no seats are available, asks a listener for an alert. selectedCells is the same list
 * object as SelectedSeatsAdapter.items, so it is only changed in place and each change is followed
 * by notifyDataSetChanged.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;
import com.cytavex.androidside.domain.entity.GaldaVikDetailsPricing;
import com.cytavex.androidside.domain.entity.DWRPassenger;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.SunDirection;
import com.cytavex.androidside.domain.model.DWRSelectSeatRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;

import api.response.mappers.SessionResponseMapper;
import app.ui.adapter.SelectedSeatsAdapter;
import app.common.AlertType;
import app.common.ErrorOrigin;
import seatselection.adapter.SeatAdapter;
import seatselection.constants.SeatSelectionConstants;
import seatselection.model.SeatItem;
import seatselection.model.SeatSelectionState;
import app.shared.response.error.ResponseErrors;
import app.viewmodel.localization.LocalizationViewModel;
import app.mobile.core.ui.widget.SeatScrollListener;
import app.mobile.core.ui.widget.SeatTouchListener;
import app.util.CurrencyFormatter;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CytavexSeatSelectionLayout extends ExpandableLayout {

    /**
     * Journey being shown, set through setGaldaVik. Its availableSeats, busType, currency, journey
     * departure and id are read without null checks by the view-model setter, the confirm button
     * and sendSelectedSeats.
     */
    public GaldaVik galdaVik;

    /**
     * State passed to setSeatSelectionLayoutViewModel. Its layout cells are padded and sorted in
     * place there, and its pricings back every price lookup in this class.
     */
    public SeatSelectionState viewModel;
    public SeatAdapter seatAdapter;
    public SelectedSeatsAdapter selectedSeatsAdapter;
    /**
     * Filled during construction by casting the context, so this layout can only be created inside
     * a CytavexActivity; any other context throws ClassCastException before the constructor body
     * runs.
     */
    public CytavexActivity activity = (CytavexActivity) getContext();

    public CytavexImageView sunImageView;
    public CytavexImageView animationLeftImageView;
    public CytavexImageView animationRightImageView;
    public CytavexImageView femaleImageView;
    public CytavexImageView maleImageView;
    public LinearLayout seatInfo1Layout;
    public LinearLayout seatInfo2Layout;
    public LinearLayout seatInfo3Layout;
    public LinearLayout swipeImageContainer;
    public LinearLayout journeyAdjustLayout;
    public CytavexButton confirmButton;
    public CytavexTextView sunTextView;
    public CytavexTextView seatWarningTextView;
    public CytavexTextView adjustWarningTextView;
    public CytavexTextView femaleTextView;
    public CytavexTextView maleTextView;
    public CytavexTextView fractionPriceTextView;
    public CytavexTextView currencyTextView;
    public CytavexTextView currencyForEngTextView;
    public FrameLayout loadingLayout;
    public ConstraintLayout mainLayout;
    public ConstraintLayout selectionInfoLayout;
    public CytavexTextView selectionInfoTotalPriceTextView;
    public CytavexRecyclerView seatRecyclerView;
    public CytavexTextView emptyInfoTextView;
    public CytavexTextView selectedSeatsLabelTextView;
    public CytavexTextView totalPriceLabelTextView;
    public CytavexTextView familyErrorTextView;
    public CytavexTextView childrenWarningTextView;
    public CytavexTextView maxSelectionErrorTextView;

    /**
     * First and second pieces of the formatted total, written by updatePriceDisplay into the main
     * and fraction price views.
     */
    public String priceFirstChar;
    public String priceRemainder;

    /**
     * One SeatItem per five-cell row. The same list is handed to seatAdapter.items and is replaced
     * as a whole on every state update.
     */
    public List<SeatItem> seatRows;
    /**
     * Cells currently picked, in row order after a state update. It shares its instance with
     * selectedSeatsAdapter.items, so it must be cleared, added to or removed from, never
     * reassigned.
     */
    public List<GaldaVikDetailsCell> selectedCells;

    /**
     * Counts of column-1 cells that are taken or available, recomputed by countSingleSeats. Both
     * stay 0 unless the bus type is the single-seat type. The pair drives the single-seat warning,
     * which needs more than four taken and at least one available.
     */
    public int takenSingleSeatCount;
    public int availableSingleSeatCount;

    public CytavexSeatSelectionLayout.CreateBusAlertListener createBusAlertListener;
    public SeatClickListener seatClickListener;
    public SeatListTouchListener seatListTouchListener;
    public ClickedSeatDraggingListener clickedSeatDraggingListener;
    /**
     * Last cell reported by SeatAdapter's click callback, exposed through getClickedCell;
     * clickedPosition holds the adapter position that came with it.
     */
    public GaldaVikDetailsCell clickedCell;
    public CytavexSeatSelectionLayout.SeatSelectionConfirmListener seatSelectionConfirmListener;
    public CytavexRecyclerView selectionInfoRecyclerView;
    public CytavexTextView selectionWarningTextView;

    /**
     * Passengers from an earlier pick, matched to cells by seat number in setSeatSelectedIfNeed to
     * mark those cells again. Null means there is nothing to restore.
     */
    public List<Passenger> selectedBusPassengers;
    public int clickedPosition;

    /**
     * Receives every seat click before this layout does its own deselection work. The adapter
     * callback calls it without a null check, so it must be set before the first click.
     */
    public interface SeatClickListener {
        void onSeatClicked(GaldaVikDetailsCell cell, boolean selected, CytavexTextView seatView);
    }

    /**
     * Called on every touch of mainLayout, without a null check, so it must be set before the
     * panel is touched.
     */
    public interface SeatListTouchListener {
        void onSeatListTouched();
    }

    public interface ClickedSeatDraggingListener {
        void onSeatDragged(int seatPosition);
    }

    /**
     * Receives one Passenger per selected cell when confirm is pressed on a journey that still has
     * available seats.
     */
    public interface SeatSelectionConfirmListener {
        void onConfirm(List<Passenger> passengers);
    }

    /**
     * Called when confirm is pressed and galdaVik.availableSeats is 0; in that case the button
     * carries the alarm label set by setSeatSelectionLayoutViewModel.
     */
    public interface CreateBusAlertListener {
        void onCreateBusAlert();
    }

    /**
     * Delegates with no attributes, so the panel takes ExpandableLayout's defaults.
     */
    public CytavexSeatSelectionLayout(Context context) {
        this(context, null);
    }

    /**
     * Inflates the seat layout into this view, binds its children, sets translated texts and wires
     * the adapters and listeners. No seat data is shown until setGaldaVik and
     * setSeatSelectionLayoutViewModel are called.
     */
    public CytavexSeatSelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(getContext(), R.layout.layout_seat_selection, this);

        sunImageView = (CytavexImageView) view.findViewById(R.id.select_seat_sun_imageView);
        sunTextView = (CytavexTextView) view.findViewById(R.id.select_seat_sun_textView);
        seatRecyclerView = (CytavexRecyclerView) view.findViewById(R.id.select_seat_recyclerView);
        loadingLayout = (FrameLayout) view.findViewById(R.id.select_seat_loading_layout);
        mainLayout = (ConstraintLayout) view.findViewById(R.id.select_seat_main_layout);
        selectionInfoLayout = (ConstraintLayout) view.findViewById(R.id.select_seat_selection_info_constraintLayout);
        selectionInfoRecyclerView = (CytavexRecyclerView) view.findViewById(R.id.select_seat_selection_info_recyclerView);
        selectionInfoTotalPriceTextView = (CytavexTextView) view.findViewById(R.id.select_seat_selection_info_total_price_textView);
        selectionWarningTextView = (CytavexTextView) view.findViewById(R.id.select_seat_selection_warning_textView);
        confirmButton = (CytavexButton) view.findViewById(R.id.select_seat_confirm_button);
        seatWarningTextView = (CytavexTextView) view.findViewById(R.id.select_seat_seat_warning_textView);
        animationLeftImageView = (CytavexImageView) view.findViewById(R.id.select_seat_animation_left_imageView);
        animationRightImageView = (CytavexImageView) view.findViewById(R.id.select_seat_animation_right_imageView);
        childrenWarningTextView = (CytavexTextView) view.findViewById(R.id.select_seat_2_text_for_children);
        seatInfo1Layout = (LinearLayout) view.findViewById(R.id.seat_selection_info1);
        seatInfo2Layout = (LinearLayout) view.findViewById(R.id.seat_selection_info2);
        seatInfo3Layout = (LinearLayout) view.findViewById(R.id.seat_selection_info3);
        swipeImageContainer = (LinearLayout) view.findViewById(R.id.swipe_image_container);
        journeyAdjustLayout = (LinearLayout) view.findViewById(R.id.journey_adjust_view_layout);

        CytavexImageView adjustJourneyImageView = (CytavexImageView) view.findViewById(R.id.adjust_journey_imageView);

        adjustWarningTextView = (CytavexTextView) view.findViewById(R.id.adjust_warning_textView);
        femaleImageView = view.findViewById(R.id.select_seat_info_female_imageView);
        femaleTextView = view.findViewById(R.id.select_seat_info_female_textView);
        maleTextView = view.findViewById(R.id.select_seat_info_male_textView);
        maleImageView = view.findViewById(R.id.select_seat_info_male_imageView);
        fractionPriceTextView = view.findViewById(R.id.select_seat_selection_info_fraction_price_textView);
        currencyTextView = view.findViewById(R.id.seat_selection_info_currency_textView);
        currencyForEngTextView = view.findViewById(R.id.seat_selection_info_currency_for_eng_textView);
        emptyInfoTextView = view.findViewById(R.id.select_seat_info_empty_textView);
        selectedSeatsLabelTextView = view.findViewById(R.id.select_seat_selection_info_textView);
        totalPriceLabelTextView = view.findViewById(R.id.select_seat_selection_info_total_price_label_textView);
        familyErrorTextView = view.findViewById(R.id.family_error_message_label_textview);

        maxSelectionErrorTextView = view.findViewById(R.id.max_selection_error_message_label_textview);

        emptyInfoTextView.setText(TextFormatter.translate("seat_selection_seat_info_empty"));
        seatWarningTextView.setText(TextFormatter.translate("seat_selection_default_seat_warning_message"));
        selectedSeatsLabelTextView.setText(TextFormatter.translate("seat_selection_selected_seats_label"));
        totalPriceLabelTextView.setText(TextFormatter.translate("seat_selection_selected_seats_total_price_label"));
        selectionWarningTextView.setText(TextFormatter.translate("seat_selection_select_warning_label"));
        confirmButton.setText(TextFormatter.translate("seat_selection_approve_and_continue_button_label"));
        familyErrorTextView.setText((TextFormatter.translate("layer_seat_selection_family_error_message")));
        childrenWarningTextView.setText((TextFormatter.translate("layer_seat_selection_for_kids_error_message")));
        maxSelectionErrorTextView.setText((TextFormatter.translate("layer_seat_max_selection_error_message")));



        // The adapter callback records the clicked cell and position and forwards them first. Only
        // a deselection (selected false) is handled further here: the cell leaves selectedCells,
        // the summary and warnings are refreshed, the cell is redrawn without its selection type,
        // and the remaining selection is sent to the server.
        seatAdapter = new SeatAdapter(getContext());
        seatAdapter.seatClickListener = (cell, selected, seatView, position) -> {
            clickedCell = cell;
            clickedPosition = position;
            seatClickListener.onSeatClicked(cell, selected, seatView);
            if (!selected) {
                // Removes the first element of selectedCells equal to the clicked cell.
                selectedCells.remove(clickedCell);
                selectedSeatsAdapter.notifyDataSetChanged(); // Notify adapter of data change
                // Once the last seat is dropped, the summary panel is swapped for the prompt and
                // confirm is disabled; while seats remain, the button state is left as it was.
                if (selectedCells.size() < 1) {
                    selectionInfoLayout.setVisibility(View.GONE);
                    selectionWarningTextView.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(false);
                }
                updateChildrenWarning();
                // selectionType is cleared after updateChildrenWarning has run, and only the item
                // at clickedPosition is rebound, so the other rows keep their bound views.
                clickedCell.selectionType = null;
                seatAdapter.notifyItemChanged(clickedPosition);
                updatePriceDisplay(getTotalPricesOfSelectedSeats());
                // Counts from the view model's own cell list. When padding ran in
                // setSeatSelectionLayoutViewModel, that list holds the filler cells but not the
                // driver row added to the reordered copy.
                countSingleSeats(viewModel.galdaVikDetails.layout.cells);
                sendSelectedSeats();
            }
        };
        seatRecyclerView.setAdapter(seatAdapter);
        seatRecyclerView.addOnScrollListener(new SeatScrollListener(CytavexSeatSelectionLayout.this));
        // Turns off change animations so notifyItemChanged rebinds a row without the default
        // cross-fade.
        if (seatRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) seatRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Initial touch handling; setSeatSelectionLayoutViewModel replaces it with a listener that
        // also drives the swipe-hint animations.
        seatRecyclerView.setOnTouchListener(new SeatTouchListener(CytavexSeatSelectionLayout.this));

        // Returning false leaves the touch unconsumed, so the seat list and its children still
        // receive it.
        mainLayout.setOnTouchListener((v, event) -> {
            seatListTouchListener.onSeatListTouched();
            return false;
        });

        selectedCells = new ArrayList<>();
        selectedSeatsAdapter = new SelectedSeatsAdapter(getContext());
        // Hands the adapter the very list this class mutates, which is why every later change to
        // selectedCells only needs a notify call.
        selectedSeatsAdapter.items = selectedCells; // Initialize the list
        selectedSeatsAdapter.notifyDataSetChanged();
        selectionInfoRecyclerView.setAdapter(selectedSeatsAdapter); // Set adapter for selected cells RecyclerView

        seatRows = new ArrayList<>();

        // With no available seats the button serves as the alarm trigger; otherwise it turns the
        // picks into passengers and logs the two funnel events after the listener returns.
        confirmButton.setOnClickListener(v -> {
            if (galdaVik.availableSeats == 0) {
                if (createBusAlertListener != null) {
                    createBusAlertListener.onCreateBusAlert();
                }
            } else {
                List<Passenger> passengers = new ArrayList<>();
                for (GaldaVikDetailsCell selectedCell : selectedCells) {
                    // Treats cell.pricing as a one-based index into pricings: a cell with pricing
                    // 2 reads pricings.get(1).
                    double pricing = viewModel.galdaVikDetails.layout.pricings.get(selectedCell.pricing - 1).prices.adult;
                    // A picked cell with no selection type is set to the prepared male type here,
                    // so its Passenger is built with the gender flag true; the cell itself keeps
                    // this value afterwards.
                    if (TextUtils.isEmpty(selectedCell.selectionType)) {
                        selectedCell.selectionType = SeatSelectionConstants.SEAT_TYPE_PREPARED_M;
                    }
                    // The gender flag is true exactly when selectionType equals the prepared male
                    // type, and every passenger is typed "Adult" at the adult price.
                    passengers.add(new Passenger(selectedCell.seat, selectedCell.selectionType.equals(SeatSelectionConstants.SEAT_TYPE_PREPARED_M), pricing, "Adult"));
                }
                seatSelectionConfirmListener.onConfirm(passengers);
                ((CytavexActivity) getContext()).trackEventWithValue("Funnel", "proceedToPurchase");
                ((CytavexActivity) getContext()).trackEvent("funnel_proceedToPurchase");
            }
        });
    }

    /**
     * Shows the seat content and hides the loading layout while the panel closes.
     */
    @Override
    public void collapse(boolean animated) {
        setExpanded(false, animated);
        loadingLayout.setVisibility(GONE);
        mainLayout.setVisibility(VISIBLE);
    }

    @Override
    public void expand(boolean animated) {
        setExpanded(true, animated);
        mainLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // Departure hour as an index into the sun directions, shifted by a day when
    // the departure is not on the searched day and rounded up past the half hour.
    private int getRolledHour() {
        String departureDate = viewModel.selectedGaldaVikDeparture;
        Calendar calendar = viewModel.lastSearchedGaldaVikDate;
        Date date = DateHelper.parseDate(departureDate, "yyyy-MM-dd'T'HH:mm:ss");
        Calendar departureCalendar = Calendar.getInstance();
        departureCalendar.setTime(date);

        int hour = departureCalendar.get(Calendar.HOUR_OF_DAY);

        if (departureCalendar.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
            hour += 24;
        }

        // Example: a departure at 23:45 on the day after the searched date gives 23 + 24 = 47,
        // then 48 because 45 is past the half hour. A departure at 10:30 on the searched date
        // stays 10, since 30 is not greater than 30.
        if (departureCalendar.get(Calendar.MINUTE) > 30) {
            hour++;
        }

        return hour;
    }

    public void setSeatClickListener(SeatClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    public void setSeatListTouchListener(SeatListTouchListener seatListTouchListener) {
        this.seatListTouchListener = seatListTouchListener;
    }

    public void setClickedSeatDraggingListener(ClickedSeatDraggingListener clickedSeatDraggingListener) {
        this.clickedSeatDraggingListener = clickedSeatDraggingListener;
    }

    /**
     * For each earlier passenger, marks the cell with the same seat number in this row. A plainly
     * available cell takes the prepared type of the passenger's gender. A gender-restricted cell
     * is marked only when the passenger's gender matches it; any other cell is left as it is.
     */
    private void setSeatSelectedIfNeed(List<GaldaVikDetailsCell> cells) {
        if (selectedBusPassengers != null) {
            for (Passenger passenger : selectedBusPassengers) {
                for (GaldaVikDetailsCell cell : cells) {
                    if (passenger.seat == cell.seat) {
                        if (cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE)) {
                            cell.selectionType = passenger.gender ? SeatSelectionConstants.SEAT_TYPE_PREPARED_M : SeatSelectionConstants.SEAT_TYPE_PREPARED_F;
                        } else if (passenger.gender && cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_M)) {
                            cell.selectionType = SeatSelectionConstants.SEAT_TYPE_PREPARED_M;
                        } else if (!passenger.gender && cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_F)) {
                            cell.selectionType = SeatSelectionConstants.SEAT_TYPE_PREPARED_F;
                        }
                    }
                }
            }
        }
    }

    /**
     * Orders cells by ascending seat number; Integer.compare avoids the overflow a plain
     * subtraction could hit.
     */
    public static int compareBySeat(GaldaVikDetailsCell a, GaldaVikDetailsCell b) {
        return Integer.compare(a.seat, b.seat);
    }

    /**
     * Resets both counters, then counts only when the bus type is the single-seat type. It walks
     * the list in blocks of five and looks only at cells in column 1. Taken variants add to one
     * counter and available variants to the other; driver, door and filler cells add to neither.
     * The list must hold a multiple of five cells, since a shorter last block makes subList throw.
     */
    public void countSingleSeats(List<GaldaVikDetailsCell> cells) {
        takenSingleSeatCount = 0;
        availableSingleSeatCount = 0;

        if (galdaVik.busType.equals(SeatSelectionConstants.BUS_TYPE_SINGLE_SEAT)) {
            for (int i = 0; i < cells.size(); i += 5) {
                List<GaldaVikDetailsCell> rowOfCells = cells.subList(i, i + 5);
                for (GaldaVikDetailsCell cell : rowOfCells) {
                    if (cell.col == 1) {
                        boolean isTaken = (cell.type.equals(SeatSelectionConstants.SEAT_TYPE_TAKEN_F) ||
                                cell.type.equals(SeatSelectionConstants.SEAT_TYPE_TAKEN_M) ||
                                cell.type.equals(SeatSelectionConstants.SEAT_TYPE_TAKEN));
                        boolean isAvailable = (cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_F) ||
                                cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_M) ||
                                cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE));

                        if (isTaken) {
                            takenSingleSeatCount++;
                        } else if (isAvailable) {
                            availableSingleSeatCount++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Main data entry point: turns the raw cell list into five-cell rows for SeatAdapter, restores
     * earlier picks, and refreshes every warning, label and button state. galdaVik must already be
     * set.
     */
    public void setSeatSelectionLayoutViewModel(SeatSelectionState state) {
        loadingLayout.setVisibility(GONE);
        mainLayout.setVisibility(VISIBLE);

        viewModel = state;
        List<GaldaVikDetailsCell> cells = viewModel.galdaVikDetails.layout.cells;
        List<SeatItem> items = new ArrayList<>();

        // Fill incomplete first-floor rows up to five cells and restore the grid order
        if ((cells.size() % 5) != 0) {
            int maxRow = 0;
            // maxRow is the highest row number on floor 1, or stays 0 when no cell is on floor 1,
            // in which case no filler is added.
            List<GaldaVikDetailsCell> column = Stream.of(cells).filter(cell -> cell.floor == 1).collect(Collectors.toList());
            if (!column.isEmpty()) {
                maxRow = Stream.of(column).mapToInt(cell -> cell.row).max().getAsInt();
            }

            // On floor 1, row 1, every cell other than the driver and door with a column below 4
            // moves two columns right: 1 becomes 3, 2 becomes 4 and 3 becomes 5.
            for (GaldaVikDetailsCell cell : cells) {
                if (!cell.type.equals(SeatSelectionConstants.SEAT_TYPE_DRIVER) && !cell.type.equals(SeatSelectionConstants.SEAT_TYPE_DOOR) && cell.floor == 1 && cell.row == 1) {
                    if (cell.col < 4) {
                        cell.col += 2;
                    }
                }
            }


            // For each floor-1 row from 1 to maxRow, counts cells with a column below 6. If there
            // are some, it adds (5 - count) filler cells with seat 0 and type NONE, at columns 5,
            // 4 and so on downward. Example: a row holding three cells gets fillers at columns 5
            // and 4. An empty row, or one already holding five or more, gets none.
            for (int i = 1; i <= maxRow; i++) {
                int seatIndex = i;
                boolean[] findRow = {false};
                int missingColumn = (int) Stream.of(cells)
                        .filter(cell -> cell.floor == 1 && cell.row == seatIndex && cell.col < 6)
                        .count();
                findRow[0] = missingColumn != 0;

                if (findRow[0]) {
                    for (int j = 1; j <= ((long) 5 - (long) missingColumn); j++) {
                        GaldaVikDetailsCell driverSeat = new GaldaVikDetailsCell();
                        driverSeat.floor = 1;
                        driverSeat.col = (5 + 1) - j;
                        driverSeat.available = false;
                        driverSeat.row = i;
                        driverSeat.type = SeatSelectionConstants.SEAT_TYPE_NONE;
                        driverSeat.seat = 0;
                        cells.add(driverSeat);
                    }
                }
            }

            // First sort, by row, then column, then floor, done in place on the list the view
            // model holds.
            Collections.sort(cells, (first, second) -> {
                int rowComp = Integer.compare(first.row, second.row);
                if (rowComp != 0) {
                    return rowComp;
                } else {
                    int colComp = Integer.compare(first.col, second.col);
                    if (colComp != 0) {
                        return colComp;
                    } else {
                        return Integer.compare(first.floor, second.floor);
                    }
                }
            });

            // Floor, then row, then column decides the final order: all floor-1 rows come before
            // floor-2 rows, and each row runs left to right.
            Comparator<GaldaVikDetailsCell> comparator = Comparator.comparing((GaldaVikDetailsCell cell) -> cell.floor)
                    .thenComparing(Comparator.comparing(cell -> cell.row))
                    .thenComparing(Comparator.comparing(cell -> cell.col));

            // From here cells is a new list. The driver row added below and the SeatItems built
            // later are not in the view model's list, although the padding and the first sort are.
            cells = Stream.of(cells).sorted(comparator).collect(Collectors.toList());
        }

        // Prepend a driver row when the layout does not start with one
        if (!cells.get(0).type.equals(SeatSelectionConstants.SEAT_TYPE_DRIVER)) {
            // Five cells on the first cell's floor, all in row 1 with seat 0: column 1 is the
            // driver and columns 2 to 5 are type NONE. cells must not be empty, or get(0) throws.
            int floor = cells.get(0).floor;
            List<GaldaVikDetailsCell> driverRow = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                GaldaVikDetailsCell driverSeat = new GaldaVikDetailsCell();
                driverSeat.floor = floor;
                driverSeat.col = i;
                driverSeat.available = false;
                driverSeat.row = 1;
                driverSeat.type = SeatSelectionConstants.SEAT_TYPE_NONE;
                driverSeat.seat = 0;

                if (i == 1) {
                    driverSeat.type = SeatSelectionConstants.SEAT_TYPE_DRIVER;
                }
                driverRow.add(driverSeat);
            }
            cells.addAll(0, driverRow);
        }

        // Each block of five cells becomes one SeatItem, and earlier passenger picks are applied
        // to the block first. previousCell is the last cell of the row before and nextCell the
        // first cell of the row after, or null at either end.
        for (int i = 0; i < cells.size(); i += 5) {
            setSeatSelectedIfNeed(cells.subList(i, i + 5));

            GaldaVikDetailsCell previousCell = i == 0 ? null : cells.get(i - 1);
            GaldaVikDetailsCell nextCell = i == cells.size() - 5 ? null : cells.get(i + 5);

            List<GaldaVikDetailsCell> rowCells = cells.subList(i, i + 5);
            int totalCells = cells.size();

            int rowSize = rowCells.size();
            int rowEndIndex = i + rowSize;

            // A row holding the driver is FRONT. The last row, or a row followed by a higher
            // floor, is BACK. A row that follows a lower floor is UPSTAIRS_FRONT, and the rest are
            // DEFAULT. Example: floor 1 rows 1 (driver), 2 and 3, then floor 2 rows 1 and 2, give
            // FRONT, DEFAULT, BACK, UPSTAIRS_FRONT, BACK.
            int seatViewType = containsDriverSeat(rowCells)
                    ? SeatSelectionConstants.SEAT_VIEW_TYPE_FRONT
                    : (totalCells == rowEndIndex ||
                    (rowCells.get(rowSize - 1) != null && nextCell != null && rowCells.get(rowSize - 1).floor < nextCell.floor))
                    ? SeatSelectionConstants.SEAT_VIEW_TYPE_BACK
                    : (previousCell != null && rowCells.get(0) != null && previousCell.floor < rowCells.get(0).floor)
                    ? SeatSelectionConstants.SEAT_VIEW_TYPE_UPSTAIRS_FRONT
                    : SeatSelectionConstants.SEAT_VIEW_TYPE_DEFAULT;

            // The SeatItem holds a subList view backed by cells, so changes made to a row's cells
            // appear in cells as well.
            items.add(new SeatItem(seatViewType, cells.subList(i, i + 5)));
        }

        seatRows = items;
        swipeImageContainer.setVisibility(VISIBLE);

        // Scrolls to the top before swapping in the new rows, so a freshly loaded bus opens at its
        // front.
        seatRecyclerView.getLayoutManager().scrollToPosition(0);
        seatAdapter.items = seatRows;
        seatAdapter.notifyDataSetChanged();

        countSingleSeats(viewModel.galdaVikDetails.layout.cells);

        String text = "";
        // The discount message applies while discounted seats remain and the journey has available
        // seats. With remaining 2 and available 3 it shows 2; with remaining 2 and available 10 it
        // shows 4; with remaining 6 it shows 6.
        boolean hasMultipleCampaign = viewModel.galdaVikDetails.layout.remainingDiscountedSeatCount != 0 && galdaVik.availableSeats > 0;
        if (hasMultipleCampaign) {
            int remainingDiscountedSeatCount = viewModel.galdaVikDetails.layout.remainingDiscountedSeatCount;

            if (remainingDiscountedSeatCount < 4 && galdaVik.availableSeats < 4) {
                text = String.format(TextFormatter.translate("seat_selection_dynamic_pricing_warning_message"), remainingDiscountedSeatCount);
            } else if (galdaVik.availableSeats >= 4 && remainingDiscountedSeatCount < 4) {
                text = String.format(TextFormatter.translate("seat_selection_dynamic_pricing_warning_message"), 4);
            } else {
                text = String.format(TextFormatter.translate("seat_selection_dynamic_pricing_warning_message"), remainingDiscountedSeatCount);
            }
        } else {
            // With no discount, several pricings give the partner message. Otherwise the
            // single-seat warning shows when more than four column-1 seats are taken and at least
            // one is free, and the text is empty in every other case.
            boolean hasMultipleSeatCampaigns = viewModel.galdaVikDetails.layout.pricings.size() > 1;
            text = hasMultipleSeatCampaigns ?
                    String.format(TextFormatter.translate("seat_selection_multiple_warning_message"), galdaVik.partnerName) :
                    (takenSingleSeatCount > 4 && availableSingleSeatCount > 0) ? TextFormatter.translate("seat_selection_single_seat_warning_message") : "";
        }

        seatWarningTextView.setText(text);

        List<SunDirection> sunDirections = viewModel.sunDirections;
        // The rolled hour indexes the sun-direction list. An index past its end, or a direction
        // that is neither left nor right, hides both sun views. Example: with 48 entries, a
        // next-day departure at 13:40 reads entry 38.
        if (sunDirections != null && !sunDirections.isEmpty()) {
            String direction = null;
            if (getRolledHour() < sunDirections.size()) {
                direction = sunDirections.get(getRolledHour()).direction;
            }
            String directionLabel = null;
            if (SeatSelectionConstants.SUN_DIRECTION_LEFT.equalsIgnoreCase(direction)) {
                directionLabel = TextFormatter.translate("left");
            } else if (SeatSelectionConstants.SUN_DIRECTION_RIGHT.equalsIgnoreCase(direction)) {
                directionLabel = TextFormatter.translate("right");
            }

            if (directionLabel == null) {
                sunImageView.setVisibility(GONE);
                sunTextView.setVisibility(GONE);
            } else {
                sunTextView.setText(String.format(TextFormatter.translate("seat_selection_sun_direction_info_label"), directionLabel));
                sunTextView.setVisibility(VISIBLE);
                sunImageView.setVisibility(VISIBLE);
            }
        } else {
            sunImageView.setVisibility(GONE);
            sunTextView.setVisibility(GONE);
        }

        // The swipe-hint arrows stop while a finger is down or moving and restart on any other
        // action, such as up or cancel. A fresh SeatTouchListener then decides whether the event
        // is consumed.
        Animation aLeft = AnimationUtils.loadAnimation(getContext(), R.anim.move_left_anim);
        Animation aRight = AnimationUtils.loadAnimation(getContext(), R.anim.move_right_anim);
        animationLeftImageView.startAnimation(aLeft);
        animationRightImageView.startAnimation(aRight);
        seatRecyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN || event.getAction() == android.view.MotionEvent.ACTION_MOVE) {
                animationLeftImageView.clearAnimation();
                animationRightImageView.clearAnimation();
            } else {
                animationLeftImageView.startAnimation(aLeft);
                animationRightImageView.startAnimation(aRight);
            }
            return new SeatTouchListener(CytavexSeatSelectionLayout.this).onTouch(v, event);
        });

        Date departure = DateHelper.parseDate(galdaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
        // The adjust notice is made visible only for night-time departures and shows the next-day
        // text built from the departure.
        if (DateHelper.isNightTime(departure)) {
            journeyAdjustLayout.setVisibility(VISIBLE);
            adjustWarningTextView.setText(DateFormatter.formatNextDayText(departure, getContext(), true));
        }

        // Rebuilds selectedCells from the rows, taking every cell whose selection type is one of
        // the two prepared types, so restored picks show up in the summary at once.
        selectedCells.clear();
        for (SeatItem seatItem : seatRows) {
            for (GaldaVikDetailsCell cell : seatItem.galdaVikDetailsCells) {
                if (!TextFormatter.isNullOrEmpty(cell.selectionType)) {
                    if (cell.selectionType.equals(SeatSelectionConstants.SEAT_TYPE_PREPARED_F) || cell.selectionType.equals(SeatSelectionConstants.SEAT_TYPE_PREPARED_M)) {
                        selectedCells.add(cell);
                        updateChildrenWarning();
                    }
                }
            }
        }

        // With picks, the summary and price are shown and confirm is enabled. With none, confirm
        // is enabled only when the journey has no available seats, because then it serves as the
        // alarm button.
        if (selectedCells.size() > 0) {
            selectionInfoLayout.setVisibility(View.VISIBLE);
            selectionWarningTextView.setVisibility(View.GONE);
            selectedSeatsAdapter.notifyDataSetChanged();
            updatePriceDisplay(getTotalPricesOfSelectedSeats());
            confirmButton.setEnabled(true);
            updateChildrenWarning();
        } else {
            selectionInfoLayout.setVisibility(View.GONE);
            selectionWarningTextView.setVisibility(View.VISIBLE);
            selectedSeatsAdapter.notifyDataSetChanged();
            selectionInfoTotalPriceTextView.setText("");
            updateChildrenWarning();
            if (galdaVik.availableSeats == 0) {
                confirmButton.setEnabled(true);
            }else{
                confirmButton.setEnabled(false);
            }

        }

        // Zero available seats switches the button and prompt texts to the alarm wording; any
        // other count restores the normal wording.
        if (galdaVik.availableSeats == 0){
            confirmButton.setText(TextFormatter.translate("journey_list_set_alarm_label"));
            selectionWarningTextView.setText(TextFormatter.translate("journey_list_set_alarm_suggestion_text"));
        }else{
            confirmButton.setText(TextFormatter.translate("seat_selection_approve_and_continue_button_label"));
            selectionWarningTextView.setText(TextFormatter.translate("seat_selection_select_warning_label"));
        }

    }

    // Shows the children warning when a selected seat is in the rows at or right behind the driver
    public final void updateChildrenWarning() {
        // seatInfo1 is only ever made visible here, never hidden, and seatInfo2 is hidden on every
        // call before the checks below.
        if (galdaVik.disableSingleSeatSelection) {
            seatInfo1Layout.setVisibility(VISIBLE);

        }
        seatInfo2Layout.setVisibility(GONE);
        if (selectedCells.size() > 0) {
            for (GaldaVikDetailsCell selectedCell : selectedCells) {
                String driver = "";
                boolean nearDriver = false;
                // For each picked cell, scans the driver row and the row right after it (the i !=
                // 0 check keeps i - 1 in range). It collects their real seat numbers for the
                // message and notes whether the picked seat is among them. It reads
                // seatAdapter.items, so the rows must already be set.
                for (int i = 0; i < seatAdapter.items.size(); i++) {
                    if ((i != 0 && containsDriverSeat(seatAdapter.items.get(i - 1).galdaVikDetailsCells)) || containsDriverSeat(seatAdapter.items.get(i).galdaVikDetailsCells)) {
                        for (GaldaVikDetailsCell rowCell : seatAdapter.items.get(i).galdaVikDetailsCells) {
                            if (rowCell.seat != 0) {
                                driver = driver + rowCell.seat + "";
                                nearDriver = nearDriver || rowCell.seat == selectedCell.seat;
                            }
                        }
                    }
                }

                if(nearDriver){
                    if(driver.length() != 0){
                        driver = driver.substring(0, driver.length() - 1);
                    }

                    childrenWarningTextView.setText((String.format(TextFormatter.translate("layer_seat_selection_for_kids_error_message"), driver)));
                    // The children notice is shown only when the journey currency is non-empty.
                    if(galdaVik.journey.currency.equals("")){
                        seatInfo2Layout.setVisibility(GONE);
                    }else{
                        seatInfo2Layout.setVisibility(VISIBLE);
                    }

                }

            }
            // seatInfo3 is hidden whenever at least one seat is picked and left unchanged
            // otherwise.
            seatInfo3Layout.setVisibility(GONE);
        }
    }

    /**
     * True when any cell in the row has the driver type. Filler cells carry type NONE, so every
     * cell has a type to compare.
     */
    public final boolean containsDriverSeat(List<GaldaVikDetailsCell> galdaVikDetailsCells) {

        for (GaldaVikDetailsCell cell : galdaVikDetailsCells) {
            if (cell.type.equals(SeatSelectionConstants.SEAT_TYPE_DRIVER)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the current picks to the server: one DWRPassenger per selected cell, with the cell's
     * gender, its seat and type 1, under the journey id cast to int. The call runs on the io
     * scheduler, and its result goes to the activity's view model on the main thread.
     */
    public final void sendSelectedSeats() {
        ArrayList<DWRPassenger> selectedPassengers = new ArrayList<>();
        for (GaldaVikDetailsCell selectedCell : selectedCells) {
            DWRPassenger dwrPassenger = new DWRPassenger();
            dwrPassenger.gender = selectedCell.gender;
            dwrPassenger.seat = selectedCell.seat;
            dwrPassenger.type = 1;
            selectedPassengers.add(dwrPassenger);
        }
        CytavexActivity context = (CytavexActivity) getContext();
        Integer journeyId = (int) galdaVik.id;
        DWRSelectSeatRequest request = new DWRSelectSeatRequest();
        request.journeyId = journeyId;
        request.passengers = selectedPassengers;
        LocalizationViewModel seatViewModel = context.viewModel;
        CompositeDisposable disposables = seatViewModel.disposables;
        // Reaches the API service through the activity's view model and its use case, so the
        // activity's view model must be built before any seat is dropped.
        SessionResponseMapper apiService = seatViewModel.seatSelectUseCase.repository.clientDataStoreFactory.apiClientDataStore.apiService;
        // Without a connection the request is replaced by an error source
        Flowable<Boolean> selectSeatSource = apiService.networkUtils.isOnline()
                ? apiService.apiService.selectSeat(new CytavexRequestModel<>(request)).flatMap(SessionResponseMapper::mapBooleanFlag)
                : ResponseErrors.offlineResponse();
        Flowable<Boolean> scheduledSource = selectSeatSource.subscribeOn(Schedulers.io());
        // The subscription is added to the view model's disposables, so disposing them also
        // cancels a request still in flight. Success goes to updateSeatSelected and any error to
        // handleError.
        disposables.add(scheduledSource.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
            seatViewModel.onSeatSelectSubscribe(disposable);
        }).subscribe(selected -> seatViewModel.updateSeatSelected(selected), throwable -> seatViewModel.handleError(throwable)));
        // Each change to isSeatSelected is passed to CytavexActivity.logSeatSelected while the
        // activity is at least started.
        context.viewModel.isSeatSelected.observe(context, CytavexActivity::logSeatSelected);
    }

    /**
     * Shows a warning-type alert with client origin through the activity's alert presenter.
     */
    public void showAlert(String message, String title) {
        ((CytavexActivity) getContext()).alertPresenter.showAlert(message, AlertType.WARNING, ErrorOrigin.CLIENT, title);
    }


    public GaldaVikDetailsCell getClickedCell() {
        return clickedCell;
    }

    /**
     * Stores the journey and, when it is non-null, sets the two legend entries. Without gender
     * selection they read as free (green) and full (gray); with it they read as the female (pink)
     * and male (blue) full states.
     */
    public void setGaldaVik(GaldaVik galdaVik) {
        this.galdaVik = galdaVik;
        if (galdaVik != null) {
            if (!galdaVik.hasGenderSelection) {
                femaleTextView.setText(TextFormatter.translate("seat_selection_seat_info"));
                femaleImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorGreen));
                maleTextView.setText(TextFormatter.translate("seat_selection_seat_info_full"));
                maleImageView.setColorFilter(getContext().getColor(R.color.colorGray));
            } else {
                femaleTextView.setText(TextFormatter.translate("seat_selection_seat_info_full_female"));
                femaleImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPink));
                maleTextView.setText(TextFormatter.translate("seat_selection_seat_info_full_male"));
                maleImageView.setColorFilter(getContext().getColor(R.color.colorMidDarkBlue));
            }
        }
    }

    public void setSeatSelectionConfirmListener(CytavexSeatSelectionLayout.SeatSelectionConfirmListener seatSelectionConfirmListener) {
        this.seatSelectionConfirmListener = seatSelectionConfirmListener;
    }

    public void setCreateBusAlertDialogListener(CytavexSeatSelectionLayout.CreateBusAlertListener alertListener) {
        this.createBusAlertListener = alertListener;
    }

    /**
     * Lays out the formatted total and the session's currency symbol. The symbol goes into
     * currencyTextView or currencyForEngTextView depending on the active language's
     * currenciesSymbolOnRight flag, and the other view is hidden.
     */
    public final void updatePriceDisplay(String totalPrice) {
        if (activity.session.currencySymbol.equals("")) {
            if (activity.session.activeLanguage.currenciesSymbolOnRight) {
                currencyTextView.setVisibility(VISIBLE);
                currencyForEngTextView.setVisibility(GONE);
                selectionInfoTotalPriceTextView.setText(totalPrice);
                fractionPriceTextView.setVisibility(GONE);
                currencyTextView.setText(activity.session.currencySymbol);
            } else {
                currencyTextView.setVisibility(GONE);
                currencyForEngTextView.setVisibility(VISIBLE);
                selectionInfoTotalPriceTextView.setText(totalPrice);
                fractionPriceTextView.setVisibility(GONE);
                currencyForEngTextView.setText(activity.session.currencySymbol);
            }
        } else {
            String[] priceParts = totalPrice.split("");
            priceFirstChar = priceParts[0];

            if (activity.session.activeLanguage != null) {
                if (!activity.session.activeLanguage.currenciesSymbolOnRight) {
                    priceRemainder = "" + priceParts[1];
                } else {
                    priceRemainder = "" + priceParts[1];

                }
            }

            if (!activity.session.activeLanguage.currenciesSymbolOnRight) {
                if (!activity.session.currencyReferenceCode.equals("") && !activity.session.currencyReferenceCode.equals("")) {
                    currencyForEngTextView.setVisibility(VISIBLE);
                    currencyForEngTextView.setText(activity.session.currencySymbol);
                    selectionInfoTotalPriceTextView.setText(priceFirstChar);
                    fractionPriceTextView.setText(priceRemainder);
                    currencyTextView.setVisibility(GONE);
                } else {
                    currencyTextView.setVisibility(VISIBLE);
                    currencyTextView.setText(activity.session.currencySymbol);
                    selectionInfoTotalPriceTextView.setText(priceFirstChar);
                    fractionPriceTextView.setText(priceRemainder);
                    currencyForEngTextView.setVisibility(GONE);
                }
            } else {
                currencyTextView.setVisibility(VISIBLE);
                selectionInfoTotalPriceTextView.setText(priceFirstChar);
                fractionPriceTextView.setText(priceRemainder);
                currencyTextView.setText(activity.session.currencySymbol);
                currencyForEngTextView.setVisibility(GONE);
            }
        }
    }


    public void setSelectedBusPassengers(List<Passenger> selectedBusPassengers) {
        this.selectedBusPassengers = selectedBusPassengers;
    }

    /**
     * Sums the adult price of the pricing whose id equals each picked cell's pricing. A cell with
     * no matching id adds nothing. Example: picks priced by id 1 (adult 150) and id 2 (adult 200)
     * total 350.
     */
    public String getTotalPricesOfSelectedSeats() {
        double totalPrice = 0;

        for (GaldaVikDetailsCell selectedCell : selectedCells) {
            for (GaldaVikDetailsPricing pricing : viewModel.galdaVikDetails.layout.pricings) {
                if (selectedCell.pricing == pricing.id) {
                    totalPrice += pricing.prices.adult;
                }
            }
        }

        // The raw total is stored on the session only when something is picked; this cast needs
        // the context to be a RalriBexActivity.
        if (!selectedCells.isEmpty()) {
            ((RalriBexActivity) getContext()).session.finalPrice = totalPrice;
        }
        // The text returned depends on the journey currency and is formatted by CurrencyFormatter;
        // with no journey set, the total goes through formatMaybeRounded.
        if (galdaVik != null) {
            if (galdaVik.journey.currency.equals("")) {
                Double finalTotalPrice = CurrencyFormatter.convertToCurrency(totalPrice,galdaVik.journey.currency);
                return CurrencyFormatter.formatAuto(finalTotalPrice);
            } else {
                if (!galdaVik.journey.currency.equals("")) {
                    return CurrencyFormatter.formatMaybeRounded(totalPrice, true);
                }else{
                    return CurrencyFormatter.formatWithLei(totalPrice);
                }
            }

        } else {
            return CurrencyFormatter.formatMaybeRounded(totalPrice, true);
        }
    }

    /**
     * Returns the smallest adult price across all pricings, with 0 standing for "not set yet".
     * Example: 120, 90 and 150 give 90. A 0 price is replaced by the next one, so 0 then 80 gives
     * 80, and an empty pricing list returns 0.
     */
    public double getMinPriceOfSeats() {
        double minPrice = 0;

        for (GaldaVikDetailsPricing pricing : viewModel.galdaVikDetails.layout.pricings) {
            if ((minPrice == 0) || (pricing.prices.adult < minPrice)) {
                minPrice = pricing.prices.adult;
            }
        }

        return minPrice;
    }

    public SeatSelectionState getSeatSelectionLayoutViewModel() {
        return viewModel;
    }

}
