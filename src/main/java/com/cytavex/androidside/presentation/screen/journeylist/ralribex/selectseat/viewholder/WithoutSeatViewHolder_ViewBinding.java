/*
 * Wires a WithoutSeatViewHolder to its item layout. The constructor looks up each required view,
 * stores it on the holder and attaches debounced click handlers. unbind later clears those fields
 * and detaches the handlers. The handlers read and write state kept on the holder (ticketCount,
 * maxTicketCountReached, currentPosition, brandedFares) and report changes through its two
 * listeners. So the holder's listeners, activity, brandedFares and ticketCountRule must be set
 * before any click. The minus and plus buttons move the ticket count between 1 and 4, and each
 * change refreshes the count label and the price.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFares;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AlertType;
import app.common.ErrorOrigin;
import app.util.TextFormatter;

public class WithoutSeatViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public WithoutSeatViewHolder target;

    /**
     * Branded fare container, kept so unbind can remove its click handler; the four View fields
     * below are kept for the same reason.
     */
    public View view7f0a0111;

    /**
     * Minus button that lowers the ticket count.
     */
    public View view7f0a0104;

    /**
     * Plus button that raises the ticket count.
     */
    public View view7f0a00ff;

    /**
     * Price row, which opens the next ticket screen.
     */
    public View view7f0a0100;

    /**
     * Next arrow, which does the same as the price row.
     */
    public View view7f0a0103;

    public WithoutSeatViewHolder_ViewBinding(final WithoutSeatViewHolder target, View source) {
        this.target = target;

        // Reused for each view that also gets a click handler; each lookup throws if the id is not
        // in the layout, so a layout mismatch fails at construction.
        View view;
        target.mainContainerWithoutSeatSelection = Utils.findRequiredViewAsType(source, R.id.without_seat_selection_container, "field 'mainContainerWithoutSeatSelection'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.bus_journey_branded_fare_container, "field 'galdaVikBrandedFareContainer' and method 'selectBrandedFareContainer'");
        target.galdaVikBrandedFareContainer = Utils.castView(view, R.id.bus_journey_branded_fare_container, "field 'galdaVikBrandedFareContainer'", LinearLayout.class);
        view7f0a0111 = view;
        // Tapping the fare card marks brandedFares selected and reports it with the adapter
        // position, then reports an increase event with the current ticketCount. The selection
        // flag is set to true and then flipped with XOR, so it ends false after both callbacks
        // unless a listener changes it in between.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // brandedFare is the same object as target.brandedFares, so setting isSelected
                // here is seen by both calls below.
                GaldaVikBrandedFares brandedFare = target.brandedFares;
                brandedFare.isSelected = true;
                target.selectBrandedFarelistener.onBrandedFareSelected(brandedFare, target.getAdapterPosition(), target.brandedFares.isSelected);
                target.selectIncreaseListener.onIncreaseSelected(target.brandedFares, true, target.ticketCount, target.getPosition());
                target.brandedFares.isSelected ^= true;
            }
        });
        target.titleBrandedFare = Utils.findRequiredViewAsType(source, R.id.branded_fare_title, "field 'titleBrandedFare'", CytavexTextView.class);
        target.changeTitleBrandedFare = Utils.findRequiredViewAsType(source, R.id.branded_fare_change_title, "field 'changeTitleBrandedFare'", CytavexTextView.class);
        target.cancellationTitleBrandedFare = Utils.findRequiredViewAsType(source, R.id.branded_fare_cancellation_title, "field 'cancellationTitleBrandedFare'", CytavexTextView.class);
        target.ticketCountLayout = Utils.findRequiredViewAsType(source, R.id.ticket_count_layout, "field 'ticketCountLayout'", LinearLayout.class);
        target.ticketCountTitle = Utils.findRequiredViewAsType(source, R.id.branded_fare_ticket_count, "field 'ticketCountTitle'", CytavexTextView.class);
        view = Utils.findRequiredView(source, R.id.branded_fare_reduction_ticket_button, "field 'reductionTicketCountButton' and method 'reductionTicketCount'");
        target.reductionTicketCountButton = Utils.castView(view, R.id.branded_fare_reduction_ticket_button, "field 'reductionTicketCountButton'", ImageButton.class);
        view7f0a0104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The position is captured first so the final callback reports the position at the
                // time of the click.
                target.currentPosition = target.getAdapterPosition();
                int count = target.ticketCount;
                // Only counts above 1 drop, so 1 is the floor: at 2 a tap gives 1, while at 1
                // nothing changes but the last listener still fires with 1.
                if (count > 1) {
                    target.ticketCount = count - 1;
                    // The translated "buy_label" template receives the new count through
                    // String.format and is parsed as HTML; the result is also kept in
                    // ticketCountText.
                    Spanned spanned = target.ticketCountText = Html.fromHtml(String.format(TextFormatter.translate("buy_label"), target.ticketCount));
                    target.ticketCountTitle.setText(spanned);
                    target.reductionTicketCountButton.setBackgroundDrawable(ContextCompat.getDrawable(target.activity.getApplicationContext(), R.drawable.background_branded_fare_circle_green_button));
                    // After any decrease the count is at most 3, so the plus button is shown green
                    // again.
                    target.increaseTicketCountButton.setBackgroundDrawable(target.activity.getApplicationContext().getDrawable(R.drawable.background_branded_fare_circle_green_button));
                    target.updatePrice(target.ticketCount);
                    target.selectBrandedFarelistener.onBrandedFareSelected(target.brandedFares, target.getAdapterPosition(), target.brandedFares.isSelected);
                }
                // At 1 the minus button turns gray to show that no lower count is possible.
                if (target.ticketCount < 2) {
                    target.reductionTicketCountButton.setBackgroundDrawable(ContextCompat.getDrawable(target.activity.getApplicationContext(), R.drawable.background_branded_fare_circle_gray_button));
                }
                // Any minus tap clears the max flag, even one that left the count unchanged, so
                // the plus handler stops alerting until 4 is reached again.
                if (target.maxTicketCountReached) {
                    target.maxTicketCountReached = false;
                }
                // Runs on every tap, whether or not the count changed.
                target.selectIncreaseListener.onIncreaseSelected(target.brandedFares, true, target.ticketCount, target.currentPosition);
            }
        });
        view = Utils.findRequiredView(source, R.id.branded_fare_increase_ticket_button, "field 'increaseTicketCountButton' and method 'increaseTicketCount'");
        target.increaseTicketCountButton = Utils.castView(view, R.id.branded_fare_increase_ticket_button, "field 'increaseTicketCountButton'", ImageButton.class);
        view7f0a00ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Captured before any change so the final callback reports the position at the
                // time of the click.
                target.currentPosition = target.getAdapterPosition();
                int count = target.ticketCount;
                // Counts 1 to 3 move up by one, so 4 is the ceiling: 3 becomes 4, while 4 or 0
                // stays unchanged.
                if (count > 0 && count <= 3) {
                    target.ticketCount = count + 1;
                    Spanned spanned = target.ticketCountText = Html.fromHtml(String.format(TextFormatter.translate("buy_label"), target.ticketCount));
                    target.ticketCountTitle.setText(spanned);
                    target.reductionTicketCountButton.setBackgroundDrawable(ContextCompat.getDrawable(target.activity.getApplicationContext(), R.drawable.background_branded_fare_circle_green_button));
                    target.updatePrice(target.ticketCount);
                    target.selectBrandedFarelistener.onBrandedFareSelected(target.brandedFares, target.getAdapterPosition(), target.brandedFares.isSelected);
                }
                // This check runs before the flag is set below. So the tap that reaches 4 shows no
                // alert, and the next tap, which leaves 4 unchanged, shows the error alert unless
                // ticketCountRule is unlimited.
                if (!target.ticketCountRule.isUnlimited() && target.maxTicketCountReached) {
                    target.activity.showAlert(TextFormatter.translate("ticket_count_error_message_content"), AlertType.ERROR, ErrorOrigin.CLIENT, "");
                }
                // At 4 the plus button turns gray, and the flag is raised so the next tap can
                // alert.
                if (target.ticketCount == 4) {
                    target.increaseTicketCountButton.setBackgroundDrawable(ContextCompat.getDrawable(target.activity.getApplicationContext(), R.drawable.background_branded_fare_circle_gray_button));
                    target.maxTicketCountReached = true;
                }
                // Runs on every tap, whether or not the count changed.
                target.selectIncreaseListener.onIncreaseSelected(target.brandedFares, true, target.ticketCount, target.currentPosition);
            }
        });
        view = Utils.findRequiredView(source, R.id.branded_fare_price_button, "field 'priceButton' and method 'nextTicketScreen'");
        // The cast only checks the view type; its result is not assigned to the holder.
        Utils.castView(view, R.id.branded_fare_price_button, "field 'priceButton'", LinearLayout.class);
        view7f0a0100 = view;
        // The price row and the next arrow both call nextTicketScreen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextTicketScreen();
            }
        });
        target.titlePriceButton = Utils.findRequiredViewAsType(source, R.id.branded_fare_price_button_title, "field 'titlePriceButton'", CytavexTextView.class);
        target.fractionTitlePriceButton = Utils.findRequiredViewAsType(source, R.id.branded_fare_price_button_fraction_title, "field 'fractionTitlePriceButton'", CytavexTextView.class);
        view = Utils.findRequiredView(source, R.id.branded_fare_price_next_button, "field 'nextButton' and method 'nextTicketScreen'");
        Utils.castView(view, R.id.branded_fare_price_next_button, "field 'nextButton'", CytavexImageView.class);
        view7f0a0103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextTicketScreen();
            }
        });
        // Looked up as a plain View, so no type is checked.
        target.unSelectedView = Utils.findRequiredView(source, R.id.unselect_view, "field 'unSelectedView'");
        target.engCurrencySymbolText = Utils.findRequiredViewAsType(source, R.id.eng_currency_symbol_branded_fare, "field 'engCurrencySymbolText'", CytavexTextView.class);
        target.currencySymbolText = Utils.findRequiredViewAsType(source, R.id.currency_symbol_branded_fare, "field 'currencySymbolText'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        // A second call throws, because the first one has already nulled target.
        WithoutSeatViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind fails fast.
        this.target = null;

        target.mainContainerWithoutSeatSelection = null;
        target.galdaVikBrandedFareContainer = null;
        target.titleBrandedFare = null;
        target.changeTitleBrandedFare = null;
        target.cancellationTitleBrandedFare = null;
        target.ticketCountLayout = null;
        target.ticketCountTitle = null;
        target.reductionTicketCountButton = null;
        target.increaseTicketCountButton = null;
        target.titlePriceButton = null;
        target.fractionTitlePriceButton = null;
        target.unSelectedView = null;
        target.engCurrencySymbolText = null;
        target.currencySymbolText = null;

        // Detaching the handlers drops the anonymous listeners, which keep the holder reachable
        // through the captured target.
        view7f0a0111.setOnClickListener(null);
        view7f0a0111 = null;
        view7f0a0104.setOnClickListener(null);
        view7f0a0104 = null;
        view7f0a00ff.setOnClickListener(null);
        view7f0a00ff = null;
        view7f0a0100.setOnClickListener(null);
        view7f0a0100 = null;
        view7f0a0103.setOnClickListener(null);
        view7f0a0103 = null;
    }
}
