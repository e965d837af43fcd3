/*
 * Turns a branded fare into display text: a journey price from passenger prices, a single
 * comma-separated summary line with styled ranges, and a list of detail rows for a ticket screen.
 * Both text builders read the same fare fields in a fixed order, translate each label through
 * translate(), and sort the allowed policies into free or paid change and refund windows. Each
 * window keeps the earliest start and the latest end among its policies. The summary turns a
 * window into a short label, with hours or days counted back from departure, while the row list
 * prints full dates. Every method is static, and no state outlives a call.
 */
package flight.brandedfare.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.BrandedFarePolicy;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightPassengerPrice;
import com.cytavex.androidside.domain.entity.TypeValueModel;

import ticket.model.TicketDetailItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static app.flight.baggage.BaggageUnit.BAGGAGE_UNIT_NONE;
import static app.flight.baggage.BaggageUnit.BAGGAGE_UNIT_PIECE;
import static app.flight.baggage.BaggageUnit.BAGGAGE_UNIT_WEIGHT;
import static app.util.DateHelper.formatDate;
import static app.util.DateHelper.formatTimeInZone;
import static app.util.DateHelper.getDayOfMonth;
import static app.util.DateHelper.getMonthName;
import static app.util.DateHelper.hoursBetween;
import static app.util.DateHelper.parseDate;
import static app.util.TextFormatter.isNullOrEmpty;
import static app.util.TextFormatter.translate;
import static ticket.action.TicketConstants.BRANDED_FARE_BAGGAGE_UNIT_NONE;
import static ticket.action.TicketConstants.BRANDED_FARE_BAGGAGE_UNIT_WEIGHT;

/**
 * Static helpers only; all working state lives in locals, so concurrent calls share nothing.
 */
public class BrandedFareFormatter {
    /**
     * Prefers journey-level passengerPrices over per-flight ones. A list with more than one
     * passenger type makes the method return journey.price.net; a single entry is priced by
     * getMaxPassengerPrice. With neither list present the result is 0.0.
     */
    public static Double getJourneyPrice(FlightJourney journey) {
        // flightJourney seviyesinde passengerPrices var mı?
        if (journey.passengerPrices != null) {

            // More than one entry means several passenger types, so the journey's own net price is
            // used instead of one passenger's share.
            if (journey.passengerPrices.size() > 1) {
                return journey.price.net;
            }
            return getMaxPassengerPrice(journey.passengerPrices);
        }
        // flights içindeki passengerPrices topla
        else if (journey.flights != null) {
            // Example: two flights, each with one price entry of net 100 and 150, give a total of
            // 250.0.
            Double total = 0.0;
            for (Flight flight : journey.flights) {
                // One multi-entry flight ends the loop early, and the sum built so far is
                // discarded in favour of the journey net price.
                if (flight.passengerPrices.size() > 1) {
                    return journey.price.net;                        
                }
                total += getMaxPassengerPrice(flight.passengerPrices);
            }
            return total;
        }
        return 0.0;
    }
    
    /**
     * Same lookup order as getJourneyPrice, but it never falls back to journey.price.net: a
     * journey-level list gives its maximum, and each flight adds its own maximum.
     */
    public static Double sumJourneyPrices(FlightJourney journey) {
        // flightJourney seviyesinde passengerPrices var mı?
        if (journey.passengerPrices != null) {
            return getMaxPassengerPrice(journey.passengerPrices);
        }
        // flights içindeki passengerPrices topla
        else if (journey.flights != null) {
            Double total = 0.0;
            for (Flight flight : journey.flights) {
                // Flights without a price list add nothing, so a journey whose flights all lack
                // prices sums to 0.0.
                if (flight.passengerPrices != null) {
                    total += getMaxPassengerPrice(flight.passengerPrices);
                }
            }
            return total;
        }
        return 0.0;
    }
    
    /**
     * Returns the highest net among the entries, or 0.0 for an empty list. Example: nets 120, 80,
     * 200 pass through 120, stay at 120, then end at 200.
     */
    public static Double getMaxPassengerPrice(List<TypeValueModel<String, FlightPassengerPrice>> passengerPrices) {
        Double max = 0.0;
        for (TypeValueModel<String, FlightPassengerPrice> passengerPrice : passengerPrices) {
            // While max is still 0, any entry replaces it, so the first entry is taken even if
            // smaller; after that, only a larger net replaces it.
            if (max == 0 || max < passengerPrice.value.net) {
                max = passengerPrice.value.net;
            }
        }
        return max;
    }

