/*
 * Shows the details of one bus voyage: the firm logo, departure time, price, trip, bus and seat
 * type, the route stops and the bus features. setVoyage must be called first. show does nothing
 * while voyage is null; otherwise it rebuilds every view through populateViews, scrolls to the top
 * and only then displays the dialog. populateViews and updateDepartureText share two
 * SimpleDateFormat objects that parse voyage timestamps and format times. A fixed map from icon
 * names to drawables decides which features appear.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import quarotia.com.shared.model.BusProperty;
import quarotia.com.shared.model.BusVoyage;
import quarotia.com.shared.model.RoutePoint;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;

import app.core.data.locale.LocaleProvider;

import app.base.core.font.ScaleProvider;
import app.ui.common.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class BusInfoDialog extends Dialog {


    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.guzergah)
    public TextView guzergah;
    @BindView(R.id.guzergahContainer)
    public LinearLayout guzergahContaier;
    @BindView(R.id.ozellikContainer)
    public LinearLayout ozellikContainer;
    @BindView(R.id.ozellikWrapper)
    public View ozellikWrapper;
    @BindView(R.id.fiyat)
    public ImageView fiyat;
    @BindView(R.id.kalkis)
    public TextView kalkis;
    @BindView(R.id.seyahatTipi)
    public TextView seyahatTipi;
    @BindView(R.id.otobusModeli)
    public TextView otobusModeli;
    @BindView(R.id.koltukTip)
    public TextView koltukTip;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.applyButton)
    public View applyButton;
    @BindView(R.id.seyahatTipContainer)
    public View seyahatTipContainer;
    @BindView(R.id.otobusModelContainer)
    public View otobusModelContainer;
    @BindView(R.id.koltukTipContainer)
    public View koltukTipContainer;
    public Context context;
    /**
     * dateTimeFormat is reused for every parse, and its calendar is read right after each parse,
     * so that parse-then-read order must be kept wherever it is used.
     */
    public DateFormat timeFormat;
    public DateFormat dateTimeFormat;
    /**
     * Keys are feature icon names as returned by BusProperty.getIcon. Several keys share a
     * drawable; for example, TV_Genel and Koltuk_Ekrani both use uydu. populateViews skips any
     * feature whose icon is not a key.
     */
    public HashMap<String, Integer> iconMap;
    public BusVoyage voyage;
    public ArrayList<RoutePoint> routePoints;

    /**
     * Sets the window feature before setContentView, as Android requires, and binds the views only
     * after the layout is set.
     */
    public BusInfoDialog(Context c) {
        super(c);
        context = c;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_bus_info);
        ButterKnife.bind(this);

        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());
        applyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        iconMap = new HashMap<String, Integer>();
        iconMap.put("Internet.gif", R.drawable.wifi);
        iconMap.put("Rahat_Koltuk.gif", R.drawable.rahat_koltuk);
        iconMap.put("Koltuk_Ekrani.gif", R.drawable.uydu);
        iconMap.put("WC.gif", R.drawable.wc);
        iconMap.put("TV_Genel.gif", R.drawable.uydu);
        iconMap.put("Digiturk.gif", R.drawable.digiturk);
        iconMap.put("Kulaklik.gif", R.drawable.kulaklik);
        iconMap.put("Muzik_Genel.gif", R.drawable.muzik);
        iconMap.put("Muzik_Koltuk.gif", R.drawable.muzik);
        iconMap.put("Cep.gif", R.drawable.tel);
        iconMap.put("priz.gif", R.drawable.priz);
        iconMap.put("Koltuk_MIT.gif", R.drawable.koltuk_ekran_mit);
        iconMap.put("Cami.gif", R.drawable.mescit);
        iconMap.put("ligtv.gif", R.drawable.ligtv);
        iconMap.put("Koltuk_Ekrani10.gif", R.drawable.koltuk_ekran);
        iconMap.put("OkumaLambasi.gif", R.drawable.isik);
        iconMap.put("KisiselRadyo.gif", R.drawable.radyo);
        iconMap.put("Koltuk_Ekrani13.gif", R.drawable.koltuk_ekran13);
        iconMap.put("usb.gif", R.drawable.usb);
        iconMap.put("Kahvalti.gif", R.drawable.kahvalti);
    }

    /**
     * Reads voyage without a null check and relies on show having checked it first. routePoints
     * may be null, which switches the route section to plain text.
     */
    public final void populateViews() {
        RequestCreator imgRequest = Picasso.get()
                .load(AppUtils.getFirmLogoUrl(voyage.getFirmaNo()));
        // A bitmap drawn from the firm name is the placeholder shown while Picasso loads the
        // firm's logo URL.
        imgRequest.placeholder(new BitmapDrawable(context.getResources(),
                AppUtils.createLogoBitmap(context, voyage.getFirmaAdi())));
        imgRequest.into(logo);

        // Set logo size
        logo.post(new Runnable() {
            public void run() {
                LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logo.getLayoutParams();
                int maxWidth = 470;
                int w = ((View) logo.getParent()).getWidth() / 2;
                if (w > maxWidth) {
                    w = maxWidth;
                }
                logoParams.width = w;
                logoParams.height = (int) (w * 0.45299146F);
                logo.setLayoutParams(logoParams);
            }
        });

        updateDepartureText();

        // The price is drawn into a bitmap in the ScaleProvider typeface rather than set as text.
        fiyat.setImageBitmap(AppUtils.createTextBitmap(context,
                voyage.getBiletFiyatiInternet() + "", R.color.blackText,
                R.dimen.normal_text_size, ScaleProvider.getInstance(context).getTypeface()));
        seyahatTipi.setText(voyage.getSeferTipiAciklamasi());
        // Each of the three info rows here hides its container when its text is null or empty.
        if (TextUtils.isEmpty(voyage.getSeferTipiAciklamasi())) {
            seyahatTipContainer.setVisibility(View.GONE);
        } else {
            seyahatTipContainer.setVisibility(View.VISIBLE);
        }
        otobusModeli.setText(voyage.getOTipAciklamasi());
        if (TextUtils.isEmpty(voyage.getOTipAciklamasi())) {
            otobusModelContainer.setVisibility(View.GONE);
        } else {
            otobusModelContainer.setVisibility(View.VISIBLE);
        }
        koltukTip.setText(voyage.getOtobusKoltukYerlesimTipi());
        if (TextUtils.isEmpty(voyage.getOtobusKoltukYerlesimTipi())) {
            koltukTipContainer.setVisibility(View.GONE);
        } else {
            koltukTipContainer.setVisibility(View.VISIBLE);
        }


        // Guzergah
        if (routePoints != null) {
            // The container is cleared first because show can fill the same dialog again.
            guzergahContaier.removeAllViews();

            for (int i = 0; i < routePoints.size(); i++) {
                RoutePoint item = routePoints.get(i);
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.bus_route_item, guzergahContaier, false);
                TextView karaNokta = view.findViewById(R.id.karaNoktaText);
                TextView varisYeri = view.findViewById(R.id.varisYeriText);
                TextView saatText = view.findViewById(R.id.saatText);
                karaNokta.setText(item.getKaraNoktaAd());
                varisYeri.setText(item.getVarisYeri());

                // Stops whose name matches the voyage's departure or arrival place get the
                // ScaleProvider typeface and black text, which marks the two endpoints.
                if (item.getVarisYeri().equals(voyage.getKalkisYeri()) ||
                        item.getVarisYeri().equals(voyage.getVarisYeri())) {
                    varisYeri.setTypeface(ScaleProvider.getInstance(context).getTypeface());
                    karaNokta.setTypeface(ScaleProvider.getInstance(context).getTypeface());
                    karaNokta.setTextColor(ContextCompat.getColor(context, R.color.blackText));
                    saatText.setTypeface(ScaleProvider.getInstance(context).getTypeface());
                    saatText.setTextColor(ContextCompat.getColor(context, R.color.blackText));
                }
                // The time is hidden by default and shown only when the stop's timestamp parses to
                // a positive millisecond value. A parse failure just logs the error and leaves the
                // time hidden.
                saatText.setVisibility(View.GONE);
                try {
                    dateTimeFormat.parse(item.getKalkisTarihSaat());
                    // The time is taken from the format's calendar, which parse has just filled
                    // with the parsed fields, not from the Date that parse returns.
                    long millis = dateTimeFormat.getCalendar().getTimeInMillis();
                    if (millis > 0) {
                        saatText.setText(timeFormat.format(millis));
                        saatText.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (i == routePoints.size() - 1) {
                    view.findViewById(R.id.dividerView).setVisibility(View.GONE);
                }
                guzergahContaier.addView(view);
            }
            guzergah.setVisibility(View.GONE);
            guzergahContaier.setVisibility(View.VISIBLE);
        } else {
            // Without route points, the voyage's route string is shown with a space after each
            // arrow, so "A->B" becomes "A-> B".
            guzergah.setText(voyage.getGuzergah().replaceAll("->", "-> "));
            guzergah.setVisibility(View.VISIBLE);
            guzergahContaier.setVisibility(View.GONE);
        }

        // Ozellikler

        ozellikContainer.removeAllViews();
        // A null or empty feature list hides the whole feature block.
        if (voyage.getOzellikler() == null || voyage.getOzellikler().size() <= 0) {
            ozellikWrapper.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < voyage.getOzellikler().size(); i++) {
                BusProperty item = voyage.getOzellikler().get(i);
                if (!iconMap.containsKey(item.getIcon())) {
                    continue;
                }
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.bus_feature_item, ozellikContainer, false);
                TextView aciklama = view.findViewById(R.id.ozellikAciklama);
                TextView detay = view.findViewById(R.id.ozellikDetay);
                ImageView icon = view.findViewById(R.id.ozellikIcon);
                icon.setImageDrawable(ContextCompat.getDrawable(context,
                        iconMap.get(item.getIcon())));
                aciklama.setText(item.getAciklama());
                detay.setText(item.getDetay());

                // This hides the divider only when the list's last feature is itself shown. The
                // block below hides the divider on whatever view ended up last after skips.
                if (i == voyage.getOzellikler().size() - 1) {
                    view.findViewById(R.id.dividerView).setVisibility(View.GONE);
                }
                ozellikContainer.addView(view);
            }
            int shownCount = ozellikContainer.getChildCount();
            if (shownCount > 0) {
                ozellikContainer.getChildAt(shownCount - 1).findViewById(R.id.dividerView)
                        .setVisibility(View.GONE);
            }
            // If every feature was skipped, the container is empty and the block stays hidden.
            ozellikWrapper.setVisibility(shownCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    // Shows the voyage's local departure date and time
    public final void updateDepartureText() {
        // The calendar is taken before parse, and parse updates this same object, so reading it
        // afterwards gives the parsed fields. For example, hour 9 and minute 5 end the text with
        // "- 09:05", after the day, the month name in the device's default locale, and the year. A
        // parse error sets the text to "-".
        Calendar currentCal = dateTimeFormat.getCalendar();
        try {
            dateTimeFormat.parse(voyage.getYerelInternetSaat());
            kalkis.setText(currentCal.get(Calendar.DAY_OF_MONTH) + " " +
                    currentCal.getDisplayName(Calendar.MONTH, Calendar.LONG,
                            Locale.getDefault()) + " " + currentCal.get(Calendar.YEAR) + " - " +
                    (currentCal.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "") +
                    currentCal.get(Calendar.HOUR_OF_DAY) + ":" +
                    (currentCal.get(Calendar.MINUTE) < 10 ? "0" : "") +
                    currentCal.get(Calendar.MINUTE));
        } catch (ParseException e) {
            e.printStackTrace();
            kalkis.setText("-");
        }
    }

    /**
     * Returns this so show can be chained; points may be null.
     */
    public BusInfoDialog setVoyage(BusVoyage voyage, ArrayList<RoutePoint> points) {
        this.voyage = voyage;
        routePoints = points;
        return this;
    }

    @Override
    public void show() {
        // Without a voyage, show returns early and the dialog never appears.
        if (voyage == null) {
            return;
        }
        populateViews();
        // Resetting the scroll makes a reused dialog open at the top.
        scrollView.scrollTo(0, 0);
        super.show();
    }


}
