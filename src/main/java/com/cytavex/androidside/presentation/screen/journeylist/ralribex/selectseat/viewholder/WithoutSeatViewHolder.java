/*
 * Shows one branded fare in a list where a fare can be picked without choosing seats, and reports
 * the pick to listeners. bind fills the title and the cancellation and change texts from the
 * fare's features. It sets the background and overlay from the fare's flags, shows the ticket
 * counter unless the fare allows seat selection, and then calls updatePrice for the current count.
 * updatePrice multiplies the fare price by the count and formats the result from the session's
 * currency settings. A click either builds one adult passenger per ticket or signals seat
 * selection, then notifies the fare and increase listeners; the fare, count and listeners are
 * fields shared by these steps.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFares;
import com.cytavex.androidside.domain.entity.GaldaVikFeatures;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.clicks.ClickBlocker;
import seatselection.model.TicketCountRule;
import app.ui.base.BindableViewHolder;
import seatselection.adapter.WithoutSeatAdapter;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import java.util.ArrayList;

/**
 * The listener fields are not assigned here and must be set by the adapter. The fare and the count
 * persist between bind and a later click.
 */
public class WithoutSeatViewHolder extends BindableViewHolder {
    @BindView(R.id.bus_journey_branded_fare_container)
    public LinearLayout galdaVikBrandedFareContainer;

    @BindView(R.id.without_seat_selection_container)
    public ConstraintLayout mainContainerWithoutSeatSelection;

    @BindView(R.id.currency_symbol_branded_fare)
    public CytavexTextView currencySymbolText;

    @BindView(R.id.eng_currency_symbol_branded_fare)
    public CytavexTextView engCurrencySymbolText;

    @BindView(R.id.branded_fare_title)
    public CytavexTextView titleBrandedFare;

    @BindView(R.id.branded_fare_cancellation_title)
    public CytavexTextView cancellationTitleBrandedFare;

    @BindView(R.id.branded_fare_change_title)
    public CytavexTextView changeTitleBrandedFare;

    @BindView(R.id.branded_fare_price_button_title)
    public CytavexTextView titlePriceButton;

    @BindView(R.id.branded_fare_price_button_fraction_title)
    public CytavexTextView fractionTitlePriceButton;

    @BindView(R.id.unselect_view)
    public View unSelectedView;

    @BindView(R.id.ticket_count_layout)
    public LinearLayout ticketCountLayout;

    @BindView(R.id.branded_fare_reduction_ticket_button)
    public ImageButton reductionTicketCountButton;

    @BindView(R.id.branded_fare_increase_ticket_button)
    public ImageButton increaseTicketCountButton;

    @BindView(R.id.branded_fare_ticket_count)
    public CytavexTextView ticketCountTitle;

    /**
     * Copied from the fare in bind. When true the counter is hidden, and a click asks for seat
     * selection instead of building passengers.
     */
    public boolean hasSeatSelection;
    /**
     * bind resets this to false for fares that are neither first nor ticket-selected; nothing in
     * this class sets it to true.
     */
    public boolean selected;

    /**
     * Localized buy label with the ticket count inserted, rebuilt on each bind.
     */
    public Spanned ticketCountText;
    /**
     * Starts at 1, and bind resets it to 1 for fares that are not highlighted. A click creates
     * this many passengers.
     */
    public int ticketCount = 1;
    /**
     * Overwritten with the fare's positionInt on every bind.
     */
    public int position = 1;
    public WithoutSeatAdapter.SelectBrandedFareListener selectBrandedFarelistener;
    public WithoutSeatAdapter.SelectIncreaseListener selectIncreaseListener;
    public WithoutSeatAdapter.TicketSelectionConfirmListener ticketSelectionConfirmListener;
    public WithoutSeatAdapter.SeatSelectionListener seatSelectionListener;
    public GaldaVikBrandedFares brandedFares;
    /**
     * Per-ticket price taken from the fare in bind, used for the passengers and the session total
     * on click. updatePrice reads brandedFares.price directly instead.
     */
    public double price;
    public ClickBlocker helper = new ClickBlocker();
    public CytavexActivity activity;
    public int currentPosition;
    public boolean maxTicketCountReached;
    public TicketCountRule ticketCountRule = new TicketCountRule();

