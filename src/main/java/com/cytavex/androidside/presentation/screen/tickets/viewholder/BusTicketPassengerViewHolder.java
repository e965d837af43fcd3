/*
 * Binds one bus-ticket passenger row. It fills the labels, name, seat, PNR, price and dividers,
 * then sets up the open, change and cancel buttons, whose visibility, colour and clickability
 * follow the ticket's availability, insurance, opened, cancelled and transferred flags. The
 * constructor records the action views' initial colours, and updateTicketActions restores them
 * before greying anything, so each call starts from the layout's own look. Clicks go to three
 * listener fields set from outside, each checked for null when the click happens, so they may be
 * assigned before or after bind. Later visibility checks in bind overwrite earlier ones, so the
 * order of the blocks decides the final layout.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketOpenedDialog;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.tickets.adapter.BusTicketPassengerAdapter;
import ticket.action.TicketActionListener;
import ticket.action.PnrClickListener;
import ticket.action.TicketConstants;
import app.util.DateFormatter;
import app.util.LocaleHelper;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import java.util.ArrayList;

public class BusTicketPassengerViewHolder extends BindableViewHolder {
    /**
     * Card around the action buttons. For dynamic tickets with a matching currency value, bind
     * hides the whole card and skips the container and updateTicketActions setup inside it.
     */
    @BindView(R.id.change_cardView) public MaterialCardView btnContainer;
    @BindView(R.id.item_ticket_pnr_textView)
    public CytavexTextView pnrTextView;

    @BindView(R.id.second_divider_view)
    public View secondDivider;
    @BindView(R.id.item_ticket_pnr_label_textView)
    public CytavexTextView pnrLabelTextView;
    @BindView(R.id.item_ticket_passenger_name_textView)
    public CytavexTextView passengerNameTextView;
    @BindView(R.id.item_ticket_price_textView)
    public CytavexTextView priceTextView;
    @BindView(R.id.item_ticket_price_label_textView)
    public CytavexTextView priceLabelTextView;
    @BindView(R.id.item_ticket_seat_number_textView)
    public CytavexTextView seatNumberTextView;
    @BindView(R.id.item_ticket_seat_number_label_textview)
    public CytavexTextView seatNumberLabel;
    /**
     * Info text used when no action is offered. Its text comes from busTicket.infoText or, in the
     * last case of updateTicketActions, from a translated live-support string.
     */
    @BindView(R.id.item_ticket_changed_textview)
    public CytavexTextView ticketChangedInfoTv;

    @BindView(R.id.ticket_open_img)
    public CytavexImageView ticketOpenImg;
    @BindView(R.id.ticket_change_img)
    public CytavexImageView ticketChangeImg;
    @BindView(R.id.ticket_cancel_img)
    public CytavexImageView ticketCancelImg;
    @BindView(R.id.item_bus_changed_ticket_info)
    public ImageView ticketChangedInfoImg;
    @BindView(R.id.item_ticket_save_passenger_layout) public LinearLayout savePassengerLayout;
    @BindView(R.id.payment_result_ticket_save_passenger_label_textview) public CytavexTextView savePassengerLabelTextView;
    @BindView(R.id.item_bus_ticket_open_layout) public LinearLayout ticketOpenLayout;
    @BindView(R.id.item_bus_ticket_change_layout) public LinearLayout ticketChangeLayout;
    @BindView(R.id.item_bus_ticket_cancel_layout) public LinearLayout ticketCancelLayout;
    @BindView(R.id.ticket_open_text) public CytavexTextView ticketOpenText;
    @BindView(R.id.ticket_change_text) public CytavexTextView ticketChangeText;
    /**
     * Wraps the live-support entry; bind settles its visibility from the transferred and cancelled
     * flags.
     */
    @BindView(R.id.item_bus_ticket_changed_live_support_container)
    public LinearLayout ticketChangedSysaViaContainer;
    @BindView(R.id.ticket_cancel_text) public CytavexTextView ticketCancelText;
    @BindView(R.id.item_bus_ticket_cancel_container) public LinearLayout ticketCancelContainer;
    @BindView(R.id.item_bus_ticket_changed_container) public LinearLayout ticketChangedContainer;
    @BindView(R.id.item_bus_ticket_changed_live_support)
    public LinearLayout ticketChangedSysaVia;
    @BindView(R.id.home_bottom_nav_live_support_textview)
    public CytavexTextView sysaViaTextView;


    @BindView(R.id.item_divider)
    public View divider;

    public CytavexActivity activity;
    /**
     * Only tested for null. In the case with no action and no insurance, a non-null voucherModel
     * lets the currency decide whether the info text is hidden.
     */
    public VoucherModel voucherModel;
    /**
     * Click targets assigned from outside. Every use checks for null at click time, so a missing
     * listener makes that click do nothing.
     */
    public BusTicketPassengerAdapter.BusTicketPassengerListener onButtonClickListener;
    public TicketActionListener actionListener;
    public PnrClickListener pnrActionListener;

    /**
     * Colours and filters read from the freshly bound views in the constructor.
     * updateTicketActions puts them back before applying its own greys, so greying from an earlier
     * ticket does not leak into that method's result.
     */
    private ColorStateList defaultOpenTextColors;
    private ColorStateList defaultChangeTextColors;
    private ColorStateList defaultCancelTextColors;
    private ColorFilter defaultOpenImgFilter;
    private ColorFilter defaultChangeImgFilter;
    private ColorFilter defaultCancelImgFilter;

    public BusTicketPassengerViewHolder(View itemView) {
        super(itemView);
        // The item view must be inflated with an CytavexActivity context, or this cast throws
        // ClassCastException. The activity is later used for colours, the session and the
        // opened-ticket dialog.
        activity = (CytavexActivity) itemView.getContext();
        // Views must be bound before the defaults below are read; reading them earlier would
        // dereference null fields.
        ButterKnife.bind(this, itemView);
        // Captured once, from the layout's initial state, before any bind has recoloured the
        // views.
        defaultOpenTextColors = ticketOpenText.getTextColors();
        defaultChangeTextColors = ticketChangeText.getTextColors();
        defaultCancelTextColors = ticketCancelText.getTextColors();
        defaultOpenImgFilter = ticketOpenImg.getColorFilter();
        defaultChangeImgFilter = ticketChangeImg.getColorFilter();
        defaultCancelImgFilter = ticketCancelImg.getColorFilter();
    }

    @Override
    @SuppressLint("CheckResult")
    public void bind(final Object item) {
        // The cast throws ClassCastException for any other item type. The click lambdas below
        // capture this ticket, so each click acts on the ticket bound at that moment.
        BusTicket busTicket = (BusTicket) item;
        // Labels are translated again on every bind, so they follow whatever TextFormatter returns
        // at that time.
        savePassengerLabelTextView.setText(TextFormatter.translate("payment_result_ticket_save_passenger_label"));
        pnrLabelTextView.setText(TextFormatter.translate("payment_result_ticket_pnr_label"));
        seatNumberLabel.setText(TextFormatter.translate("seat_number"));
        priceLabelTextView.setText(TextFormatter.translate("payment_result_ticket_price_label"));
        ticketOpenText.setText(TextFormatter.translate("tickets_open_label"));
        ticketChangeText.setText(TextFormatter.translate("tickets_change_label"));
        ticketCancelText.setText(TextFormatter.translate("tickets_cancel_label"));
        sysaViaTextView.setText(TextFormatter.translate("home_bottom_nav_live_support"));


        passengerNameTextView.setText(busTicket.fullName);

        // seatNumber is a boxed value that may be null. When it is absent, both the label and the
        // value leave the layout rather than showing an empty slot.
        if (busTicket.seatNumber != null) {
            seatNumberLabel.setVisibility(View.VISIBLE);
            seatNumberTextView.setVisibility(View.VISIBLE);
            // The %d conversion needs an integral seatNumber; the digits are formatted with the
            // locale from LocaleHelper.
            seatNumberTextView.setText(String.format(LocaleHelper.getLocale(), "%d", busTicket.seatNumber));
        } else {
            seatNumberLabel.setVisibility(View.GONE);
            seatNumberTextView.setVisibility(View.GONE);
        }

        pnrTextView.setText(busTicket.pnrCode);
        // The handler reads the view's current text, which is the pnrCode set just above, and a
        // new handler replaces it on every bind.
        pnrTextView.setOnClickListener(v -> {
            if (pnrActionListener != null) {
                pnrActionListener.onClick(pnrTextView.getText().toString());
            }
        });

        // busTicket.size is compared as the item count. With size 3, the row at adapter position 2
        // is last and swaps the regular divider for secondDivider, while positions 0 and 1 keep
        // the regular divider.
        if (getAdapterPosition() == busTicket.size - 1) {
            divider.setVisibility(View.GONE);
            secondDivider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
            secondDivider.setVisibility(View.GONE);
        }

        // Opened tickets show the info icon, which opens a dialog for this ticket. Unopened ones
        // hide the icon, so a listener left from an earlier bind cannot be reached.
        if (busTicket.isOpened){
            ticketChangedSysaViaContainer.setVisibility(View.GONE);
            ticketChangedInfoImg.setVisibility(View.VISIBLE);
            ticketChangedInfoImg.setOnClickListener(v -> {
                // The dialog gets the activity and the ticket through fields after construction.
                // It cannot be dismissed by back press or by a touch outside it.
                BusTicketOpenedDialog openedDialog = new BusTicketOpenedDialog(activity);
                openedDialog.activity = activity;
                openedDialog.busTicket = busTicket;
                openedDialog.setCancelable(false);
                openedDialog.setCanceledOnTouchOutside(false);
                openedDialog.show();
            });
        }else {
            ticketChangedSysaViaContainer.setVisibility(View.VISIBLE);
            ticketChangedInfoImg.setVisibility(View.GONE);
        }

        // This decides ticketChangedSysaViaContainer regardless of the isOpened branch above,
        // and isCancelled below can still force it GONE. From the isOpened branch, only
        // ticketChangedInfoImg and its listener take effect.
        if (busTicket.isTransferred) {
            ticketChangedSysaViaContainer.setVisibility(View.VISIBLE);
        } else {
            ticketChangedSysaViaContainer.setVisibility(View.GONE);
        }

        // Cancelled wins over transferred: a cancelled, transferred ticket ends with the
        // live-support container GONE.
        if (busTicket.isCancelled) {
            ticketChangedSysaViaContainer.setVisibility(View.GONE);
        }

        // busTicket.currency must be non-null here and in the price step, since equals is called
        // on it. When the card is hidden, the flag cases further down still run on its hidden
        // children.
        if (busTicket.isDynamic && busTicket.currency.equals("bg-BG")) btnContainer.setVisibility(View.GONE);
        else {
            btnContainer.setVisibility(View.VISIBLE);
            // With neither change nor cancel available, the cancel row gives way to the changed
            // container showing infoText. Otherwise updateTicketActions sets up the three buttons.
            if (!busTicket.changeTicketAvailable && !busTicket.cancelTicketAvailable)
            {
                ticketCancelContainer.setVisibility(View.GONE);
                ticketChangedContainer.setVisibility(View.VISIBLE);
                ticketChangedInfoTv.setVisibility(View.VISIBLE);
                ticketChangedInfoTv.setText(busTicket.infoText);
            }else{
                ticketCancelContainer.setVisibility(View.VISIBLE);
                updateTicketActions(busTicket);
                ticketChangedContainer.setVisibility(View.GONE);
            }

            // Overrides the step above for insured, unopened tickets with nothing available.
            // Example: change=false, cancel=false, insured, opened=false first shows the info
            // text, then returns to the cancel row here, with the open slot INVISIBLE so it keeps
            // its width.
            if (!busTicket.changeTicketAvailable && !busTicket.cancelTicketAvailable && busTicket.hasCancellationInsurance && !busTicket.isOpened) {
                ticketCancelContainer.setVisibility(View.VISIBLE);
                updateTicketActions(busTicket);
                ticketChangedContainer.setVisibility(View.INVISIBLE);
                ticketOpenLayout.setVisibility(View.INVISIBLE);
            }



        }


        // EUR and RON use their own formatters, BGN passes the currency code to
        // formatWithCurrencyCode, and every other currency goes to formatCurrency.
        if (busTicket.currency.equals("EUR")) {
            priceTextView.setText(CurrencyFormatter.formatEuro(busTicket.price));
        } else if (busTicket.currency.equals("RON")) {
            priceTextView.setText(CurrencyFormatter.formatWithLei(busTicket.price));
        } else if (busTicket.currency.equals("BGN")) {
            priceTextView.setText(CurrencyFormatter.formatWithCurrencyCode(busTicket.price,busTicket.currency));
        } else {
            priceTextView.setText(CurrencyFormatter.formatCurrency(busTicket.price));
        }

        // Branded fares hide the change button, but the flag cases below can make it visible
        // again; the change-only uninsured case sets it VISIBLE.
        if(busTicket.isBrandedFare){
            ticketChangeLayout.setVisibility(View.GONE);
        }else {
            ticketChangeLayout.setVisibility(View.VISIBLE);

        }

        // Listeners are set on every bind so they capture the current ticket. On Android,
        // setOnClickListener also makes a view clickable, which undoes any setClickable(false)
        // from an earlier step.
        ticketOpenLayout.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onTicketClick(busTicket);
            }
        });

        ticketCancelLayout.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onTicketCancel(busTicket);
            }
        });

        ticketChangeLayout.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onTicketVoucher(busTicket);
            }
        });
        // For that reason the change button is disabled again here, after its listener is set.
        // This matches the cancel-without-change cases of updateTicketActions that greyed it.
        if (busTicket.cancelTicketAvailable && !busTicket.changeTicketAvailable) ticketChangeLayout.setClickable(false);

        // Live support sends ACTION_CHANGE_TICKET with a one-item list holding this ticket and
        // null in the other arguments.
        ticketChangedSysaVia.setOnClickListener(v -> {
                    if (actionListener != null) {
                        ArrayList<BusTicket> tickets = new ArrayList<>();
                        tickets.add(busTicket);
                        actionListener.onTicketAction(TicketConstants.ACTION_CHANGE_TICKET,
                                null,
                                null,
                                null,
                                tickets);
                    }
                }
        );

        // These cases test the four flags in a fixed order and run after updateTicketActions, so
        // they decide the three buttons last. In this first case, the second check overwrites the
        // visibilities from the first. A ticket that is opened and not cancelled ends with open
        // and change INVISIBLE and cancel VISIBLE, though infoText is still set. Only a cancelled,
        // unopened ticket ends with all three GONE.
        if (busTicket.cancelTicketAvailable == false &&
                busTicket.openTicketAvailable == false &&
                busTicket.changeTicketAvailable == false &&
                busTicket.hasCancellationInsurance) {

            if (busTicket.isCancelled == false && busTicket.isOpened == true) {
                ticketOpenLayout.setVisibility(View.GONE);
                ticketChangeLayout.setVisibility(View.GONE);
                ticketCancelLayout.setVisibility(View.GONE);
                ticketChangedInfoTv.setText(busTicket.infoText);
            } else {
                ticketOpenLayout.setVisibility(View.INVISIBLE);
                ticketChangeLayout.setVisibility(View.INVISIBLE);
                ticketCancelLayout.setVisibility(View.VISIBLE);
            }


            if (busTicket.isCancelled == true && busTicket.isOpened == false) {
                ticketOpenLayout.setVisibility(View.GONE);
                ticketChangeLayout.setVisibility(View.GONE);
                ticketCancelLayout.setVisibility(View.GONE);
                ticketChangedInfoTv.setText(busTicket.infoText);
            } else {
                ticketOpenLayout.setVisibility(View.INVISIBLE);
                ticketChangeLayout.setVisibility(View.INVISIBLE);
                ticketCancelLayout.setVisibility(View.VISIBLE);
            }

        } else if (busTicket.cancelTicketAvailable == false &&
                busTicket.openTicketAvailable == false &&
                busTicket.changeTicketAvailable == true &&
                busTicket.hasCancellationInsurance) {


            // Insured, with only change available. When the card is shown, updateTicketActions has
            // already removed open and greyed cancel light gray for this combination. Unless the
            // ticket is both opened and cancelled, all three buttons return here and cancel turns
            // dark gray.
            if (busTicket.isOpened == true && busTicket.isCancelled == true) {
                ticketOpenLayout.setVisibility(View.GONE);
                ticketChangeLayout.setVisibility(View.GONE);
                ticketCancelLayout.setVisibility(View.GONE);
                ticketChangedInfoTv.setText(busTicket.infoText);
            } else {
                ticketOpenLayout.setVisibility(View.VISIBLE);
                ticketChangeLayout.setVisibility(View.VISIBLE);
                ticketCancelLayout.setVisibility(View.VISIBLE);
                ticketCancelText.setTextColor(ContextCompat.getColor(activity, R.color.colorDarkGray));
                ticketCancelImg.setColorFilter(activity.getColor(R.color.colorDarkGray), android.graphics.PorterDuff.Mode.SRC_IN);
            }

        } else if (busTicket.cancelTicketAvailable == false &&
                busTicket.openTicketAvailable == false &&
                busTicket.changeTicketAvailable == true &&
                busTicket.hasCancellationInsurance == false) {

            // Change only, no insurance: open and cancel stay visible but light gray and
            // non-clickable. These setClickable calls come after the listeners, so they hold until
            // the next bind sets listeners again.
            ticketCancelLayout.setVisibility(View.VISIBLE);
            ticketCancelText.setTextColor(ContextCompat.getColor(activity, R.color.colorLightGray));
            ticketCancelImg.setColorFilter(activity.getColor(R.color.colorLightGray), android.graphics.PorterDuff.Mode.SRC_IN);
            ticketCancelLayout.setClickable(false);

            ticketOpenLayout.setVisibility(View.VISIBLE);
            ticketOpenText.setTextColor(activity.getColor(R.color.colorLightGray));
            ticketOpenImg.setColorFilter(activity.getColor(R.color.colorLightGray), android.graphics.PorterDuff.Mode.SRC_IN);
            ticketOpenLayout.setClickable(false);

            ticketChangeLayout.setVisibility(View.VISIBLE);

        } else if (busTicket.cancelTicketAvailable == false &&
                busTicket.openTicketAvailable == false &&
                busTicket.changeTicketAvailable == false &&
                busTicket.hasCancellationInsurance == false) {

            // Nothing available and no insurance: all buttons go, and only the info text's
            // visibility is left to decide.
            ticketOpenLayout.setVisibility(View.GONE);
            ticketChangeLayout.setVisibility(View.GONE);
            ticketCancelLayout.setVisibility(View.GONE);

            // A non-cancelled ticket with a voucherModel hides the info text for TRY, EUR and RON,
            // while other currencies keep it. A cancelled ticket hides it whatever voucherModel
            // holds. A non-cancelled ticket with voucherModel null keeps it.
            if (busTicket.isCancelled == false && voucherModel != null) {
                if (busTicket.currency.equals("TRY")) {
                    ticketChangedInfoTv.setVisibility(View.GONE);
                } else if(busTicket.currency.equals("EUR")){
                    ticketOpenLayout.setVisibility(View.GONE);
                    ticketChangeLayout.setVisibility(View.GONE);
                    ticketCancelLayout.setVisibility(View.GONE);
                    ticketChangedInfoTv.setVisibility(View.GONE);
                }else if (busTicket.currency.equals("RON")){
                    ticketChangedInfoTv.setVisibility(View.GONE);
                }

            } else if (busTicket.isCancelled == true) {
                ticketChangedInfoTv.setVisibility(View.GONE);
            }
        }

        // activity.session must be non-null here. The save row appears only for logged-in users
        // whose passenger is not saved yet. Otherwise its listener is cleared, so a reused row
        // cannot save an earlier ticket's passenger.
        if (!busTicket.isPassengerAlreadySaved && activity.session.isLogin) {
            savePassengerLayout.setVisibility(View.VISIBLE);
            savePassengerLayout.setOnClickListener(v -> {
                if (actionListener != null) {

                    // The Adjust event is tracked only when actionListener is set, just before the
                    // save request is sent.
                    AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                    Adjust.trackEvent(adjustEvent);

                    Passenger passenger = new Passenger();
                    // Both name parts come from fullName through DateFormatter.getNamePart, with
                    // true for firstName and false for lastName. The remaining fields are assigned
                    // straight from the ticket.
                    passenger.firstName = DateFormatter.getNamePart(busTicket.fullName, true);
                    passenger.lastName = DateFormatter.getNamePart(busTicket.fullName, false);
                    passenger.govId = busTicket.govId;
                    passenger.passportNo = busTicket.passportNo;
                    passenger.nationality = busTicket.nationality;
                    passenger.gender = busTicket.gender;
                    passenger.hesCode = busTicket.hesCode;

                    // The passenger goes in the fourth argument and the other slots are null.
                    actionListener.onPassengerTicketAction(TicketConstants.ACTION_SAVE_PASSENGER,
                            null,
                            null,
                            passenger,
                            null);
                }
            });
        } else {
            savePassengerLayout.setVisibility(View.GONE);
            savePassengerLayout.setOnClickListener(null);
        }
    }

    // Shows, hides or greys out the open/change/cancel buttons according to the ticket's available actions.
    public final void updateTicketActions(BusTicket busTicket){
        // From bind this runs only for insured, unopened tickets with nothing available, or
        // when change or cancel is available. A missing open option removes that button (GONE),
        // while a missing change or cancel option is greyed and made non-clickable.
        ticketOpenLayout.setVisibility(View.VISIBLE);
        // Open and cancel are made visible on each call. The change layout's visibility is not set
        // here, so it keeps what bind or an earlier step left.
        ticketCancelLayout.setVisibility(View.VISIBLE);
        // Restoring the defaults first means each case below only adds greying. A ticket that
        // matches no case, such as one with all three actions available, shows its buttons in
        // their original colours.
        ticketOpenText.setTextColor(defaultOpenTextColors);
        ticketChangeText.setTextColor(defaultChangeTextColors);
        ticketCancelText.setTextColor(defaultCancelTextColors);
        ticketOpenImg.setColorFilter(defaultOpenImgFilter);
        ticketChangeImg.setColorFilter(defaultChangeImgFilter);
        ticketCancelImg.setColorFilter(defaultCancelImgFilter);
        if (busTicket.cancelTicketAvailable == true &&
                busTicket.changeTicketAvailable == true &&
                busTicket.openTicketAvailable == false) {

            // Cancel and change available without open: only the open button is removed, and the
            // other two keep their default colours.
            ticketOpenLayout.setVisibility(View.GONE);

        } else if (busTicket.cancelTicketAvailable == true &&
                busTicket.changeTicketAvailable == false &&
                busTicket.openTicketAvailable == false) {
            // Cancel only: open is removed, and change is greyed light gray and made
            // non-clickable. bind repeats setClickable(false) for change after it sets that
            // listener.
            ticketOpenLayout.setVisibility(View.GONE);
            ticketChangeText.setTextColor(ContextCompat.getColor(activity, R.color.colorLightGray));
            ticketChangeImg.setColorFilter(activity.getColor(R.color.colorLightGray), android.graphics.PorterDuff.Mode.SRC_IN);
            ticketChangeLayout.setClickable(false);
        } else if (busTicket.cancelTicketAvailable == false &&
                busTicket.changeTicketAvailable == true &&
                busTicket.openTicketAvailable == false) {

            // Change only: open is removed, and cancel is greyed light gray and made
            // non-clickable.
            ticketOpenLayout.setVisibility(View.GONE);
            ticketCancelText.setTextColor(ContextCompat.getColor(activity, R.color.colorLightGray));
            ticketCancelImg.setColorFilter(activity.getColor(R.color.colorLightGray), android.graphics.PorterDuff.Mode.SRC_IN);
            ticketCancelLayout.setClickable(false);

        } else if (busTicket.cancelTicketAvailable == true &&
                busTicket.changeTicketAvailable == false &&
                busTicket.openTicketAvailable == true) {

            // Open and cancel available: all three stay visible, with change greyed and
            // non-clickable.
            ticketChangeText.setTextColor(ContextCompat.getColor(activity, R.color.colorLightGray));
            ticketChangeImg.setColorFilter(activity.getColor(R.color.colorLightGray), android.graphics.PorterDuff.Mode.SRC_IN);
            ticketChangeLayout.setClickable(false);

        } else if (busTicket.cancelTicketAvailable == false &&
                busTicket.openTicketAvailable == false &&
                busTicket.changeTicketAvailable == false &&
                busTicket.hasCancellationInsurance) {

            // From bind this case is reached only for unopened tickets, so the else branch
            // applies. INVISIBLE keeps the open and change slots' width, so cancel keeps its
            // position.
            if (busTicket.isCancelled && busTicket.isOpened) {
                ticketOpenLayout.setVisibility(View.GONE);
                ticketChangeLayout.setVisibility(View.GONE);
                ticketCancelLayout.setVisibility(View.GONE);
                ticketChangedInfoTv.setText(busTicket.infoText);
            } else {
                ticketOpenLayout.setVisibility(View.INVISIBLE);
                ticketChangeLayout.setVisibility(View.INVISIBLE);
                ticketCancelLayout.setVisibility(View.VISIBLE);
            }

        } else if (busTicket.cancelTicketAvailable == false &&
                busTicket.openTicketAvailable == false &&
                busTicket.changeTicketAvailable == true &&
                busTicket.hasCancellationInsurance) {

            // Within this case, a cancelled, unopened ticket first gets all buttons GONE and
            // infoText. The next check then sets open INVISIBLE and change and cancel VISIBLE, so
            // the text stays but the buttons come back.
            if (busTicket.isOpened == false && busTicket.isCancelled == true) {
                ticketOpenLayout.setVisibility(View.GONE);
                ticketChangeLayout.setVisibility(View.GONE);
                ticketCancelLayout.setVisibility(View.GONE);
                ticketChangedInfoTv.setText(busTicket.infoText);
            } else {
                ticketOpenLayout.setVisibility(View.INVISIBLE);
                ticketChangeLayout.setVisibility(View.VISIBLE);
                ticketCancelLayout.setVisibility(View.VISIBLE);
                ticketCancelText.setTextColor(ContextCompat.getColor(activity, R.color.colorDarkGray));
                ticketCancelImg.setColorFilter(activity.getColor(R.color.colorDarkGray), android.graphics.PorterDuff.Mode.SRC_IN);
            }


            // As in bind, this check overwrites the layout visibilities from the check
            // above. Only the infoText and dark-gray cancel colour set there can survive.
            if (busTicket.isOpened == true && busTicket.isCancelled == false) {
                ticketOpenLayout.setVisibility(View.GONE);
                ticketChangeLayout.setVisibility(View.GONE);
                ticketCancelLayout.setVisibility(View.GONE);
                ticketChangedInfoTv.setText(busTicket.infoText);
            } else {
                ticketOpenLayout.setVisibility(View.INVISIBLE);
                ticketChangeLayout.setVisibility(View.VISIBLE);
                ticketCancelLayout.setVisibility(View.VISIBLE);
                ticketCancelText.setTextColor(ContextCompat.getColor(activity, R.color.colorDarkGray));
                ticketCancelImg.setColorFilter(activity.getColor(R.color.colorDarkGray), android.graphics.PorterDuff.Mode.SRC_IN);
            }

        } else if (busTicket.cancelTicketAvailable == false &&
                busTicket.openTicketAvailable == false &&
                busTicket.changeTicketAvailable == true &&
                busTicket.hasCancellationInsurance == false) {

            ticketCancelLayout.setVisibility(View.VISIBLE);
            ticketCancelText.setTextColor(ContextCompat.getColor(activity, R.color.colorLightGray));
            ticketCancelImg.setColorFilter(activity.getColor(R.color.colorLightGray), android.graphics.PorterDuff.Mode.SRC_IN);
            ticketCancelLayout.setClickable(false);

            ticketOpenLayout.setVisibility(View.VISIBLE);
            ticketOpenText.setTextColor(activity.getColor(R.color.colorLightGray));
            ticketOpenImg.setColorFilter(activity.getColor(R.color.colorLightGray), android.graphics.PorterDuff.Mode.SRC_IN);
            ticketOpenLayout.setClickable(false);

            ticketChangeLayout.setVisibility(View.VISIBLE);

        } else if (busTicket.cancelTicketAvailable == false &&
                busTicket.openTicketAvailable == false &&
                busTicket.changeTicketAvailable == false &&
                busTicket.hasCancellationInsurance == false) {

            ticketOpenLayout.setVisibility(View.GONE);
            ticketChangeLayout.setVisibility(View.GONE);
            ticketCancelLayout.setVisibility(View.GONE);
            // Shows the translated live-support text instead of busTicket.infoText; the info
            // view's visibility is left as it was.
            ticketChangedInfoTv.setText(TextFormatter.translate("live_support_for_change"));


        }
    }
}
