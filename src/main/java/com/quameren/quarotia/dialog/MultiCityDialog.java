/*
 * Lists the legs of a multi-leg flight as one inflated row per leg, showing times, airports,
 * cities, a logo, the layover between legs and optional aircraft, seat and meal details. A caller
 * constructs the dialog, optionally sets the cabin class, then calls addFlightSegments for a
 * Flight or addAbroadSegments for one direction of a FlightAbroad. Rows are appended to the
 * container, so each add call adds to what is already there. Both add methods share one date
 * parser whose internal calendar holds the last parsed time, and formatTime and the layover math
 * read that calendar back.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quarotia.com.shared.model.Flight;
import quarotia.com.shared.model.FlightAbroad;
import quarotia.com.shared.model.FlightAbroadSegment;
import quarotia.com.shared.model.FlightSegment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import app.core.data.locale.LocaleProvider;

import app.ui.common.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MultiCityDialog extends Dialog {

  @BindView(R.id.itemsContainer)
  public LinearLayout itemsContainer;

  /**
   * This is read while rows are built, so setCabinClass must be called before addFlightSegments. A
   * null value leaves each row's class text as laid out, and addAbroadSegments ignores this field.
   */
  public Integer cabinClass = null;
  /**
   * SimpleDateFormat keeps mutable state, including the calendar that parse fills, so these
   * instances must stay on one thread.
   */
  public DateFormat dateTimeFormat;
  public DateFormat timeFormat;
  public Context context;

  public MultiCityDialog(Context context) {
    super(context);
    this.context = context;

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.dialog_multi_city);
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(true);
    setCancelable(true);

    dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
    timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());
  }

  public MultiCityDialog setCabinClass(Integer cabinClass) {
    this.cabinClass = cabinClass;
    return this;
  }

  /**
   * Gets the hour and minute by parsing into the shared calendar and formatting that calendar's
   * time rather than the returned Date. A value ending in T07:05:00 gives "07:05", and an
   * unparsable value is logged and gives an empty string.
   */
  public final String formatTime(String value) {
    Calendar calendar = dateTimeFormat.getCalendar();
    try {
      dateTimeFormat.parse(value);
      return timeFormat.format(calendar.getTime());
    } catch (ParseException ex) {
      ex.printStackTrace();
    }

    return "";
  }

  /**
   * Adds one row per segment in list order, so legs read from top to bottom as the flight lists
   * them. A null flight adds nothing, and this is returned in either case for chaining.
   */
  public MultiCityDialog addFlightSegments(Flight flight) {
    if (flight == null) {
      return this;
    }

    for (int i = 0; i < flight.getSegments().size(); i++) {
      FlightSegment item = flight.getSegments().get(i);
      View view = LayoutInflater.from(context).inflate(R.layout.multi_city_item, itemsContainer, false);
      ImageView firmLogo = view.findViewById(R.id.firmLogo);
      TextView fromTime = view.findViewById(R.id.fromTime);
      TextView fromCity = view.findViewById(R.id.fromCity);
      TextView fromAirport = view.findViewById(R.id.fromAirport);
      TextView toTime = view.findViewById(R.id.toTime);
      TextView toCity = view.findViewById(R.id.toCity);
      TextView toAirport = view.findViewById(R.id.toAirport);
      View timeContainer = view.findViewById(R.id.timeContainer);
      TextView timeText = view.findViewById(R.id.timeText);
      TextView txtFlightNo = view.findViewById(R.id.txtFlightNo);
      TextView txtFlightType = view.findViewById(R.id.txtFlightType);
      LinearLayout planeContainer = view.findViewById(R.id.planeContainer);
      TextView txtPlane = view.findViewById(R.id.txtPlane);
      LinearLayout seatContainer = view.findViewById(R.id.seatContainer);
      TextView txtSeat = view.findViewById(R.id.txtSeat);
      LinearLayout foodContainer = view.findViewById(R.id.foodContainer);
      TextView txtFood = view.findViewById(R.id.txtFood);

      // The first leg has no earlier arrival to measure from, so its layover area is hidden.
      if (i == 0) {
        timeContainer.setVisibility(View.GONE);
      }

      // Layover time between the previous arrival and this departure
      if (i > 0) {
        FlightSegment prevItem = flight.getSegments().get(i - 1);
        try {
          dateTimeFormat.parse(prevItem.getVarisTarih());
          // The time is read from the format's calendar right after each parse, before the next
          // parse overwrites it.
          long varisInMillis = dateTimeFormat.getCalendar().getTimeInMillis();
          dateTimeFormat.parse(item.getKalkisTarih());
          long kalkisInMillis = dateTimeFormat.getCalendar().getTimeInMillis();
          // Hours and minutes come from truncating division. An arrival at 10:30 and a departure
          // at 13:15 give 9,900,000 ms, which is 2 hours and 45 minutes. A departure earlier than
          // the arrival makes both parts negative, and a parse error is logged and leaves timeText
          // untouched.
          long diff = kalkisInMillis - varisInMillis;
          timeText.setText(context.getString(
              R.string.dialog_multi_city_time_val,
              diff / 1000 / 60 / 60,
              diff / 1000 / 60 % 60));
        } catch (ParseException ex) {
          ex.printStackTrace();
        }
      }

      // The logo is fetched by firm code, and a bitmap drawn from the firm name is shown as a
      // placeholder while it loads; fit() sizes the image to the ImageView once the view is
      // measured.
      RequestCreator request = Picasso.get().load("https://ws.travel-portal.example/LogoVer.aspx?kod=" + item.getFirma());
      request.placeholder(new BitmapDrawable(context.getResources(),
          AppUtils.createLogoBitmap(context, item.getFirmaAd())));
      request.fit();
      request.into(firmLogo);
      fromTime.setText(formatTime(item.getKalkisTarih()));
      toTime.setText(formatTime(item.getVarisTarih()));
      fromAirport.setText(item.getKalkisHavaalan() + String.format(" (%s)", item.getKalkis()));
      toAirport.setText(item.getVarisHavaalan() + String.format(" (%s)", item.getVaris()));
      fromCity.setText(item.getKalkisSehir());
      toCity.setText(item.getVarisSehir());

      // When there is no flight number, the text view keeps its layout content.
      if (!TextUtils.isEmpty(item.getSeferNo())) {
        txtFlightNo.setText(context.getString(R.string.flight_detail_item_ucus_no) + ": " + item.getSeferNo());
      }

      if (cabinClass != null) {
        // The class code comes from the segment, but the fare check uses the whole flight and
        // tries fares in a fixed order per case. Case 3 tries P, then E, then B; case 2 tries B,
        // then P, then E, and each last branch applies even when its fare is 0. For example, in
        // case 2 with fiyatB 0 and fiyatP non-zero, the row shows getSinifP() with the ecofly
        // label. Any other value clears the text.
        switch (cabinClass) {
          case 3:
            if (flight.getFiyatP() != 0) {
              txtFlightType.setText(item.getSinifP() + "/" + context.getString(R.string.plane_sinif_ecofly));
            } else if (flight.getFiyatE() != 0) {
              txtFlightType.setText(item.getSinifE() + "/" + context.getString(R.string.plane_sinif_ekonomi));
            } else {
              txtFlightType.setText(item.getSinifB() + "/" + context.getString(R.string.plane_sinif_business));
            }
            break;

          case 2:
            if (flight.getFiyatB() != 0) {
              txtFlightType.setText(item.getSinifB() + "/" + context.getString(R.string.plane_sinif_business));
            } else if (flight.getFiyatP() != 0) {
              txtFlightType.setText(item.getSinifP() + "/" + context.getString(R.string.plane_sinif_ecofly));
            } else {
              txtFlightType.setText(item.getSinifE() + "/" + context.getString(R.string.plane_sinif_ekonomi));
            }
            break;

          default:
            txtFlightType.setText("");
            break;
        }
      }

      if (!TextUtils.isEmpty(item.getUcakTip())) {
        planeContainer.setVisibility(View.VISIBLE);
        txtPlane.setText(item.getUcakTip());
      } else {
        planeContainer.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(item.getKoltukMesafe())) {
        seatContainer.setVisibility(View.VISIBLE);
        // Seat pitch gets a fixed "cm" suffix, so a value of 76 shows as the label followed by ":
        // 76cm".
        txtSeat.setText(context.getString(R.string.par_detail_yolcu_koltuk) + ": " + item.getKoltukMesafe() + "cm");
      } else {
        seatContainer.setVisibility(View.GONE);
      }

      // The meal text is always set from the paid flag; this method does not change the food row's
      // visibility.
      if (item.isYemekUcretliMi()) {
        txtFood.setText(context.getString(R.string.meals_are_not_free));
      } else {
        txtFood.setText(context.getString(R.string.meals_are_free));
      }

      // Rows are appended, so calling this twice duplicates the rows.
      itemsContainer.addView(view);
    }

    return this;
  }

  /**
   * Shows one direction of an abroad flight: a flightType of 0 picks getGidisSegments, and any
   * other value picks getDonusSegments. Rows are built as in addFlightSegments, except that the
   * class text comes straight from the segment and the food row is hidden.
   */
  public MultiCityDialog addAbroadSegments(FlightAbroad abroadFlight, int flightType) {
    if (abroadFlight == null) {
      return this;
    }

    ArrayList<FlightAbroadSegment> segments = null;
    if (flightType == 0) {
      segments = abroadFlight.getGidisSegments();
    } else {
      segments = abroadFlight.getDonusSegments();
    }

    for (int i = 0; i < segments.size(); i++) {
      FlightAbroadSegment item = segments.get(i);
      View view = LayoutInflater.from(context).inflate(R.layout.multi_city_item, itemsContainer, false);
      ImageView firmLogo = view.findViewById(R.id.firmLogo);
      TextView fromTime = view.findViewById(R.id.fromTime);
      TextView fromCity = view.findViewById(R.id.fromCity);
      TextView fromAirport = view.findViewById(R.id.fromAirport);
      TextView toTime = view.findViewById(R.id.toTime);
      TextView toCity = view.findViewById(R.id.toCity);
      TextView toAirport = view.findViewById(R.id.toAirport);
      View timeContainer = view.findViewById(R.id.timeContainer);
      TextView timeText = view.findViewById(R.id.timeText);
      TextView txtFlightNo = view.findViewById(R.id.txtFlightNo);
      TextView txtFlightType = view.findViewById(R.id.txtFlightType);
      LinearLayout planeContainer = view.findViewById(R.id.planeContainer);
      TextView txtPlane = view.findViewById(R.id.txtPlane);
      LinearLayout seatContainer = view.findViewById(R.id.seatContainer);
      TextView txtSeat = view.findViewById(R.id.txtSeat);
      LinearLayout foodContainer = view.findViewById(R.id.foodContainer);
      TextView txtFood = view.findViewById(R.id.txtFood);

      if (i == 0) {
        timeContainer.setVisibility(View.GONE);
      }

      // Layover time between the previous arrival and this departure
      if (i > 0) {
        FlightAbroadSegment prevItem = segments.get(i - 1);
        try {
          dateTimeFormat.parse(prevItem.getVarisTarih());
          long varisInMillis = dateTimeFormat.getCalendar().getTimeInMillis();
          dateTimeFormat.parse(item.getKalkisTarih());
          long kalkisInMillis = dateTimeFormat.getCalendar().getTimeInMillis();
          // Uses the same layover arithmetic as addFlightSegments, truncating toward zero for both
          // hours and minutes.
          long diff = kalkisInMillis - varisInMillis;
          timeText.setText(context.getString(
              R.string.dialog_multi_city_time_val,
              diff / 1000 / 60 / 60,
              diff / 1000 / 60 % 60));
        } catch (ParseException ex) {
          ex.printStackTrace();
        }
      }

      // Here getHavaYoluKod supplies the logo code and getHavaYolu supplies the text for the
      // placeholder bitmap.
      RequestCreator request = Picasso.get().load("https://ws.travel-portal.example/LogoVer.aspx?kod=" + item.getHavaYoluKod());
      request.placeholder(new BitmapDrawable(context.getResources(),
          AppUtils.createLogoBitmap(context, item.getHavaYolu())));
      request.fit();
      request.into(firmLogo);
      fromTime.setText(formatTime(item.getKalkisTarih()));
      toTime.setText(formatTime(item.getVarisTarih()));
      fromAirport.setText(item.getKalkisHavaAlani() + String.format(" (%s)", item.getKalkisKod()));
      toAirport.setText(item.getVarisHavaAlani() + String.format(" (%s)", item.getVarisKod()));
      fromCity.setText(item.getKalkisSehir());
      toCity.setText(item.getVarisSehir());

      if (!TextUtils.isEmpty(item.getSeferNo())) {
        txtFlightNo.setText(context.getString(R.string.flight_detail_item_ucus_no) + ": " + item.getSeferNo());
      }
      // cabinClass is not consulted here; the segment's own class text is shown as it is.
      txtFlightType.setText(item.getSinif());

      if (!TextUtils.isEmpty(item.getUcakTip())) {
        planeContainer.setVisibility(View.VISIBLE);
        txtPlane.setText(item.getUcakTip());
      } else {
        planeContainer.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(item.getKoltukMesafe())) {
        seatContainer.setVisibility(View.VISIBLE);
        txtSeat.setText(context.getString(R.string.par_detail_yolcu_koltuk) + ": " + item.getKoltukMesafe() + "cm");
      } else {
        seatContainer.setVisibility(View.GONE);
      }

      // Meal details are not shown for these segments.
      foodContainer.setVisibility(View.GONE);
      itemsContainer.addView(view);
    }

    return this;
  }

  /**
   * The annotation lists no ID, so the binding class attaches this to the layoutCancel view.
   */
  @OnClick
  public void onCancel() {
    dismiss();
  }
}
