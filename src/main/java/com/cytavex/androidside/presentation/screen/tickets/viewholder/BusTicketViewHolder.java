/*
 * Binds one bus ticket order to a list row: it fills in the route, departure time, partner logo,
 * price and voucher details, and hands the order's tickets to a nested passenger list. The
 * constructor binds the views with ButterKnife and builds the passenger adapter once. bind then
 * rewrites the row for each order it is given, and it copies order-level fields onto every ticket
 * before the adapter sees them. Taps on share, download, cancel and journey detail reach
 * actionListener as TicketConstants actions. The inactivity helpers decide whether the action bar
 * appears and which tickets go into a cancel request.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.text.PriceTextHelper;
import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.tickets.adapter.BusTicketPassengerAdapter;
import ticket.action.TicketActionListener;
import ticket.action.TicketConstants;
import ticket.adapter.BusTicketActionAdapter;
import app.payment.di.constants.PaymentConstants;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.ImageLoadHelper;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusTicketViewHolder extends BindableViewHolder {
    @BindView(R.id.download_ticket_layout)
    public ConstraintLayout ticketDownloadLayout;
    @BindView(R.id.share_ticket_layout)
    public ConstraintLayout ticketShareLayout;
    @BindView(R.id.cancel_ticket_layout)
    public ConstraintLayout ticketCancelLayout;
    @BindView(R.id.item_root_layout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.black_layout)
    public View blackLayout;
    @BindView(R.id.payment_result_share_ticket_label_textview)
    public CytavexTextView shareTicketLabelTextView;
    @BindView(R.id.payment_result_download_ticket_label_textview)
    public CytavexTextView paymentResultDownloadTicketLabelTextView;
    @BindView(R.id.item_seat_cancel_alert_button_textview)
    public CytavexTextView itemSeatCancelAlertButtonTextView;
    @BindView(R.id.not_cancellable_textView)
    public CytavexTextView notCancellableText;
    @BindView(R.id.item_bus_ticket_header_textView)
    public CytavexTextView ticketHeaderTextView;
    @BindView(R.id.item_bus_ticket_partner_imageView)
    public CytavexImageView partnerImageView;
    @BindView(R.id.item_bus_ticket_warning_textView)
    public CytavexTextView warningTextView;
    @BindView(R.id.item_bus_ticket_journey_route_textView)
    public CytavexTextView journeyRouteTextView;
    @BindView(R.id.item_bus_ticket_journey_date_textView)
    public CytavexTextView journeyDateTextView;
    @BindView(R.id.item_bus_ticket_journey_next_day_info_layout)
    public LinearLayout nextDayInfoLayout;
    @BindView(R.id.item_bus_ticket_journey_next_day_info_textView)
    public CytavexTextView nextDayInfoTextView;
    @BindView(R.id.item_bus_ticket_total_price_title_textView)
    public CytavexTextView totalPriceTextView;
    @BindView(R.id.share_tickets_const)
    public ConstraintLayout bottomLayout;
    @BindView(R.id.item_voucher_coupon_type)
    public CytavexTextView voucherCouponType;
    @BindView(R.id.item_ticket_amount_pay)
    public CytavexTextView ticketAmountPayTextView;
    @BindView(R.id.item_bus_ticket_buy_from_textview)
    public CytavexTextView buyingFromTextView;

    @BindView(R.id.item_bus_ticket_journey_detail_textview)
    public CytavexTextView journeyRouteDetailTextView;
    @BindView(R.id.item_bust_ticket_journey_route_detail_layout)
    public LinearLayout journeyRouteDetailLayout;

    @BindView(R.id.item_ticket_total_price)
    public CytavexTextView purchaseTotalPrice;

    @BindView(R.id.item_ticket_voucher_coupon)
    public CytavexTextView voucherDiscountAmount;

    @BindView(R.id.item_ticket_voucher_discounted_price)
    public CytavexTextView purchaseDiscountedPrice;

    @BindView(R.id.item_bus_ticket_passengers_recyclerView)
    public CytavexRecyclerView passengersRecyclerView;

    @BindView(R.id.item_voucher_description_container)
    public RelativeLayout voucherDescriptionContainer;

    @BindView(R.id.item_divider_2)
    public View diviver2;

    @BindView(R.id.item_voucher_description_text)
    public CytavexTextView voucherDescription;

    @BindView(R.id.coupon_container)
    public LinearLayout couponContainer;

    @BindView(R.id.item_voucher_description_info_image)
    public CytavexImageView voucherDescriptionImg;

    /**
     * The hosting screen, taken from the item view's context; it supplies session parameters and
     * is the parent of the voucher dialogs.
     */
    public CytavexActivity activity;
    /**
     * Created once per holder and reused across binds; each bind replaces its items, listeners and
     * voucher model.
     */
    public BusTicketPassengerAdapter passengerAdapter;
    /**
     * Set by the owner of this holder. bind copies it into the passenger adapter and the click
     * lambdas read it when tapped, so it must be assigned before bind for the rows to receive it;
     * every use is null-checked.
     */
    public TicketActionListener actionListener;
    public VoucherModel voucherModel;

    /**
     * The item view's context must be an CytavexActivity, or the cast throws ClassCastException.
     * Taps on a passenger's PNR go to sharePnr.
     */
    public BusTicketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = (CytavexActivity) itemView.getContext();

        // The adapter outlives individual orders, so nothing order-specific is set here; bind
        // supplies all of it.
        passengerAdapter = new BusTicketPassengerAdapter(activity);
        passengerAdapter.pnrActionListener = this::sharePnr;

        passengersRecyclerView.setAdapter(passengerAdapter);
    }

    @Override
    public void bind(Object item) {
        // The item must be a BusTicketOrderResponse, or the cast throws ClassCastException. The
        // order must also hold at least one ticket, because firstTicket below is read with get(0),
        // which throws IndexOutOfBoundsException on an empty list.
        BusTicketOrderResponse order = (BusTicketOrderResponse) item;
        List<BusTicket> ticketsList = order.tickets;
        List<String> ticketStatusFinds = new ArrayList<>();

        for (BusTicket ticket : ticketsList) {
            ticketStatusFinds.add(getTicketState(ticket));
        }

        // Labels are translated again on every bind, so a recycled row picks up the current
        // translations.
        shareTicketLabelTextView.setText(TextFormatter.translate("payment_result_share_ticket_label"));
        paymentResultDownloadTicketLabelTextView.setText(TextFormatter.translate("payment_result_download_ticket_label"));
        itemSeatCancelAlertButtonTextView.setText(TextFormatter.translate("item_seat_cancel_alert_button_text"));
        totalPriceTextView.setText(TextFormatter.translate("total_amount"));

        voucherCouponType.setText(TextFormatter.translate("item_voucher_coupon_type_text"));

        ticketAmountPayTextView.setText(TextFormatter.translate("amount_you_pay"));
        buyingFromTextView.setText(TextFormatter.translate("tickets_buying_from_company_label"));
        journeyRouteDetailTextView.setText(TextFormatter.translate("bus_payment_result_route_detail_label"));

        if (order.hasDynamicCancellation && !TextUtils.isEmpty(order.brandedFareName)) {
            if (order.brandedFareName.equals("Standard")) {
                warningTextView.setText(TextFormatter.translate("distribution_bus_tickets_economy_branded_fare_text"));
            } else if (order.brandedFareName.equals("Business")) {
                warningTextView.setText(TextFormatter.translate("distribution_bus_tickets_business_branded_fare_text"));
            }
        } else {
            warningTextView.setText(order.infoText);
        }


        // The IMAGES parameter holds a URL template; its "{id}" token is replaced with the partner
        // id to build the logo address.
        String tenantPartnerIdSmall = activity.session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.PARTNER_SMALL);
        ImageLoadHelper.loadImageAuto(partnerImageView, tenantPartnerIdSmall.replace("{id}", String.valueOf(order.partner.id)));
        warningTextView.setText(order.infoText);
        journeyRouteTextView.setText(String.format("%s - %s", order.origin, order.destination));
        // Reformats the departure timestamp into the day, full month name, year, weekday name and
        // hour:minute shown on the row.
        journeyDateTextView.setText(DateHelper.convertDateFormat(order.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE - HH:mm"));

        // The departure is parsed a second time as a Date so DateHelper can decide whether it
        // falls at night; only then is the next-day note shown, and the layout is hidden otherwise
        // so a recycled row doesn't keep it.
        Date ticketDeparture = DateHelper.parseDate(order.departure, "yyyy-MM-dd'T'HH:mm:ss");
        if (DateHelper.isNightTime(ticketDeparture)) {
            nextDayInfoLayout.setVisibility(View.VISIBLE);
            nextDayInfoTextView.setText(DateFormatter.formatNextDayText(ticketDeparture, activity, true));
        } else {
            nextDayInfoLayout.setVisibility(View.GONE);
        }

        // The route detail layout is hidden when the order's consumer id equals the tenant's
        // consumer id parameter. Integer.valueOf throws NumberFormatException if that parameter is
        // not numeric, and a null order consumer id always takes the visible branch.
        String consumerIdParam = activity.session.getParameters(AppConstants.TENANT).parameters.get(AppConstants.CONSUMER_ID);
        if (order.consumerId != null && !TextUtils.isEmpty(consumerIdParam) && order.consumerId.equals(Integer.valueOf(consumerIdParam))) {
            journeyRouteDetailLayout.setVisibility(View.GONE);
        } else {
            journeyRouteDetailLayout.setVisibility(View.VISIBLE);
            // Fills the format placeholder in the translated label with a fixed site name,
            // replacing the plain label text set earlier in bind.
            String separatedPartner = String.format(TextFormatter.translate("tickets_buying_from_company_label"), "ticketshop.example");
            buyingFromTextView.setText(separatedPartner);
        }

        // Order-level values are written onto each ticket so the passenger adapter can read them
        // per row without the order. This mutates the tickets of the order object itself, so the
        // changes persist if the same order is bound again.
        for (BusTicket busTicket : order.tickets) {
            busTicket.size = order.tickets.size();
            busTicket.isDynamic = order.hasDynamicCancellation;
            busTicket.isOrderCancellable = order.isOrderCancellable;
        }

        for (int i = 0; i < order.tickets.size(); i++) {
            // Only RON and EUR orders mark their tickets as branded fare. A null currency would
            // throw NullPointerException here and in the currency checks further down.
            if (order.currency.equals("RON") || order.currency.equals("EUR")) {
                order.tickets.get(i).isBrandedFare = true;
            }
            order.tickets.get(i).currency = order.currency;

        }

        // A lone ticket is flagged isJustOne. Both branches give the adapter the same list and
        // refresh it, so the single-ticket case differs only in that flag.
        if (order.tickets.size() == 1) {
            for (int i = 0; i < order.tickets.size(); i++) {
                order.tickets.get(i).isJustOne = true;
            }
            passengerAdapter.items = order.tickets;
            passengerAdapter.notifyDataSetChanged();
        } else {
            passengerAdapter.items = order.tickets;
            passengerAdapter.notifyDataSetChanged();
        }
        passengerAdapter.actionListener = actionListener;
        // A new action adapter is built on every bind, tying the passenger buttons to this holder
        // and the current order.
        passengerAdapter.onButtonClickListener = new BusTicketActionAdapter(this, order);

        // Because areAllTicketsInactive returns true for an empty list, an order with no tickets
        // also hides the journey detail label.
        if (areAllTicketsInactive(order.tickets)) {
            journeyRouteDetailTextView.setVisibility(View.GONE);
        }

        journeyRouteDetailTextView.setOnClickListener(x -> {
            if (actionListener != null)
                actionListener.onTicketAction(TicketConstants.ACTION_JOURNEY_DETAIL, String.valueOf(order.journeyId), null, null, null);
        });

        // The action bar appears only if the current time has not passed the departure time and at
        // least one ticket is still active. For example, a future departure with two cancelled
        // tickets out of three still shows it, but a departure that has already gone by hides it
        // whatever the ticket states.
        if (System.currentTimeMillis() <= DateHelper.parseDate(order.departure, "yyyy-MM-dd'T'HH:mm:ss").getTime() && !areAllTicketsInactive(order.tickets)) {
            bottomLayout.setVisibility(View.VISIBLE);

            // Cancellability is copied onto every ticket above, so the first ticket stands for the
            // whole order.
            if (order.tickets.get(0).isOrderCancellable) {
                ticketCancelLayout.setVisibility(View.VISIBLE);
            }

            // Together with the next check, the not-cancellable note ends up visible only for
            // dynamic-cancellation EUR orders that used a coupon; with no coupon it is always
            // hidden.
            if (order.hasDynamicCancellation && order.currency.equals("EUR")) {
                notCancellableText.setVisibility(View.VISIBLE);
                notCancellableText.setText(TextFormatter.translate("bus_tickets_dist_currency_coupon_not_proses_text"));
            }

            if (order.usedCoupon == null) {
                notCancellableText.setVisibility(View.GONE);
            }

            ticketShareLayout.setOnClickListener(x -> {
                if (actionListener != null)
                    actionListener.onTicketAction(TicketConstants.ACTION_SHARE_TICKET, null, order, null, null);
            });

            ticketDownloadLayout.setOnClickListener(x -> {
                if (actionListener != null)
                    actionListener.onTicketAction(TicketConstants.ACTION_DOWNLOAD_TICKET, null, order, null, null);
            });

            // Only tickets that are not cancelled, opened or transferred are sent for
            // cancellation. For example, an order with three tickets where one is cancelled passes
            // a list of two.
            ticketCancelLayout.setOnClickListener(x -> {
                if (actionListener != null) {
                    ArrayList<BusTicket> passengersToCancel = new ArrayList<>();
                    for (BusTicket ticket : order.tickets) {
                        if (!isTicketInactive(ticket))
                            passengersToCancel.add(ticket);
                    }

                    actionListener.onTicketAction(TicketConstants.ACTION_CANCEL_TICKET, null, order, null, passengersToCancel);

                }
            });
        } else {
            // Listeners are cleared so that a recycled row cannot fire actions for an order it no
            // longer shows.
            bottomLayout.setVisibility(View.GONE);
            ticketShareLayout.setOnClickListener(null);
            ticketDownloadLayout.setOnClickListener(null);
            ticketCancelLayout.setOnClickListener(null);
        }

        // The header is shown only when the order has a non-empty title, and is hidden otherwise.
        if (TextFormatter.isNullOrEmpty(order.title)) {
            ticketHeaderTextView.setVisibility(View.GONE);
        } else {
            ticketHeaderTextView.setVisibility(View.VISIBLE);
            ticketHeaderTextView.setText(order.title);
        }


        // The total is formatted by currency: EUR and RON have their own formatters, BGN prints
        // the currency code, and any other currency uses the generic formatter.
        if (order.currency.equals("EUR")) {
            purchaseTotalPrice.setText(CurrencyFormatter.formatEuro(order.price));
        } else if (order.currency.equals("RON")) {
            purchaseTotalPrice.setText(CurrencyFormatter.formatWithLei(order.price));
        } else if (order.currency.equals("BGN")) {
            purchaseTotalPrice.setText(CurrencyFormatter.formatWithCurrencyCode(order.price, order.currency));
        } else {
            purchaseTotalPrice.setText(CurrencyFormatter.formatCurrency(order.price));
        }

        // With a coupon, the coupon's original price replaces the total set just above, and the
        // discounted price is shown beside it.
        if (order.usedCoupon != null) {
            couponContainer.setVisibility(View.VISIBLE);

            // Refundable vouchers hide the description row and its divider; the info icon opens
            // the refundable-voucher dialog instead.
            if (order.usedCoupon.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {

                if (order.currency.equals("RON")) {
                    voucherDiscountAmount.setText(CurrencyFormatter.formatWithLei(order.usedCoupon.discountAmount));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatWithLei(order.usedCoupon.originalPrice));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatWithLei(order.usedCoupon.discountedPrice));
                } else if (order.currency.equals("EUR")) {
                    voucherDiscountAmount.setText(CurrencyFormatter.formatEuro(order.usedCoupon.discountAmount));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatEuro(order.usedCoupon.originalPrice));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatEuro(order.usedCoupon.discountedPrice));
                } else {
                    PriceTextHelper.setPrice(order.usedCoupon.discountAmount, voucherDiscountAmount);
                    PriceTextHelper.setPrice(order.usedCoupon.originalPrice, purchaseTotalPrice);
                    PriceTextHelper.setPrice(order.usedCoupon.discountedPrice, purchaseDiscountedPrice);
                }

                // OR-ing in the flag adds strike-through while keeping the view's other paint
                // flags.
                purchaseTotalPrice.setPaintFlags(purchaseTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                voucherDescriptionContainer.setVisibility(View.GONE);
                diviver2.setVisibility(View.GONE);

                voucherCouponType.setText(TextFormatter.translate("voucher_coupon_type_open_ticket"));
                voucherDescriptionImg.setOnClickListener(v -> {
                    VoucherRefundableDialog voucherRefundableDialog = new VoucherRefundableDialog(this.activity);
                    // The dialog can't be dismissed with back or an outside tap, so it has to be
                    // closed from its own controls.
                    voucherRefundableDialog.setCancelable(false);
                    voucherRefundableDialog.setCanceledOnTouchOutside(false);
                    voucherRefundableDialog.show();
                });

            } else {
                // Non-refundable coupons format the three amounts the same way as the refundable
                // branch: lei for RON, euro for EUR, and PriceTextHelper otherwise.
                if (order.currency.equals("RON")) {
                    voucherDiscountAmount.setText(CurrencyFormatter.formatWithLei(order.usedCoupon.discountAmount));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatWithLei(order.usedCoupon.originalPrice));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatWithLei(order.usedCoupon.discountedPrice));
                } else if (order.currency.equals("EUR")) {
                    voucherDiscountAmount.setText(CurrencyFormatter.formatEuro(order.usedCoupon.discountAmount));
                    purchaseTotalPrice.setText(CurrencyFormatter.formatEuro(order.usedCoupon.originalPrice));
                    purchaseDiscountedPrice.setText(CurrencyFormatter.formatEuro(order.usedCoupon.discountedPrice));
                } else {
                    PriceTextHelper.setPrice(order.usedCoupon.discountAmount, voucherDiscountAmount);
                    PriceTextHelper.setPrice(order.usedCoupon.originalPrice, purchaseTotalPrice);
                    PriceTextHelper.setPrice(order.usedCoupon.discountedPrice, purchaseDiscountedPrice);
                }

                purchaseTotalPrice.setPaintFlags(purchaseTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The description row shows the coupon's success text in place of the refundable
                // dialog.
                voucherDescription.setText(order.usedCoupon.successText);

                voucherDescriptionImg.setVisibility(View.GONE);

                // A zero discount means a gift coupon. The strike-through flag is cleared so the price
                // is not struck through, and the header text takes the place of the discount amount.
                if (order.usedCoupon.discountAmount == 0) {
                    voucherCouponType.setText(TextFormatter.translate("voucher_coupon_type_gift"));
                    purchaseTotalPrice.setPaintFlags(purchaseTotalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    voucherDiscountAmount.setText(order.usedCoupon.headerText);
                    voucherDescription.setText(order.usedCoupon.successText);

                } else {
                    // A non-zero discount keeps the strike-through set above and labels the coupon
                    // as a discount.
                    voucherCouponType.setText(TextFormatter.translate("voucher_coupon_type_discount"));
                    voucherDescriptionImg.setOnClickListener(v -> {
                        VoucherNonRefundableDialog voucherNonRefundableDialog = new VoucherNonRefundableDialog(this.activity);
                        voucherNonRefundableDialog.setCancelable(false);
                        voucherNonRefundableDialog.setCanceledOnTouchOutside(false);
                        voucherNonRefundableDialog.show();
                    });
                }
            }
        }

        // The passenger rows receive the coupon, or null when the order used none.
        passengerAdapter.voucherModel = order.usedCoupon;

        BusTicket firstTicket = order.tickets.get(0);

        // The dark overlay is hidden when the first ticket can still be changed or cancelled.
        // Otherwise it is shown, unless that ticket's state is exactly "Purchased". For example, a
        // ticket with neither option available and state "Purchased" ends with the overlay hidden.
        if (firstTicket.changeTicketAvailable || firstTicket.cancelTicketAvailable) {

            blackLayout.setVisibility(View.GONE);

        } else {

            blackLayout.setVisibility(View.VISIBLE);

            if (!firstTicket.state.equals("Purchased"))
                blackLayout.setVisibility(View.VISIBLE);
            else
                blackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the ticket's state string as it is; bind collects one of these per ticket at the
     * start.
     */
    public static String getTicketState(BusTicket ticket) {
        return ticket.state;
    }

    /**
     * A ticket counts as inactive if any one of the cancelled, opened or transferred flags is set.
     */
    public boolean isTicketInactive(BusTicket ticket) {
        return ticket.isCancelled ||
                ticket.isOpened ||
                ticket.isTransferred;
    }

    /**
     * Returns true when every ticket is inactive, including when the list is empty (0 of 0). For
     * example, three tickets with two cancelled returns false.
     */
    public boolean areAllTicketsInactive(List<BusTicket> tickets) {
        int statusekCount = 0;
        for (BusTicket ticket : tickets) {
            if (isTicketInactive(ticket)) {
                statusekCount = statusekCount + 1;
            }
        }

        return statusekCount == tickets.size();
    }

    /**
     * Wired in the constructor as the passenger adapter's PNR callback; it copies the tapped PNR
     * to the clipboard under a translated label.
     */
    public void sharePnr(String pnr) {
        String pnrCodeTitle = TextFormatter.translate("payment_result_ticket_pnr_label");
        DisplayHelper.copyToClipboard(activity, pnr, pnrCodeTitle);
    }
}