    /**
     * Builds the summary in a fixed order: checked baggage, cabin baggage, personal baggage, seat,
     * meal, entertainment, change and refund rules, lounge, miles, airport check-in, online
     * check-in and extra-leg seat. Parts are joined by ", ". Start and end offsets of the seat,
     * meal, rule and check-in parts are recorded so they can be styled once the SpannableString
     * exists. When displayBrandedCode is set, a coloured "name (code): " prefix is added in front
     * and every recorded range is shifted by its length.
     */
    public static SpannableString buildFareDetailText(Context context, BrandedFare brandedFare, boolean displayBrandedCode){
        String detailText = "";

        // A null baggage object or an amount of 0 or less leaves checked baggage out entirely.
        if(brandedFare.totalBaggage != null && brandedFare.totalBaggage.amount > 0){
            // Math.round can still give 0 for a positive amount. Example: 0.4 rounds to 0, and a
            // non-weight unit then shows the carry-on label instead of "0 piece".
            long value = Math.round(brandedFare.totalBaggage.amount);
            String baggageText;

            // Weight units read "N kg"; every other unit is counted in pieces. The unit must be
            // non-null, because equals is called on it.
            if(brandedFare.totalBaggage.unit.equals(BAGGAGE_UNIT_WEIGHT)){
                baggageText = String.format("%d %s", value, translate("kg_label"));
            }else{
                if(value > 0){
                    baggageText = String.format("%d %s", value, translate("piece_label"));
                }else{
                    baggageText = translate("carry_on_baggage");
                }
            }

            // The translated template takes the baggage phrase as its single %s argument.
            detailText += String.format(translate("flight_journey_list_branded_fare_detail_baggage_text"), baggageText);
        }

        if(brandedFare.totalCabinBaggage != null && brandedFare.totalCabinBaggage.amount > 0){
            // The separator is added only when something is already written, so the first part
            // never starts with a comma.
            if(!detailText.isEmpty()){
                detailText = detailText + ", ";
            }

            long value = Math.round(brandedFare.totalCabinBaggage.amount);
            String baggageText;
            // A non-null dimension selects the two-argument template, which also prints the size;
            // otherwise the one-argument template is used.
            String dimension = brandedFare.totalCabinBaggage.dimension;

            if(brandedFare.totalCabinBaggage.unit.equals(BAGGAGE_UNIT_WEIGHT)){
                baggageText = String.format("%d %s", value, translate("kg_label"));
            }else{
                if(value > 0){
                    baggageText = String.format("%d %s", value, translate("piece_label"));
                }else{
                    baggageText = translate("carry_on_baggage");
                }
            }

            if(dimension != null){
                detailText += String.format(translate("flight_journey_list_branded_fare_detail_cabin_baggage_text_second"), baggageText, dimension);
            }else{
                detailText += String.format(translate("flight_journey_list_branded_fare_detail_cabin_baggage_text"), baggageText);
            }
        }

        if(brandedFare.personalBaggage!=null && !brandedFare.personalBaggage.isEmpty()){
            if(!detailText.isEmpty()){
                detailText = detailText + ", ";
            }
            // Only the first personal-baggage entry is shown, and its amount is rounded to a whole
            // number before formatting.
            long amountData = Math.round(brandedFare.personalBaggage.get(0).value.amount);
            detailText = detailText
                    + String.format(translate("flight_journey_list_branded_fare_detail_personal_baggage"),
                            String.valueOf(amountData),brandedFare.personalBaggage.get(0).value.dimension);
        }
        
        // -1 marks a range that was never recorded; the span step at the end skips any range still
        // holding -1.
        int detailStart = -1, detailEnd = -1, mealStart = -1, mealEnd = -1, ruleStart = -1, ruleEnd = -1, 
            elecCheckInStart = -1, elecCheckInEnd = -1, airportCheckInStart = -1, airportCheckInEnd = -1;

        if (brandedFare.canSelectSeat != null && brandedFare.canSelectSeat){
            if(!detailText.isEmpty()){
                detailText = detailText + ", ";
            }
            // The offset is taken after the separator, so the styled range covers only the seat
            // text.
            detailStart = detailText.length();
            detailText = detailText + translate("flight_journey_list_branded_fare_detail_free_seat_selection_text");
            detailEnd = detailText.length();
        }

        if (brandedFare.mealInfo != null) {
            String mealLabel = getMealLabel(brandedFare.mealInfo.mealName, true);
            if (mealLabel != null) {
                // A null label leaves the meal out and its range at -1. This happens for an
                // unmatched name, or a "yok" name, since isMealNo is true here.
                mealStart = detailText.length();
                detailText = new StringBuilder(detailText).append(", ").append(getMealLabel(brandedFare.mealInfo.mealName, true)).toString();
                mealEnd = detailText.length();
            }
        }

        // Entertainment is appended without a recorded range, so it keeps the default style.
        if(brandedFare.isEntertainment){
            detailText = new StringBuilder(detailText).append(", ").append(translate("flight_branded_fare_entertainment")).toString();
        }

        // Four windows, each a start and end pair: free refund, paid change, paid refund and free
        // change. A window counts only when both of its dates are found.
        Date freeRefundStartDate = null;
        Date freeRefundEndDate = null;
        Date changeStartDate = null;
        Date changeEndDate = null;
        Date paidRefundStartDate = null;
        Date paidRefundEndDate = null;
        Date freeChangeStartDate = null;
        Date freeChangeEndDate = null;
        
        // Policies with allowed false, or with a negative amount, touch no window. The policies
        // list itself must be non-null.
        for (BrandedFarePolicy policy : brandedFare.policies){
            if(policy.allowed){
                // An amount of exactly 0 is a free policy; any positive amount is paid. isRefund
                // then separates refund from change.
                if(policy.amount == 0){
                    if(policy.isRefund){
                        if(!isNullOrEmpty(policy.startDate)){
                            Date startDate = parseDate(policy.startDate, "yyyy-MM-dd'T'HH:mm:ss");
                            // Start dates keep the earliest value seen across matching policies;
                            // the end dates below keep the latest.
                            if(freeRefundStartDate == null || freeRefundStartDate.after(startDate)){
                                freeRefundStartDate = startDate;
                            }
                        }

                        if(!isNullOrEmpty(policy.endDate)){
                            Date endDate = parseDate(policy.endDate, "yyyy-MM-dd'T'HH:mm:ss");
                            // This free-refund end keeps the latest end date seen, like the
                            // free-change, paid-refund and paid-change ends.
                            if(freeRefundEndDate == null || freeRefundEndDate.before(endDate)){
                                freeRefundEndDate = endDate;
                            }
                        }
                    }else{
                        if(!isNullOrEmpty(policy.startDate)){
                            Date startDate = parseDate(policy.startDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(freeChangeStartDate == null || freeChangeStartDate.after(startDate)){
                                freeChangeStartDate = startDate;
                            }
                        }

                        if(!isNullOrEmpty(policy.endDate)){
                            Date endDate = parseDate(policy.endDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(freeChangeEndDate == null || freeChangeEndDate.before(endDate)){
                                freeChangeEndDate = endDate;
                            }
                        }
                    }
                }
                else if(policy.amount > 0){
                    if(policy.isRefund){
                        if(!isNullOrEmpty(policy.startDate)){
                            Date startDate = parseDate(policy.startDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(paidRefundStartDate == null || paidRefundStartDate.after(startDate)){
                                paidRefundStartDate = startDate;
                            }
                        }

                        if(!isNullOrEmpty(policy.endDate)){
                            Date endDate = parseDate(policy.endDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(paidRefundEndDate == null || paidRefundEndDate.before(endDate)){
                                 paidRefundEndDate = endDate;
                            }
                        }
                    }else{
                        if(!isNullOrEmpty(policy.startDate)){
                            Date startDate = parseDate(policy.startDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(changeStartDate == null || changeStartDate.after(startDate)){
                                changeStartDate = startDate;
                            }
                        }

                        if(!isNullOrEmpty(policy.endDate)){
                            Date endDate = parseDate(policy.endDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(changeEndDate == null || changeEndDate.before(endDate)){
                                changeEndDate = endDate;
                            }
                        }
                    }
                }
            }
        }

        String ruleInfo = "";
        // Free change becomes "free + change" plus a countdown. The countdown is built from the
        // hours between the window end and brandedFare.departureDate.
        if (freeChangeStartDate != null && freeChangeEndDate != null){
            // The end date is formatted back to the same pattern because hoursBetween takes
            // strings.
            Long diff = hoursBetween(formatDate(freeChangeEndDate, "yyyy-MM-dd'T'HH:mm:ss"), brandedFare.departureDate);
            String text = "";
            // Example: diff 10 gives the hours template with 7. Diff 50 gives the days template
            // with 2, since 50 / 24 = 2 by integer division.
            if (diff < 24)
                text = String.format(translate("until_last_hours_title"), diff - 3);
            else {
                long dayDiff = diff / 24;
                text = String.format(translate("until_last_days_title"), String.valueOf(dayDiff));
            }
            // When diff - 3 is 0 or less, for example diff 2, the countdown text is dropped and
            // only the two labels remain.
            if (diff - 3 > 0)
                ruleInfo = translate("free_of_charge_label") + " " + translate("ticket_change_label") + text;
            else
                ruleInfo = translate("free_of_charge_label") + " " + translate("ticket_change_label");
        }
        // Assigned after the free-change branch, so a paid-change window replaces any free-change
        // text.
        if (changeStartDate != null && changeEndDate != null) {
            ruleInfo = translate("non_free_of_charge_label") + " " + translate("ticket_change_label");
        }

        String refundInfo = "";
        // Paid refund is written first so that a free-refund window, handled next, replaces it.
        if (paidRefundStartDate != null && paidRefundEndDate != null) {
            refundInfo = translate("non_free_of_charge_label") + " " + translate("ticket_refund_label");
        }
        
        if (freeRefundStartDate != null && freeRefundEndDate != null){
            Long diff = hoursBetween(formatDate(freeRefundEndDate, "yyyy-MM-dd'T'HH:mm:ss"), brandedFare.departureDate);
            Long hoursFromNow = hoursBetween(formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss"), brandedFare.departureDate);
            String text = "";

            // Here text is set to null when diff - 3 ≤ 0, but that case also takes the label-only
            // branch below, so the null is never concatenated.
            if (diff - 3 <= 0)
                text = null;
            else if (diff < 24)
                text = String.format(translate("until_last_hours_title"), diff - 3);
            else {
                long dayDiff = diff / 24;
                text = String.format(translate("until_last_days_title"), String.valueOf(dayDiff));
            }
            if (diff - 3 > 0)
                refundInfo = translate("free_of_charge_label") + " " + translate("ticket_refund_label") + text;
            else
                refundInfo = translate("free_of_charge_label") + " " + translate("ticket_refund_label");
        }
        
        // Change text comes before refund text in the combined rule string.
        String allInfo = "";
        if(!ruleInfo.isEmpty()){
            allInfo = allInfo + ruleInfo;
        }
        if(!refundInfo.isEmpty()){
            if (refundInfo.contains("saate")){
                allInfo = allInfo + ", " + refundInfo;
            }
            else
                allInfo = allInfo + ", " + refundInfo;
        }

        // ruleStart is set on every call. With empty allInfo the range is empty, and the span set
        // later still covers zero characters.
        ruleStart = detailText.length();
        if (!TextUtils.isEmpty(allInfo)){
            detailText = detailText + ", " + allInfo;
        }
        ruleEnd = detailText.length();

        if(brandedFare.canUseBusinessLounge != null && brandedFare.canUseBusinessLounge){
            detailText = new StringBuilder(detailText).append(", ").append(translate("flight_business_lounge_usage_label")).toString();
        }

        // Miles need a non-null mileInfo, hasMile true, and an amount that is non-null and above
        // 0. The amount is shown truncated by intValue.
        if (brandedFare.mileInfo != null && brandedFare.mileInfo.hasMile != null && brandedFare.mileInfo.hasMile && brandedFare.mileInfo.amount != null && brandedFare.mileInfo.amount > 0)
        {
            if(!detailText.isEmpty()){
                detailText = detailText + ", ";
            }

            // The replacement runs over the whole formatted sentence, so any period in the
            // translated template also becomes a comma.
            detailText += String.format(translate("flight_journey_list_branded_fare_detail_bonus_mile_text"), String.valueOf(brandedFare.mileInfo.amount.intValue())).replace(".", ",");
        }

        // The separator is added before the label is checked for null, so a null label leaves a
        // trailing ", ".
        if (brandedFare.airportCheckIn){
            if (!detailText.isEmpty())
                detailText = detailText + ", ";

            if (translate("online_check_in_from_airport_label") != null) {
                airportCheckInStart = detailText.length();
                detailText = detailText + translate("online_check_in_from_airport_label");
                airportCheckInEnd = detailText.length();
            }
        }

        // isDescription chooses between the plain online check-in label and the airport-with-price
        // label; hasOnlineCheckIn false adds neither.
        if(brandedFare.brandedFareOnlineCheckIn != null) {
            String onlineCheckInText = translate("online_check_in_label");
            String onlineCheckInDescriptionText = translate("online_check_in_from_airport_with_price_label");
            if(brandedFare.brandedFareOnlineCheckIn.hasOnlineCheckIn && !brandedFare.brandedFareOnlineCheckIn.isDescription)
            {
                if(onlineCheckInText != null) {
                    if (!detailText.isEmpty())
                        detailText = detailText + ", ";
                    elecCheckInStart = detailText.length();
                    detailText = detailText + onlineCheckInText;
                    elecCheckInEnd = detailText.length();
                }
            }
            else if (brandedFare.brandedFareOnlineCheckIn.hasOnlineCheckIn && brandedFare.brandedFareOnlineCheckIn.isDescription) {
                if(onlineCheckInDescriptionText != null) {
                    if (!detailText.isEmpty()) {
                        detailText = detailText + ", ";
                    }
                    elecCheckInStart = detailText.length();
                    detailText = detailText + onlineCheckInDescriptionText;
                    elecCheckInEnd = detailText.length();
                }
            }
        }

        // The extra-leg seat label is appended last and never styled.
        if(brandedFare.xLegSeat) {
            if(!detailText.isEmpty()){
                detailText = detailText + ", ";
            }
            detailText = detailText + translate("x_leg_seat_label");
        }

        SpannableString spannable;
        // Building the prefix first fixes its length, which is needed both for the prefix spans
        // and for shifting the body ranges.
        if(displayBrandedCode){
            String brandedCodeText = String.format("%s (%s)", brandedFare.brandName, brandedFare.brandedFareCode);
            brandedCodeText += ": ";
            spannable = new SpannableString(brandedCodeText + detailText);
            Typeface face = ResourcesCompat.getFont(context, R.font.hind_medium);
            // getBrandedFareColor returns a color resource id, resolved here through
            // ContextCompat.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, getBrandedFareColor(brandedFare.index))), 0, brandedCodeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // StyleSpan receives only the font's style flags from getStyle(), not the font family,
            // so the loaded font decides only bold or italic.
            spannable.setSpan(new StyleSpan(face.getStyle()), 0, brandedCodeText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // shift the highlighted ranges past the brand prefix
            detailStart += brandedCodeText.length();
            detailEnd += brandedCodeText.length();
            // The meal, online check-in and airport check-in ranges are shifted only when
            // recorded, so their -1 markers stay intact.
            if(mealStart > -1){
                mealStart += brandedCodeText.length();
                mealEnd += brandedCodeText.length();
            }
            ruleStart += brandedCodeText.length();
            ruleEnd += brandedCodeText.length();
            if(elecCheckInStart > -1){
                elecCheckInStart += brandedCodeText.length();
                elecCheckInEnd += brandedCodeText.length();
            }
            if(airportCheckInStart > -1){
                airportCheckInStart += brandedCodeText.length();
                airportCheckInEnd += brandedCodeText.length();
            }
        }
        else{
            spannable = new SpannableString(detailText);
        }

        // Spans are set after the prefix shift, so every offset refers to the final string.
        if (detailStart != -1) {
            Typeface face = ResourcesCompat.getFont(context, R.font.hind_semi_bold);
            spannable.setSpan(new StyleSpan(face.getStyle()), detailStart, detailEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (mealStart != -1) {
            Typeface face = ResourcesCompat.getFont(context, R.font.hind_medium);
            spannable.setSpan(new StyleSpan(face.getStyle()), mealStart, mealEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (elecCheckInStart != -1) {
            Typeface face = ResourcesCompat.getFont(context, R.font.hind_semi_bold);
            spannable.setSpan(new StyleSpan(face.getStyle()), elecCheckInStart, elecCheckInEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (airportCheckInStart != -1) {
            Typeface face = ResourcesCompat.getFont(context, R.font.hind_semi_bold);
            spannable.setSpan(new StyleSpan(face.getStyle()), airportCheckInStart, airportCheckInEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (ruleStart != -1) {
            Typeface face = ResourcesCompat.getFont(context, R.font.hind_semi_bold);
            spannable.setSpan(new StyleSpan(face.getStyle()), ruleStart, ruleEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    /**
     * Produces one row per fare feature, with cabin baggage ahead of checked baggage. Seat and
     * meal rows are always present and show a not-exist label when the feature is missing. Policy
     * windows are gathered as in buildFareDetailText, but each window is printed with full start
     * and end dates instead of a countdown.
     */
    public static List<TicketDetailItem> buildFareDetailItems(Context context, BrandedFare brandedFare){
        List<TicketDetailItem> details = new ArrayList<>();

        // Same rounding and unit rules as the summary: weight is shown in kg, other units as
        // pieces, and a positive amount that rounds to 0 shows the carry-on label.
        if(brandedFare.totalCabinBaggage != null && brandedFare.totalCabinBaggage.amount > 0){
            long value = Math.round(brandedFare.totalCabinBaggage.amount);
            String baggageText;

            if(brandedFare.totalCabinBaggage.unit.equals(BAGGAGE_UNIT_WEIGHT)){
                baggageText = String.format("%d %s", value, translate("kg_label"));
            }else{
                if(value > 0){
                    baggageText = String.format("%d %s", value, translate("piece_label"));
                }else{
                    baggageText = translate("carry_on_baggage");
                }
            }

            // Rows without a separate title pass null as the first constructor argument and keep
            // the whole sentence in the second.
            String item = String.format("%s %s", translate("branded_fare_total_cabin_baggage_detail_label"), baggageText);
            details.add(new TicketDetailItem(null,item));
        }

        if(brandedFare.totalBaggage != null && brandedFare.totalBaggage.amount > 0) {
            long value = Math.round(brandedFare.totalBaggage.amount);
            String baggageText;

            if (brandedFare.totalBaggage.unit.equals(BAGGAGE_UNIT_WEIGHT)) {
                baggageText = String.format("%d %s", value, translate("kg_label"));
            } else {
                if (value > 0) {
                    baggageText = String.format("%d %s", value, translate("piece_label"));
                } else {
                    baggageText = translate("carry_on_baggage");
                }
            }

            String item = String.format("%s %s", translate("branded_fare_total_baggage_detail_label"), baggageText);
            details.add(new TicketDetailItem(null, item));
        }

        // The missing case uses the upper-cased not-exist label, so the seat row appears for every
        // fare.
        if (brandedFare.canSelectSeat != null && brandedFare.canSelectSeat) {
            String item = String.format("%s %s", translate("branded_fare_free_seat_detail_label"), translate("exist_label"));
            details.add(new TicketDetailItem(null,item));
        } else {
            String item = String.format("%s %s", translate("branded_fare_free_seat_detail_label"), translate("not_exist_label").toUpperCase());
            details.add(new TicketDetailItem(null, item));
        }

        // isMealNo false lets a "yok" meal name map to the no-meal label instead of null.
        if (brandedFare.mealInfo != null) {
            String item = String.format("%s: %s", translate("flight_branded_meal_info_label"), getMealLabel(brandedFare.mealInfo.mealName, false));
            details.add(new TicketDetailItem(null, item));
        } else {
            String item = String.format("%s: %s", translate("flight_branded_meal_info_label"), translate("not_exist_label").toUpperCase());
            details.add(new TicketDetailItem(null, item));
        }

        if(brandedFare.isEntertainment){
            String item = translate("flight_branded_fare_entertainment");
            details.add(new TicketDetailItem(null, item));
        }

        if (brandedFare.canUseBusinessLounge != null && brandedFare.canUseBusinessLounge) {
            String item = String.format("%s: %s", translate("flight_business_lounge_usage_label"), translate("exist_label"));
            details.add(new TicketDetailItem(null, item));
        }

        if (brandedFare.mileInfo != null && brandedFare.mileInfo.hasMile != null && brandedFare.mileInfo.hasMile && brandedFare.mileInfo.amount != null && brandedFare.mileInfo.amount > 0)
        {
            // Here the comma replacement is applied only to the number string, not to the
            // translated sentence.
            String item = translate("branded_fare_bonus_mile_detail_label") + " " + String.format(translate("branded_fare_bonus_mile_label"), String.valueOf(brandedFare.mileInfo.amount.intValue()).replace(".", ","));
            details.add(new TicketDetailItem(null, item));
        }

        // startDate and endDate hold the free-change window, refundStartDate and refundEndDate the
        // free-refund window, and the remaining pairs the paid windows.
        Date startDate = null;
        Date endDate = null;
        Date refundStartDate = null;
        Date refundEndDate = null;
        Date changeStartDate = null;
        Date changeEndDate = null;
        Date paidRefundStartDate = null;
        Date paidRefundEndDate = null;

        // Same bucketing as buildFareDetailText: allowed policies only, amount 0 for free and
        // above 0 for paid, earliest start and latest end per window.
        for (BrandedFarePolicy policy : brandedFare.policies) {
            if(policy.allowed) {
                if(policy.amount == 0){
                    if(policy.isRefund){
                        if (!isNullOrEmpty(policy.startDate)) {
                            Date policyStartDate = parseDate(policy.startDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(refundStartDate == null || refundStartDate.after(policyStartDate)) {
                                refundStartDate = policyStartDate;
                            }
                        }
                        if (!isNullOrEmpty(policy.endDate)){
                            Date policyEndDate = parseDate(policy.endDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(refundEndDate == null || refundEndDate.before(policyEndDate)) {
                                refundEndDate = policyEndDate;
                            }
                        }
                    }else{
                        if (!isNullOrEmpty(policy.startDate)) {
                            Date policyStartDate = parseDate(policy.startDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(startDate == null || startDate.after(policyStartDate)) {
                                startDate = policyStartDate;
                            }
                        }
                        if (!isNullOrEmpty(policy.endDate)){
                            Date policyEndDate = parseDate(policy.endDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(endDate == null || endDate.before(policyEndDate)) {
                                endDate = policyEndDate;
                            }
                        }
                    }
                } else if(policy.amount > 0) {
                    if(policy.isRefund){
                        if (!isNullOrEmpty(policy.startDate)) {
                            Date policyStartDate = parseDate(policy.startDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(paidRefundStartDate == null || paidRefundStartDate.after(policyStartDate)) {
                                paidRefundStartDate = policyStartDate;
                            }
                        }
                        if (!isNullOrEmpty(policy.endDate)){
                            Date policyEndDate = parseDate(policy.endDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(paidRefundEndDate == null || paidRefundEndDate.before(policyEndDate)) {
                                paidRefundEndDate = policyEndDate;
                            }
                        }
                    }else{
                        if (!isNullOrEmpty(policy.startDate)) {
                            Date policyStartDate = parseDate(policy.startDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(changeStartDate == null || changeStartDate.after(policyStartDate)) {
                                changeStartDate = policyStartDate;
                            }
                        }
                        if (!isNullOrEmpty(policy.endDate)){
                            Date policyEndDate = parseDate(policy.endDate, "yyyy-MM-dd'T'HH:mm:ss");
                            if(changeEndDate == null || changeEndDate.before(policyEndDate)) {
                                changeEndDate = policyEndDate;
                            }
                        }
                    }
                }
            }
        }

        // Change rows come before refund rows. Free and paid change each produce their own titled
        // row.
        if (startDate != null && endDate != null) {
            // Each date is rendered as day of month, month name and time, with the time in the
            // fixed GMT+06:00 offset.
            String parsedStartDate = getDayOfMonth(startDate) + " " + getMonthName(startDate) + " " + formatTimeInZone(startDate, "GMT+06:00");
            String parsedEndDate = getDayOfMonth(endDate) + " " + getMonthName(endDate) + " " + formatTimeInZone(endDate, "GMT+06:00");

            String title = String.format("%s", translate("right_to_change_label"));
            String description = String.format(translate("branded_fare_detail_free_change_text"), parsedStartDate, parsedEndDate);

            details.add(new TicketDetailItem(title, description));
        }

        if (changeStartDate != null && changeEndDate != null) {
            String parsedStartDate = getDayOfMonth(changeStartDate) + " " + getMonthName(changeStartDate) + " " + formatTimeInZone(changeStartDate, "GMT+06:00");
            String parsedEndDate = getDayOfMonth(changeEndDate) + " " + getMonthName(changeEndDate) + " " + formatTimeInZone(changeEndDate, "GMT+06:00");

            String title = String.format("%s", translate("right_to_change_label"));
            String description = String.format(translate("branded_fare_detail_non_free_change_text"), parsedStartDate, parsedEndDate);

            details.add(new TicketDetailItem(title, description));
        }

        if (refundStartDate != null && refundEndDate != null) {
            String parsedStartDate = getDayOfMonth(refundStartDate) + " " + getMonthName(refundStartDate) + " " + formatTimeInZone(refundStartDate, "GMT+06:00");
            String parsedEndDate = getDayOfMonth(refundEndDate) + " " + getMonthName(refundEndDate) + " " + formatTimeInZone(refundEndDate, "GMT+06:00");

            String title = String.format("%s", translate("right_to_refund_label"));
            String description = String.format(translate("branded_fare_detail_free_refund_text"), parsedStartDate, parsedEndDate);

            details.add(new TicketDetailItem(title, description));
        }

        if (paidRefundStartDate != null && paidRefundEndDate != null) {
            String parsedStartDate = getDayOfMonth(paidRefundStartDate) + " " + getMonthName(paidRefundStartDate) + " " + formatTimeInZone(paidRefundStartDate, "GMT+06:00");
            String parsedEndDate = getDayOfMonth(paidRefundEndDate) + " " + getMonthName(paidRefundEndDate) + " " + formatTimeInZone(paidRefundEndDate, "GMT+06:00");

            // When a free-refund row already carries the refund title, the paid-refund row uses
            // the one-argument constructor and has no title.
            if (refundStartDate != null && refundEndDate != null) {
                String description = String.format(translate("branded_fare_detail_non_free_refund_text"), parsedStartDate, parsedEndDate);

                details.add(new TicketDetailItem(description));
            } else {
                String title = String.format("%s", translate("right_to_refund_label"));
                String description = String.format(translate("branded_fare_detail_non_free_refund_text"), parsedStartDate, parsedEndDate);

                details.add(new TicketDetailItem(title, description));

            }
        }

        // The airport check-in row is added on its own, whatever brandedFareOnlineCheckIn holds.
        if (brandedFare.airportCheckIn)
            details.add(new TicketDetailItem(null, translate("online_check_in_from_airport_label")));

        // Unlike the summary, this choice depends on airportCheckIn rather than isDescription.
        // Online check-in with airport check-in shows the plain label; without airport check-in it
        // shows the airport-with-price label.
        if(brandedFare.brandedFareOnlineCheckIn != null) {
            if(brandedFare.brandedFareOnlineCheckIn.hasOnlineCheckIn && brandedFare.airportCheckIn)
            {
                details.add(new TicketDetailItem(null, translate("online_check_in_label")));
            }
            else if ((brandedFare.brandedFareOnlineCheckIn.hasOnlineCheckIn) && (!brandedFare.airportCheckIn)) {
                details.add(new TicketDetailItem(null, translate("online_check_in_from_airport_with_price_label")));
            }
        }

        if(brandedFare.xLegSeat) {
            details.add(new TicketDetailItem(null, translate("x_leg_seat_label")));
        }

        return details;
    }

    /**
     * Maps the numeric unit codes to the string units that the formatting code compares against.
     * Any code other than the none and weight values, including an unknown one, maps to piece.
     */
    public static String getBaggageUnit(int unit){
        if(unit == BRANDED_FARE_BAGGAGE_UNIT_NONE){
            return BAGGAGE_UNIT_NONE;
        }else if(unit == BRANDED_FARE_BAGGAGE_UNIT_WEIGHT){
            return BAGGAGE_UNIT_WEIGHT;
        }
        return BAGGAGE_UNIT_PIECE;
    }

    /**
     * Matches the lower-cased meal name against fixed substrings in order; the first match wins,
     * and no match returns null. isMealNo decides whether a "yok" name maps to the no-meal label
     * (false) or to null (true).
     */
    public static String getMealLabel(String mealInformation, boolean isMealNo){
        String mealLabel = null;
        // The name must be non-null, since toLowerCase is called on it before any check.
        if (mealInformation.toLowerCase().contains("snack box & 1 su"))
            mealLabel = translate("snack_box_and_water_label");
        else if (mealInformation.toLowerCase().contains("yemek & 1 alkolsüz içecek"))
            mealLabel = translate("flight_branded_fare_meal_soft_drink");
        else if (mealInformation.toLowerCase().contains("sandviç"))
            mealLabel = translate("flight_branded_fare_sandwich");
        else if (mealInformation.toLowerCase().contains("yok") && !isMealNo)
            mealLabel = translate("flight_branded_fare_no_meal");
        else if (mealInformation.toLowerCase().contains("yok"))
            mealLabel = null;
        return mealLabel;
    }

    /**
     * Returns a color resource id, not a color. Index 0 and 1 have their own colors, and any other
     * index, including negative ones, gets the third.
     */
    public static int getBrandedFareColor(int index){
        if(index == 0){
            return R.color.colorBrandedFareEco;
        }else if(index == 1){
            return R.color.colorBrandedFareExtra;
        }else{
            return R.color.colorBrandedFarePrime;
        }
    }
}
