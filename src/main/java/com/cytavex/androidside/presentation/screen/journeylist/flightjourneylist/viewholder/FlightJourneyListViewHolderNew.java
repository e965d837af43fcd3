/*
 * Binds one row of the flight journey list by turning a FlightListState into the airline logo and
 * name, route codes, airport names, times, baggage, seat, transfer, duration, promotion and price
 * views, plus a nested list of branded fares. The constructor binds the views with ButterKnife,
 * takes the hosting CytavexActivity from the view's context and attaches one
 * FlightJourneyPackageListAdapter, which bind refills on every call. Only the journey's first
 * Flight, with its first and last segments, drives the displayed values. Price strings are
 * formatted on the diskIO executor and written back on the mainThread executor, where showPrice
 * splits each one into integer and fraction parts.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.model.FlightBrandedFare;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.journey.flight.adapter.FlightJourneyListAdapter;
import app.journey.flight.adapter.FlightJourneyPackageListAdapter;
import flight.brandedfare.text.BrandedFareFormatter;
import app.flight.list.state.FlightListState;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;
import app.config.AppConstants;
import session.AppExecutors;
import app.util.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightJourneyListViewHolderNew extends BindableViewHolder
{
    @BindView(R.id.item_airline_imageView)
    public CytavexImageView airlineImageView;
    @BindView(R.id.item_airline_name_textView)
    public CytavexTextView airlineNameTextView;
    @BindView(R.id.item_baggage_detail_layout)
    public LinearLayout baggageDetailLayout;
    @BindView(R.id.item_baggage_quantity_info_textView)
    public CytavexTextView baggageQuantityTextView;

    @BindView(R.id.item_no_baggage_layout)
    public LinearLayout noBaggageLayout;
    @BindView(R.id.item_no_baggage_textView)
    public CytavexTextView noBaggageTextView;

    @BindView(R.id.item_seat_count_info_textView)
    public CytavexTextView seatCountInfoTextView;
    @BindView(R.id.item_airport_code_textView)
    public CytavexTextView airportCodeTextView;
    @BindView(R.id.item_departure_time_textView)
    public CytavexTextView departureTimeTextView;
    @BindView(R.id.item_arrival_time_textView)
    public CytavexTextView arrivalTimeTextView;
    @BindView(R.id.item_airport_names_textView)
    public CytavexTextView airportNamesTextView;

    @BindView(R.id.item_transfer_count_textView)
    public CytavexTextView transferCountTextView;
    @BindView(R.id.item_duration_textView)
    public CytavexTextView durationTextView;

    @BindView(R.id.item_promotion_textView)
    public CytavexTextView promotionTextView;

    @BindView(R.id.item_passenger_count_and_total_price_textView)
    public CytavexTextView passengerCountAndTotalPriceTextView;

    @BindView(R.id.item_price_textView)
    public CytavexTextView priceTextView;

    @BindView(R.id.item_flight_fraction_textView)
    public CytavexTextView fractionTextView;

    @BindView(R.id.item_flight_currency_textView)
    public CytavexTextView currencyTextView;

    @BindView(R.id.item_flight_currency_textView_for_eng)
    public CytavexTextView engCurrencyTextView;

    @BindView(R.id.item_package_selection_expandableLayout)
    public ExpandableLayout packageSelectionExpandableLayout;
    @BindView(R.id.item_package_selection_recyclerView)
    public CytavexRecyclerView packageSelectionRecyclerView;

    /**
     * Cast from the item view's context, so the row must be inflated with a CytavexActivity
     * context or the constructor throws ClassCastException; bind reads all session data (airlines,
     * airports, parameters, passengers, currency) through it.
     */
    public CytavexActivity activity;
    /**
     * Created once per holder and reused across binds; each bind replaces its items and its click
     * listener.
     */
    public FlightJourneyPackageListAdapter brandedFareAdapter;
    /**
     * Starts as the journey's net price and is overridden by the first branded fare's net total
     * when one exists. A background task reads this field when it runs rather than when it is
     * queued, so a rebind before then changes the value it formats.
     */
    public Double netPrice;
    /**
     * Assigned by the owner of the holder; while it is null, taps on a branded fare do nothing.
     */
    public FlightJourneyListAdapter.BrandedFareSelectionListener brandedFareSelectionListener;
    /**
     * Highest passenger price of the first branded fare, or null when the flight has none; bind
     * uses it to choose which price showPrice receives.
     */
    public Double passengerPriceTotal =null;

    public FlightJourneyListViewHolderNew(View view)
    {
        super(view);
        // Fills every @BindView field; it has to run before setAdapter below, because
        // packageSelectionRecyclerView is null until then.
        ButterKnife.bind(this, view);

        activity = (CytavexActivity) view.getContext();
        brandedFareAdapter = new FlightJourneyPackageListAdapter(activity);
        packageSelectionRecyclerView.setAdapter(brandedFareAdapter);
    }

    @Override
    public void bind(Object data)
    {
        // Data must be a FlightListState whose journey has at least one flight, one segment and
        // one passengerBaggages entry, or the get(0) calls below throw.
        FlightListState state = (FlightListState) data;
        baggageQuantityTextView.setText(TextFormatter.translate("baggage_quantity"));
        promotionTextView.setText(TextFormatter.translate("journey_list_promo_label"));
        promotionTextView.setText(TextFormatter.translate("journey_list_promo_label"));
        final FlightJourney journey = state.flightJourney;
        Flight firstFlight = journey.flights.get(0);
        Segment firstSegment = firstFlight.segments.get(0);
        // The arrival time comes from the last segment, so a flight with transfers shows its final
        // landing time rather than the end of its first leg.
        Segment lastSegment = firstFlight.segments.get(firstFlight.segments.size() - 1);
        String partnerImageUrl = activity.session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.PARTNER_SMALL);
        Airline airline = DateFormatter.findAirline(firstSegment.marketingAirline, activity.session.airlines);

        String departureTime = DateHelper.convertIsoToTime(firstSegment.route.departure);
        String arrivalTime = DateHelper.convertIsoToTime(lastSegment.arrival);

        netPrice = journey.price.net;
        // Holders are recycled, so this reset stops a previous row's branded-fare price from
        // carrying over to a flight that has no branded fares.
        passengerPriceTotal = null;
        // The allowance is read from the first passenger only, and the number of passengerBaggages
        // entries is used as the passenger count. For example, 20.0 with three entries fills
        // baggage_quantity_label with 20 and 3, while a single entry fills baggage_quantity_kg
        // with 20.
        final Double baggageCount = firstFlight.passengerBaggages.get(0).value.amount;
        final int baggageQuantity = baggageCount.intValue();
        final int passengerCount = firstFlight.passengerBaggages.size();
        final String baggageQuantityInfo = passengerCount > 1 ? String.format(TextFormatter.translate("baggage_quantity_label"), baggageQuantity, passengerCount) : String.format(TextFormatter.translate("baggage_quantity_kg"), baggageQuantity);

        // Passing false skips the animation, so a recycled row shows its stored expanded state at
        // once.
        if (state.isExpanded)
        {
            packageSelectionExpandableLayout.expand(false);
        }
        else
        {
            packageSelectionExpandableLayout.collapse(false);
        }

        if (firstFlight.brandedFares != null && !firstFlight.brandedFares.isEmpty())
        {
            this.netPrice = firstFlight.brandedFares.get(0).totalPrice.net;
            passengerPriceTotal= BrandedFareFormatter.getMaxPassengerPrice(firstFlight.brandedFares.get(0).passengerPrices);
        }
        // Every branded fare is given the first segment's departure string before the fares are
        // handed to the adapter.
        for (int i=0;firstFlight.brandedFares != null && i<firstFlight.brandedFares.size();i++)
        {
            String departuredate=firstSegment.route.departure;
            firstFlight.brandedFares.get(i).departureDate=departuredate;
        }
        // Branded fare colours come from the session parameters of the matching airline
        List<FlightBrandedFare> flightBrandedFareArrrayList = new ArrayList<>();
        {
            try {
                String jsondatas="";
                // The first segment's provider airline code is tested with contains against each
                // title constant in turn, and the first match wins. A code that matches none falls
                // back to the FLIGHT_THY_TITLE entry.
                if(AppConstants.FLIGHT_THY_TITLE.contains(firstFlight.segments.get(0).providerAirlineCode))
                {
                    jsondatas=activity.session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_THY_TITLE);
                }
                else  if(AppConstants.FLIGHT_PEGASUS_TITLE.contains(firstFlight.segments.get(0).providerAirlineCode))
                {
                    jsondatas=activity.session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_PEGASUS_TITLE);
                }
                else  if(AppConstants.FLIGHT_SUN_EXPRESS_TITLE.contains(firstFlight.segments.get(0).providerAirlineCode))
                {
                    jsondatas=activity.session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_SUN_EXPRESS_TITLE);
                }
                else
                {
                    jsondatas=activity.session.getParameters(AppConstants.FLIGHT_BRANDED_FARE).parameters.get(AppConstants.FLIGHT_THY_TITLE);
                }
                // The parameter value must be a JSON array of objects, and each object is parsed
                // again with Gson into a FlightBrandedFare. A malformed value becomes a
                // RuntimeException wrapping the JSONException and ends bind.
                JSONArray array = new JSONArray(jsondatas);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    FlightBrandedFare flightBrandedFareArray =  new Gson().fromJson(jsonObject.toString(), FlightBrandedFare.class);
                    flightBrandedFareArrrayList.add(FlightBrandedFare.class.cast(flightBrandedFareArray));
                }

            } catch (JSONException err){
                throw new RuntimeException(err);
            }
        }

        // Each fare whose index, written as a string, equals an entry's FareIndex takes that
        // entry's Background; for example, FareIndex "2" colours the fare with index 2. Fares with
        // no matching entry keep their current backgroundColor, and null brandedFares is replaced
        // by an empty list so the inner loop is skipped.
        for (FlightBrandedFare objresult:flightBrandedFareArrrayList)
        {
            String jsonBackgroundColor=objresult.Background;
            for (BrandedFare objreplacebgc:firstFlight.brandedFares != null ? firstFlight.brandedFares : new ArrayList<BrandedFare>())
            {
                if(objresult.FareIndex.equals(String.valueOf(objreplacebgc.index))){
                    objreplacebgc.backgroundColor=jsonBackgroundColor;
                }
            }
        }
        // When the flight has no branded fares the adapter receives null as its items.
        brandedFareAdapter.items = firstFlight.brandedFares;
        brandedFareAdapter.notifyDataSetChanged();
        // getLayoutPosition is read at click time, so the listener gets this row's current
        // position together with the tapped fare.
        brandedFareAdapter.itemClickListener = position ->
        {
            if (brandedFareSelectionListener != null)
            {
                brandedFareSelectionListener.onBrandedFareSelected(getLayoutPosition(), brandedFareAdapter.items.get(position));
            }
        };
        if (airline == null)
        {
            // INVISIBLE keeps the space these views take up, so the row's layout does not shift
            // when the airline is not in the session list.
            airlineImageView.setVisibility(View.INVISIBLE);
            airlineNameTextView.setVisibility(View.INVISIBLE);
        }
        else
        {
            airlineImageView.setVisibility(View.VISIBLE);
            airlineNameTextView.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(airline.id, partnerImageUrl, "", airlineImageView);
            // Upper-casing with an English locale makes the result independent of the device's
            // locale rules.
            airlineNameTextView.setText(airline.name.toUpperCase(new Locale("en")));
        }
        // The warning appears only when fewer than 9 seats are left; for example, 3 seats fills
        // the label with 3. A format error in the translated label is swallowed, and the view
        // keeps whatever text it had before.
        if (firstSegment.availableSeats < 9)
        {
            seatCountInfoTextView.setVisibility(View.VISIBLE);
            String countInfo = TextFormatter.translate("journey_list_last_seat_count_label");
            try
            {
                seatCountInfoTextView.setText(String.format(countInfo, firstSegment.availableSeats));
            }
            catch (Exception ignored)
            {

            }
        }
        else
        {
            seatCountInfoTextView.setVisibility(View.INVISIBLE);
        }

        String airportCode = null;
        String airportName = null;

        // The route code is built from the first segment's origin followed by each segment's
        // destination, giving a pattern such as "A-B-C". Airport names are joined directly,
        // without a separator. findAirport's result is dereferenced, so every code must be present
        // in the session airports.
        for (int i = 0; i < firstFlight.segments.size(); i++)
        {
            final Segment segment = firstFlight.segments.get(i);
            if (airportCode == null)
            {
                airportCode = segment.route.origin.code;
                final Airport airport = DateFormatter.findAirport(airportCode, activity.session.airports);

                // The fixed word in an airport name is replaced by the translated
                // journey_list_airport_replacement_text.
                if (airport.name.contains("Havaliman\u0131"))
                {
                    airportName = airport.name.replace("Havaliman\u0131", TextFormatter.translate("journey_list_airport_replacement_text"));
                }
                else
                {
                    airportName = airport.name;
                }
            }
            airportCode = airportCode + "-" + firstFlight.segments.get(i).route.destination.code;

            airportName = airportName + "";
            final Airport airport = DateFormatter.findAirport(segment.route.destination.code, activity.session.airports);
            String destinationAirportName;

            if (airport.name.contains("Havaliman\u0131"))
            {
                destinationAirportName = airport.name.replace("Havaliman\u0131", TextFormatter.translate("journey_list_airport_replacement_text"));
            }
            else
            {
                destinationAirportName = airport.name;
            }
            airportName = airportName + destinationAirportName;

        }
        // On flights with transfers the replacement text is removed again from the joined names,
        // which keeps the longer line shorter.
        if (firstFlight.segments.size() > 1)
        {
            airportName = airportName.replace(TextFormatter.translate("journey_list_airport_replacement_text"), "");
        }

        airportCodeTextView.setText(airportCode);
        airportNamesTextView.setText(airportName);
        departureTimeTextView.setText(departureTime);
        arrivalTimeTextView.setText(arrivalTime);

        // The Double is unboxed for the comparison, and an allowance of zero shows the carry-on
        // layout in place of the baggage detail.
        if(baggageCount != 0.0)
        {
            baggageDetailLayout.setVisibility(View.VISIBLE);
            baggageQuantityTextView.setVisibility(View.VISIBLE);
            baggageQuantityTextView.setText(baggageQuantityInfo);
            noBaggageLayout.setVisibility(View.GONE);
            noBaggageTextView.setVisibility(View.GONE);
        }
        else
        {
            baggageDetailLayout.setVisibility(View.GONE);
            baggageQuantityTextView.setVisibility(View.GONE);
            noBaggageLayout.setVisibility(View.VISIBLE);
            noBaggageTextView.setVisibility(View.VISIBLE);
            noBaggageTextView.setText(TextFormatter.translate("carry_on_baggage"));
        }

        // Two segments show the transfer label. More than two show a count of segments minus one,
        // so 4 segments gives 3. One segment is shown as direct, in dark gray instead of red.
        if (firstFlight.segments.size() == 2)
        {
            transferCountTextView.setText(TextFormatter.translate("journey_list_has_transfer_label"));
            transferCountTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorRed));
        }
        else if (firstFlight.segments.size() > 2)
        {
            String transferCount = String.format(TextFormatter.translate("journey_list_transfer_count_label"), firstFlight.segments.size() - 1);
            transferCountTextView.setText(transferCount);
            transferCountTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorRed));
        }
        else
        {
            transferCountTextView.setText(TextFormatter.translate("direct_flight_label"));
            transferCountTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorDarkGray));
        }

        durationTextView.setText(DateFormatter.formatDuration(firstFlight.duration));

        if (firstSegment.promo)
        {
            promotionTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            promotionTextView.setVisibility(View.GONE);
        }
        // The passenger total is summed from the session's passenger entries, not from the
        // journey, and only a total above 1 shows the combined price line.
        int totalPassenger = 0;
        for (FlightJourneyPassenger passenger : activity.session.flightJourneyPassengers)
        {
            totalPassenger += passenger.value;
        }

        if (totalPassenger > 1)
        {
            int finalTotalPassenger = totalPassenger;

            // Formatting runs off the main thread, and the view update is posted back to the main
            // thread, because views may only be touched there.
            AppExecutors.getInstance().diskIO.execute(() -> {
                String priceStr = CurrencyFormatter.formatCurrency(netPrice);
                AppExecutors.getInstance().mainThread.execute(() -> {
                    passengerCountAndTotalPriceTextView.setVisibility(View.VISIBLE);
                    passengerCountAndTotalPriceTextView.setText(String.format(TextFormatter.translate("journey_list_total_price_label"), finalTotalPassenger, priceStr));
                });
            });
        }
        else
        {
            passengerCountAndTotalPriceTextView.setVisibility(View.GONE);
        }
        // The price shown is the first branded fare's highest passenger price when one exists;
        // otherwise it is the sum of the journey's prices from BrandedFareFormatter.
        if(passengerPriceTotal !=null)
        {
            AppExecutors.getInstance().diskIO.execute(() -> {
                String formattedPrice = CurrencyFormatter.formatMaybeRounded(passengerPriceTotal, false);
                AppExecutors.getInstance().mainThread.execute(() -> {
                    showPrice(formattedPrice);
                });
            });

        }else{
            AppExecutors.getInstance().diskIO.execute(() -> {
                String formattedPrice = CurrencyFormatter.formatMaybeRounded(BrandedFareFormatter.sumJourneyPrices(journey), false);
                AppExecutors.getInstance().mainThread.execute(() -> {
                    showPrice(formattedPrice);
                });
            });
        }
    }

    // Splits the formatted price into its integer and fraction parts
    public final void showPrice(String priceStr){
        // The split is on '.' when selectedAppLanguage equals the empty literal and on ','
        // otherwise; for example, "1.234,50" split on ',' gives "1.234" and "50". A string without
        // that separator leaves no second element, so reading splited[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] splited=null;
        if(activity.session.selectedAppLanguage.equals("")){
            splited = priceStr.split("\\.");
        }else{
            splited = priceStr.split("\\,");
        }
        String first = splited[0];
        String last = "";
        if(activity.session.selectedAppLanguage.equals("")){
            last= "" + splited[1];
        }else{
            last= "" + splited[1];
        }
        // When the symbol goes on the left, a non-empty currencyReferenceCode puts it in
        // engCurrencyTextView and hides currencyTextView, and an empty code does the reverse. When
        // it goes on the right, only the text of currencyTextView is set, and both currency views
        // keep the visibility from the previous bind.
        if (!activity.session.activeLanguage.currenciesSymbolOnRight)
        {
            if(!activity.session.currencyReferenceCode.equals("")&&!activity.session.currencyReferenceCode.equals("")){
                engCurrencyTextView.setVisibility(View.VISIBLE);
                engCurrencyTextView.setText(activity.session.currencySymbol);
                priceTextView.setText(first);
                fractionTextView.setText(last);
                currencyTextView.setVisibility(View.GONE);
            }else{
                currencyTextView.setVisibility(View.VISIBLE);
                currencyTextView.setText(activity.session.currencySymbol);
                priceTextView.setText(first);
                fractionTextView.setText(last);
                engCurrencyTextView.setVisibility(View.GONE);
            }


        }
        else
        {
            priceTextView.setText(first);
            fractionTextView.setText(last);
            currencyTextView.setText(activity.session.currencySymbol);
        }
    }
}