    /**
     * The row's context is cast to the activity type, so the row must be inflated with such an
     * activity or the cast throws. bind and updatePrice use it for drawables and session values.
     */
    public WithoutSeatViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = (CytavexActivity) itemView.getContext();

    }

    @Override
    @SuppressLint("")
    public void bind(Object item) {
        // The item must be a fare object; any other type throws ClassCastException.
        final GaldaVikBrandedFares mBrandedFares = (GaldaVikBrandedFares) item;

        // Plain labels are set first, so text left over from a previously bound fare is replaced.
        // The feature cases below may overwrite them with formatted versions.
        cancellationTitleBrandedFare.setText(TextFormatter.translate("branded_fare_cancel_label"));
        changeTitleBrandedFare.setText(TextFormatter.translate("branded_fare_change_label"));

        brandedFares = mBrandedFares;
        position = mBrandedFares.positionInt;

        // The first fare and a fare with a selected ticket get the framed background. Any other
        // fare loses its background, and its count and selection are reset.
        if (mBrandedFares.isFirstBrandedFare) {
            galdaVikBrandedFareContainer.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.background_branded_fare_frame));
        }else if(mBrandedFares.isSelectTicket){
            galdaVikBrandedFareContainer.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.background_branded_fare_frame));
        } else {
            ticketCount = 1;
            selected = false;
            galdaVikBrandedFareContainer.setBackgroundResource(0);
        }

        // A transparent fare shows the overlay view on top of the row.
        if (brandedFares.isTransparent) {
            unSelectedView.setVisibility(View.VISIBLE);
        } else {
            unSelectedView.setVisibility(View.GONE);
        }

        this.price = mBrandedFares.price;
        this.hasSeatSelection = mBrandedFares.isHasSeatSelection;

        // Fares with seat selection hide the counter. Others show it and, if a seat listener is
        // set, tell it that seat selection is off.
        if (this.hasSeatSelection) {
            ticketCountLayout.setVisibility(View.GONE);
        } else {
            ticketCountLayout.setVisibility(View.VISIBLE);
            if (seatSelectionListener != null) {
                seatSelectionListener.onSeatSelectionChanged(false);
            }
        }

        titleBrandedFare.setText(mBrandedFares.name);

        // Features are applied in list order, so a later feature overwrites cancellation or change
        // text set by an earlier one.
        for (GaldaVikFeatures mGaldaVikFeatures : mBrandedFares.features) {
            switch (mGaldaVikFeatures.name) {
                case "AMEN":
                    // The feature description fills the format slot of the change label, and
                    // Html.fromHtml renders any markup in the translated text.
                    changeTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_change_label"), mGaldaVikFeatures.description)));
                    break;
                // For a feature marked refundable and allowed, the cancellation label gets the
                // interruptible wording when a cutoff fee applies and the seamless wording
                // otherwise. The same rule repeats in the cases below.
                case "REFU":
                    if (mGaldaVikFeatures.isRefund && mGaldaVikFeatures.allowed) {
                        if (mGaldaVikFeatures.hasCutoffFee) {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_interruptible_cancellation_label"))));
                        } else {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_seamless_cancellation_label"))));
                        }
                    }
                    break;
                case"TransevrenOBUSSTD":
                    if (mGaldaVikFeatures.isRefund && mGaldaVikFeatures.allowed) {
                        if (mGaldaVikFeatures.hasCutoffFee) {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_interruptible_cancellation_label"))));
                        } else {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_seamless_cancellation_label"))));
                        }
                    }
                    break;
                case"PREF":
                    if (mGaldaVikFeatures.isRefund && mGaldaVikFeatures.allowed) {
                        if (mGaldaVikFeatures.hasCutoffFee) {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_interruptible_cancellation_label"))));
                        } else {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_seamless_cancellation_label"))));
                        }
                    }
                    break;
                // The not-refundable wording is set first and is replaced only if the feature is
                // also marked refundable and allowed.
                case"NREF":
                    cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("hotel_detail_is_not_refundable_text"))));
                    if (mGaldaVikFeatures.isRefund && mGaldaVikFeatures.allowed) {
                        if (mGaldaVikFeatures.hasCutoffFee) {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_interruptible_cancellation_label"))));
                        } else {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_seamless_cancellation_label"))));
                        }
                    }
                    break;
                // Feature names not matched above still follow the same refund rule.
                default:
                    if (mGaldaVikFeatures.isRefund && mGaldaVikFeatures.allowed) {
                        if (mGaldaVikFeatures.hasCutoffFee) {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_interruptible_cancellation_label"))));
                        } else {
                            cancellationTitleBrandedFare.setText(Html.fromHtml(String.format(TextFormatter.translate("branded_fare_cancel_label"), TextFormatter.translate("branded_fare_seamless_cancellation_label"))));
                        }
                    }
                    break;
            }
        }

        // The count fills the buy label's format slot; for example, a count of 2 puts 2 into the
        // label.
        ticketCountText = Html.fromHtml(String.format(TextFormatter.translate("buy_label"), this.ticketCount));
        ticketCountTitle.setText(ticketCountText);
        updatePrice(this.ticketCount);

        // For any count above zero this holds, so both buttons get the green background.
        if (ticketCount > 0 && ticketCount <= 3 || ticketCount > 1) {
            reductionTicketCountButton.setBackgroundDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.background_branded_fare_circle_green_button));
            increaseTicketCountButton.setBackgroundDrawable(activity.getApplicationContext().getDrawable(R.drawable.background_branded_fare_circle_green_button));
        }

        // A count of 4, or a count below 2, then turns only the reduce button gray. For example, a
        // count of 1 leaves reduce gray and increase green.
        if (ticketCount == 4 || ticketCount < 2) {
            reductionTicketCountButton.setBackgroundDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.background_branded_fare_circle_gray_button));
        }
    }

    public double unitPrice;
    public double totalPrice;
    public String formattedPrice;

    /**
     * Computes the total for count tickets and shows it on the price button; for example, a unit
     * price of 12.5 and a count of 3 give 37.5 before formatting. brandedFares must already be
     * set, as bind does before calling this.
     */
    public void updatePrice(int count) {
        unitPrice = brandedFares.price;
        totalPrice = unitPrice * count;

        // When the language puts the symbol on the left, a check on the session's reference
        // currency code picks which of the two symbol views shows the session symbol. Otherwise
        // the regular symbol view is used.
        if (activity.session.activeLanguage.currenciesSymbolOnRight == false) {
            if (activity.session.currencyReferenceCode.equals("") == false || activity.session.currencyReferenceCode.equals("") == false) {
                this.currencySymbolText.setVisibility(View.GONE);
                this.engCurrencySymbolText.setVisibility(View.VISIBLE);
                this.engCurrencySymbolText.setText(activity.session.currencySymbol);
            } else {
                this.currencySymbolText.setVisibility(View.VISIBLE);
                this.engCurrencySymbolText.setVisibility(View.GONE);
                this.currencySymbolText.setText(activity.session.currencySymbol);
            }
        } else {
            this.currencySymbolText.setVisibility(View.VISIBLE);
            this.engCurrencySymbolText.setVisibility(View.GONE);
            this.currencySymbolText.setText(activity.session.currencySymbol);
        }

        // A null fare currency falls back to the euro formatter.
        String currency = brandedFares.currency;
        if (currency != null) {
            // Pick the formatting branch from the fare currency
            int currencyBranch = -1;
            // A hash switch followed by an equals check maps the currency string to a branch
            // number. -1 means no match and selects the default formatter.
            switch (currency.hashCode()) {
                case 69026:
                    if (currency.equals("")) {
                        currencyBranch = 1;
                    }
                    break;
                case 81329:
                    if (currency.equals("")) {
                        currencyBranch = 0;
                    }
                    break;
                case 83355:
                    if (currency.equals("")) {
                        currencyBranch = 2;
                    }
                    break;
            }
            switch (currencyBranch) {
                // The total is converted using a translated currency abbreviation, then shown with
                // two or zero decimals depending on the session reference code.
                case 0:
                    double convertedPrice = CurrencyFormatter.convertToCurrency(Double.valueOf(totalPrice), TextFormatter.translate("abbreviation_romanian_lei")).doubleValue();
                    if (activity.session.currencyReferenceCode.equals("") == false && activity.session.currencyReferenceCode.equals("") == false) {
                        formattedPrice = CurrencyFormatter.formatDecimal(convertedPrice, 2);
                    } else {
                        formattedPrice = CurrencyFormatter.formatDecimal(convertedPrice, 0);
                    }
                    break;
                // Branch 1 uses the euro formatter, branch 2 the rounding formatter, and any other
                // value the general currency formatter.
                case 1:
                    formattedPrice = CurrencyFormatter.formatEuroValue(totalPrice);
                    break;
                case 2:
                    formattedPrice = CurrencyFormatter.formatMaybeRounded(totalPrice, true);
                    break;
                default:
                    formattedPrice = CurrencyFormatter.formatCurrency(Double.valueOf(totalPrice));
                    break;
            }
        } else {
            formattedPrice = CurrencyFormatter.formatEuroValue(totalPrice);
        }

        // Depending on the session reference code, the price is shown as one string or split at
        // the decimal separator. The separator is a dot for one app language and a comma
        // otherwise. The formatted price must then contain that separator, because the second part
        // is read.
        if (activity.session.currencyReferenceCode.equals("") || activity.session.currencyReferenceCode.equals("")) {
            titlePriceButton.setText(formattedPrice);
            this.fractionTitlePriceButton.setVisibility(View.GONE);
        } else {
            String[] parts;
            if (activity.session.selectedAppLanguage.equals("")) {
                parts = formattedPrice.split("\\.");
            } else {
                parts = formattedPrice.split("\\,");
            }
            integerPart = parts[0];
            fractionPart = "" + parts[1];
            titlePriceButton.setText(integerPart);
            fractionTitlePriceButton.setText(String.format("", fractionPart));
        }
    }

    public String integerPart;
    public String fractionPart;

    /**
     * Runs when either the row container or the fare frame is tapped.
     */
    @OnClick({R.id.without_seat_selection_container, R.id.bus_journey_branded_fare_container})
    public void nextTicketScreen() {

        // The fare is marked selected before the listeners are called, so they see isSelected
        // true. It is flipped back to false once both listeners return.
        brandedFares.isSelected = true;

        // Without seat selection, one adult passenger is made per ticket at the unit price, and
        // the total is stored in the session of an activity that must be RalriBexActivity. For
        // example, a count of 3 at price 20 gives three passengers and a final price of 60.
        if (this.hasSeatSelection == false) {
            ArrayList<Passenger> passengers = new ArrayList<>();
            for (int i = 0; i < ticketCount; i++) {
                passengers.add(new Passenger(this.price, "Adult"));
            }

            if (ticketSelectionConfirmListener != null) {
                ticketSelectionConfirmListener.onTicketsConfirmed(passengers);
            }

            ((RalriBexActivity) activity).session.finalPrice = (ticketCount * price);

        } else {
            // With seat selection, the seat listener, if set, is told that seat selection is on.
            if (this.seatSelectionListener != null) {
                seatSelectionListener.onSeatSelectionChanged(true);
            }
        }

        // Both listeners are called without a null check, so they must be set before the row can
        // be clicked.
        selectBrandedFarelistener.onBrandedFareSelected(brandedFares, getAdapterPosition(), brandedFares.isSelected);
        selectIncreaseListener.onIncreaseSelected(brandedFares, true, ticketCount, getPosition());
        brandedFares.isSelected = !brandedFares.isSelected;

    }
}
