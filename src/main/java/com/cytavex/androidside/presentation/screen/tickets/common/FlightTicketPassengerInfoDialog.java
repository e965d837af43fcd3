/*
 * Builds a full-width, 600dp-tall dialog that breaks down what a group of passengers paid for
 * their flight tickets. Callers fill passengerTickets, passengersTotalPrice and optionally voucher
 * before onCreate runs, and onCreate reads them once. It hands the ticket list to a list adapter,
 * counts passengers by type, sums base, tax and fee prices, and groups extra checked and cabin
 * baggage by size per direction. Route codes for the baggage rows come from the flight segments of
 * the last ticket iterated. A voucher, when set, rewrites the total and payable-price views and
 * the coupon labels, and both the close icon and the close button dismiss the dialog.
 */
package com.cytavex.androidside.presentation.screen.tickets.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.flight.payment.adapter.BaggagePriceAdapter;
import app.payment.di.constants.PaymentConstants;
import app.tickets.adapter.FlightTicketPassengerInfoAdapter;
import ticket.model.PurchasedTicketPriceModel;
import app.util.CurrencyFormatter;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FlightTicketPassengerInfoDialog extends BaseDialog {

    /**
     * Per-passenger ticket and price rows. Must be non-null before onCreate, which iterates it
     * several times and gives the same list reference to the adapter. Each entry needs a non-null
     * purchasedFlightTicket with a passenger.
     */
    public List<PurchasedTicketPriceModel> passengerTickets;

    /**
     * Amount shown as the total. With a voucher it is shown plus voucher.discountAmount, so 450
     * with a discount of 50 is displayed as 550 struck through.
     */
    public double passengersTotalPrice;

    /**
     * Hidden unless at least one passenger has a positive checked-baggage amount on either
     * direction.
     */
    @BindView(R.id.recyclerViewBaggagePrices)
    public CytavexRecyclerView recyclerViewBaggagePrices;

    @BindView(R.id.passenger_info_recyclerView)
    public CytavexRecyclerView passengerInfoRecyclerView;

    @BindView(R.id.close_button)
    public CytavexButton closeButton;

    @BindView(R.id.close_imageView)
    public CytavexImageView closeImageView;

    @BindView(R.id.total_price_textView)
    public CytavexTextView passengersTotalPriceTextView;

    @BindView(R.id.voucher_coupon_container)
    public ConstraintLayout couponContainer;


    @BindView(R.id.voucher_coupon_title_textView)
    public CytavexTextView couponTitleTextView;

    @BindView(R.id.voucher_coupon_textView)
    public CytavexTextView couponPriceDescTextView;


    @BindView(R.id.payable_price_textView)
    public CytavexTextView payablePriceTextView;


    @BindView(R.id.description_voucher_coupon_textView)
    public CytavexTextView descriptionCouponTextView;


    /**
     * Hidden only for refundable vouchers, together with the coupon description.
     */
    @BindView(R.id.divider_third_result)
    public View secondDividerVoucherView;

    @BindView(R.id.passenger_info_header_textView)
    public CytavexTextView passengerInfoHeaderTextView;


    @BindView(R.id.total_price_label_textView)
    public CytavexTextView totalPriceLabelTextView;


    @BindView(R.id.payable_price_title_textView)
    public CytavexTextView payablePriceTitleTextView;


    @BindView(R.id.pricing_info_header_textView)
    public CytavexTextView pricingInfoHeaderTextView;

    @BindView(R.id.textViewTicketPriceLabel)
    public CytavexTextView textViewTicketPriceLabel;

    @BindView(R.id.textViewTicketPrice)
    public CytavexTextView textViewTicketPrice;

    @BindView(R.id.textViewTaxesLabel)
    public CytavexTextView textViewTaxesLabel;

    @BindView(R.id.textViewFeeLabel)
    public CytavexTextView textViewFeeLabel;

    @BindView(R.id.textViewFeePrice)
    public CytavexTextView textViewFeePrice;

    @BindView(R.id.textViewTaxes)
    public CytavexTextView textViewTaxes;

    @BindView(R.id.textViewExtraBaggagePrice)
    public CytavexTextView textViewExtraBaggagePrice;

    @BindView(R.id.textViewPassengerTypes)
    public CytavexTextView textViewPassengerTypes;

    @BindView(R.id.textViewExtraCabinLabel)
    public CytavexTextView textViewExtraCabinLabel;

    @BindView(R.id.textViewExtraCabinPrice)
    public CytavexTextView textViewExtraCabinPrice;

    @BindView(R.id.textViewExtraCabinInfo)
    public CytavexTextView textViewExtraCabinInfo;


    /**
     * Optional. When null, the coupon views keep their layout state and the total shows
     * passengersTotalPrice unchanged. When set, paymentType must be non-null because it is
     * compared with equals.
     */
    public VoucherModel voucher;

    /**
     * Created anew in each onCreate, and holds the passengerTickets list itself rather than a
     * copy.
     */
    public FlightTicketPassengerInfoAdapter adapter;


    /**
     * Applies the dialog theme. The data fields are assigned after construction and read only in
     * onCreate.
     */
    public FlightTicketPassengerInfoDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_flight_ticket_passenger_info_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, and a fixed height of 600dp converted to pixels for the current display
        // density. Everything below dereferences the bound view fields, so they must be set by the
        // time super.onCreate returns.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.dpToPx(getContext(), 600.0F));

        passengerInfoHeaderTextView.setText(TextFormatter.translate("payment_passenger_info_header"));
        totalPriceLabelTextView.setText(TextFormatter.translate("total_amount"));
        // Default coupon title. The voucher branches at the end of onCreate replace it for
        // refundable vouchers and for non-zero discounts.
        couponTitleTextView.setText(TextFormatter.translate("voucher_coupon_type_gift"));
        payablePriceTitleTextView.setText(TextFormatter.translate("amount_you_pay"));
        descriptionCouponTextView.setText(TextFormatter.translate("description_voucher_coupon"));
        pricingInfoHeaderTextView.setText(TextFormatter.translate("flight_payment_pricing_info_header"));


        closeButton.setText(TextFormatter.translate("close"));

        adapter = new FlightTicketPassengerInfoAdapter(getContext());
        // The adapter shares the list with passengerTickets, so later changes to that list show
        // after the next notify.
        adapter.items = passengerTickets;
        adapter.notifyDataSetChanged();

        passengerInfoRecyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // For a view that is no longer in the adapter this is RecyclerView.NO_POSITION
                // (-1), which takes the super branch.
                int position = parent.getChildAdapterPosition(view);

                // No divider after the last item
                if (position == state.getItemCount() - 1) {
                    outRect.setEmpty();
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.ic_t_rt_kl__separat_r);
        // ContextCompat.getDrawable may return null. The dialog fails here with an exception
        // instead of applying a decoration without a drawable.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.setDrawable(divider);
        passengerInfoRecyclerView.addItemDecoration(itemDecoration);

        textViewTicketPriceLabel.setText(TextFormatter.translate("flight_result_total_ticket_price"));
        textViewTaxesLabel.setText(TextFormatter.translate("flight_result_taxes"));
        textViewFeeLabel.setText(TextFormatter.translate("flight_result_fee_price"));
        // Overwrites the text set on the same label near the top of onCreate, so this key is the
        // one the user sees.
        totalPriceLabelTextView.setText(TextFormatter.translate("flight_payment_total_price_label"));


        // Counts passengers per raw type string, so tickets for Adult, Adult, Child give {Adult=2,
        // Child=1}. A null type is a valid HashMap key and falls under the unknown label below.
        Map<String, Integer> passengerTypeCountMap = new HashMap<>();
        for (PurchasedTicketPriceModel passengerModel : passengerTickets) {
            Passenger passenger = passengerModel.purchasedFlightTicket.passenger;

            Integer count = (passengerTypeCountMap.get(passenger.type) != null) ?
                    (passengerTypeCountMap.get(passenger.type) + 1) : 1;
            passengerTypeCountMap.put(passenger.type, count);
        }

        // Appends one "count translatedType" entry per type, using first to skip the ", "
        // separator before the first entry. HashMap key order is unspecified, so the order of the
        // types can vary. Any type other than the five matched strings gets the unknown label.
        boolean first = true;
        StringBuilder passengerTypes = new StringBuilder("");
        for (String passengerType : passengerTypeCountMap.keySet()) {
            if (!first)
                passengerTypes.append(", ");
            passengerTypes.append(passengerTypeCountMap.get(passengerType));
            passengerTypes.append(" ");
            if (Objects.equals(passengerType, "Adult")) {
                passengerTypes.append(TextFormatter.translate("passenger_adult"));
            } else if (Objects.equals(passengerType, "Child")) {
                passengerTypes.append(TextFormatter.translate("passenger_child"));
            } else if (Objects.equals(passengerType, "Elderly")) {
                passengerTypes.append(TextFormatter.translate("passenger_elderly"));
            } else if (Objects.equals(passengerType, "Infant")) {
                passengerTypes.append(TextFormatter.translate("passenger_infant"));
            } else if (Objects.equals(passengerType, "Student")) {
                passengerTypes.append(TextFormatter.translate("passenger_student"));
            } else {
                passengerTypes.append(TextFormatter.translate("passenger_unknown"));
            }
            first = false;
        }
        passengerTypes.append(")");

        textViewPassengerTypes.setText(passengerTypes.toString());

        double totalTicketPrice = 0d;
        double totalTaxPrice = 0d;
        double totalFeePrice = 0d;
        // Sums base, tax and fee separately across all passengers, so bases 100 and 80 with taxes
        // 20 and 15 show 180 and 35. passengersTotalPrice is displayed as given and is not
        // recomputed from these sums.
        for (PurchasedTicketPriceModel model : passengerTickets) {
            totalTaxPrice += model.passengerPrice.tax;
            totalFeePrice += model.passengerPrice.fee;
            totalTicketPrice += model.passengerPrice.base;
        }

        textViewTicketPrice.setText(CurrencyFormatter.formatCurrency(totalTicketPrice));
        textViewTaxes.setText(CurrencyFormatter.formatCurrency(totalTaxPrice));
        textViewFeePrice.setText(CurrencyFormatter.formatCurrency(totalFeePrice));
        passengersTotalPriceTextView.setText(CurrencyFormatter.formatCurrency(passengersTotalPrice));


        // Checked baggage is grouped by weight per direction. One map counts passengers per
        // weight, and the other keeps a unit price per weight, which is the price of the last
        // passenger written for that weight.
        Map<Double, Integer> departureBaggageMap = new HashMap<>();
        Map<Double, Integer> returnBaggageMap = new HashMap<>();
        Map<Double, Double> departureBaggagePriceMap = new HashMap<>();
        Map<Double, Double> returnBaggagePriceMap = new HashMap<>();

        // Cabin baggage is grouped by its dimension string per direction, while extraCabinPrice
        // sums every priced leg whatever its dimension.
        Map<String, Integer> departureCabinBaggageMap = new HashMap<>();
        Map<String, Integer> returnCabinBaggageMap = new HashMap<>();
        boolean hasExtraCabinBaggage = false;
        double extraCabinPrice = 0d;


        boolean hasExtraBaggage = false;
        // Overwritten for every ticket, so the route labels come from the last ticket's flight. It
        // stays null when passengerTickets is empty.
        List<Segment> segments = null;
        for (PurchasedTicketPriceModel ticketPrice : passengerTickets) {

            PurchasedFlightTicket ticket = ticketPrice.purchasedFlightTicket;

            Passenger passenger = ticket.passenger;
            segments = ticket.flight.segments;

            // A zero or negative amount means no extra checked baggage on that leg and is skipped.
            // Double keys group weights only when they are exactly equal.
            if (passenger.departureBaggageAmount > 0) {
                Integer count = departureBaggageMap.get(passenger.departureBaggageAmount);
                if (count == null)
                    count = 0;
                count++;
                departureBaggageMap.put(passenger.departureBaggageAmount, count);
                departureBaggagePriceMap.put(passenger.departureBaggageAmount, passenger.departureBaggagePrice);
                hasExtraBaggage = true;
            }
            if (passenger.returnBaggageAmount > 0) {
                Integer count = returnBaggageMap.get(passenger.returnBaggageAmount);
                if (count == null)
                    count = 0;
                count++;
                returnBaggageMap.put(passenger.returnBaggageAmount, count);
                returnBaggagePriceMap.put(passenger.returnBaggageAmount, passenger.returnBaggagePrice);
                hasExtraBaggage = true;
            }

            // A cabin entry counts only when both the wrapper and its baggage are present. Its
            // price is added once per passenger per leg.
            if (passenger.departureCabinBaggage != null && passenger.departureCabinBaggage.baggage != null) {
                Integer count = departureCabinBaggageMap.get(passenger.departureCabinBaggage.baggage.dimension);
                if (count == null)
                    count = 0;

                extraCabinPrice += passenger.departureCabinBaggage.price;

                count++;
                departureCabinBaggageMap.put(passenger.departureCabinBaggage.baggage.dimension, count);
                hasExtraCabinBaggage = true;
            }
            if (passenger.returnCabinBaggage != null && passenger.returnCabinBaggage.baggage != null) {
                Integer count = returnCabinBaggageMap.get(passenger.returnCabinBaggage.baggage.dimension);
                if (count == null)
                    count = 0;

                extraCabinPrice += passenger.returnCabinBaggage.price;

                count++;
                returnCabinBaggageMap.put(passenger.returnCabinBaggage.baggage.dimension, count);
                hasExtraCabinBaggage = true;
            }
        }
        String departureLabel;
        String returnLabel;
        // The departure label is the first segment's origin code and the return label is the last
        // segment's destination code. With no segments, both are empty strings.
        if (segments != null && !segments.isEmpty()) {
            departureLabel = segments.get(0).route.origin.code;
            returnLabel = segments.get(segments.size() - 1).route.destination.code;
        } else {
            departureLabel = "";
            returnLabel ="";
        }
        if (hasExtraBaggage) {
            List<Pair<String, String>> baggagePriceList = new ArrayList<>();
            textViewExtraBaggagePrice.setText(TextFormatter.translate("flight_result_extra_baggage_price"));
            textViewExtraBaggagePrice.setVisibility(View.VISIBLE);
            recyclerViewBaggagePrices.setVisibility(View.VISIBLE);

            // Builds one row per departure weight, priced as unit price times passenger count. For
            // example, two passengers with 20 kg at 15 each give a count of 2 and a row price of
            // 30. The return rows below swap the two route labels.
            for (Double baggageSize : departureBaggageMap.keySet()) {
                int baggageCount = departureBaggageMap.get(baggageSize);

                StringBuilder baggageInfo = new StringBuilder().append("(").append(departureLabel).append("-")
                        .append(returnLabel).append(" / ")
                        .append(baggageCount).append("")
                        .append(baggageSize).append(" ").
                                append(TextFormatter.translate("kg_label")).append(")");
                String price = CurrencyFormatter.formatCurrency(departureBaggagePriceMap.get(baggageSize) * baggageCount);
                baggagePriceList.add(new Pair<>(baggageInfo.toString(), price));
            }
            for (Double baggageSize : returnBaggageMap.keySet()) {
                int baggageCount = returnBaggageMap.get(baggageSize);

                StringBuilder baggageInfo = new StringBuilder().append("(").append(returnLabel).append("-")
                        .append(departureLabel).append(" / ")
                        .append(baggageCount).append("")
                        .append(baggageSize).append(" ").
                                append(TextFormatter.translate("kg_label")).append(")");
                String price = CurrencyFormatter.formatCurrency(returnBaggagePriceMap.get(baggageSize) * baggageCount);
                baggagePriceList.add(new Pair<>(baggageInfo.toString(), price));
            }

            // Departure rows come before return rows, and within each direction the HashMap key
            // order applies.
            BaggagePriceAdapter baggagePriceAdapter = new BaggagePriceAdapter(getContext(), baggagePriceList);
            recyclerViewBaggagePrices.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewBaggagePrices.setAdapter(baggagePriceAdapter);

        } else {
            textViewExtraBaggagePrice.setVisibility(View.GONE);
            recyclerViewBaggagePrices.setVisibility(View.GONE);
        }


        // Shows one combined price for all cabin extras and one text line per dimension per
        // direction. hasCabinLine puts a newline only between lines, never before the first.
        if (hasExtraCabinBaggage) {
            textViewExtraCabinLabel.setText(TextFormatter.translate("extra_cabin_label"));
            textViewExtraCabinPrice.setText(CurrencyFormatter.formatCurrency(extraCabinPrice));
            boolean hasCabinLine = false;
            StringBuilder extraCabinInfo=new StringBuilder();
            for (String dimension : departureCabinBaggageMap.keySet()) {
                if (hasCabinLine) {
                    extraCabinInfo.append("\n");
                }
                extraCabinInfo.append("").append(departureLabel).append("").append(returnLabel).append(" ").append("/ ").append(String.format("", departureCabinBaggageMap.get(dimension), TextFormatter.translate("piece_label"), dimension)).append(")");
                hasCabinLine = true;
            }
            for (String dimension : returnCabinBaggageMap.keySet()) {
                if (hasCabinLine) {
                    extraCabinInfo.append("\n");
                }
                extraCabinInfo.append("").append(returnLabel).append("").append(departureLabel).append(" ").append("/ ").append(String.format("", returnCabinBaggageMap.get(dimension), TextFormatter.translate("piece_label"), dimension)).append(")");
                hasCabinLine = true;
            }
            textViewExtraCabinInfo.setText(extraCabinInfo.toString());
        }else{
            // Without cabin extras the label, price and info views are hidden. The other branch
            // does not change their visibility.
            textViewExtraCabinLabel.setVisibility(View.GONE);
            textViewExtraCabinPrice.setVisibility(View.GONE);
            textViewExtraCabinInfo.setVisibility(View.GONE);
        }
        closeImageView.setOnClickListener(view -> dismiss());
        closeButton.setOnClickListener(view -> dismiss());


        // With no voucher, the coupon container's visibility stays as the layout defines it.
        if (voucher != null) {
            couponContainer.setVisibility(View.VISIBLE);
            // Refundable vouchers show the discount, strike through the pre-discount total, show
            // discountedPrice as the payable amount, and hide the description and the divider.
            if (voucher.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
                couponPriceDescTextView.setText(CurrencyFormatter.formatCurrency(voucher.discountAmount));
                passengersTotalPriceTextView.setText(CurrencyFormatter.formatCurrency(passengersTotalPrice + voucher.discountAmount));
                // OR-ing in the flag keeps the view's other paint flags intact.
                passengersTotalPriceTextView.setPaintFlags(passengersTotalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                payablePriceTextView.setText(CurrencyFormatter.formatCurrency(voucher.discountedPrice));

                descriptionCouponTextView.setVisibility(View.GONE);
                secondDividerVoucherView.setVisibility(View.GONE);
                couponTitleTextView.setText(TextFormatter.translate("voucher_coupon_type_open_ticket"));
            } else {
                couponPriceDescTextView.setText(CurrencyFormatter.formatCurrency(voucher.discountAmount));
                passengersTotalPriceTextView.setText(CurrencyFormatter.formatCurrency(passengersTotalPrice + voucher.discountAmount));
                passengersTotalPriceTextView.setPaintFlags(passengersTotalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                payablePriceTextView.setText(CurrencyFormatter.formatCurrency(voucher.discountedPrice));
                descriptionCouponTextView.setText(voucher.successText);
                // An exact zero discount counts as a gift. The strike-through just added is
                // cleared by AND-ing with its complement, and the header text takes the place of
                // the discount amount.
                if (voucher.discountAmount == 0d) {
                    couponTitleTextView.setText(TextFormatter.translate("voucher_coupon_type_gift"));
                    passengersTotalPriceTextView.setPaintFlags(passengersTotalPriceTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    couponPriceDescTextView.setText(voucher.headerText);
                    descriptionCouponTextView.setText(voucher.successText);
                } else {
                    payablePriceTitleTextView.setText(TextFormatter.translate("amount_you_pay"));
                    couponTitleTextView.setText(TextFormatter.translate("voucher_coupon_type_discount"));
                }
            }
        }
    }
}
