/*
 * Opens a WebView that posts a sale-redirect request built from voyage and seat data passed as
 * JSON extras in the launching Intent. onCreate binds the views, then loadExtras decodes the
 * extras into the public fields, then openRedirectPage configures the WebView and posts two
 * URL-encoded XML form fields. buildRedirectXml reads those fields, so it depends on loadExtras
 * having run first and on fromVoyage and fromSeats being set. The inner WebViewClient shows a
 * progress dialog when a page starts loading and dismisses it when the page finishes.
 */
package com.quameren.quarotia.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import core.shared.base.api.ApiConfig;
import core.data.access.util.UrlEncoder;

import quarotia.com.shared.model.BusSeat;
import quarotia.com.shared.model.BusVoyage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quameren.quarotia.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SaleRedirectActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;

    /**
     * Set from the "fromVoyage" extra and left null when that extra is absent.
     */
    public BusVoyage fromVoyage;
    public BusVoyage returnVoyage;
    /**
     * Decoded from the "fromSeats" and "returnSeats" extras; a missing or empty string leaves the
     * list null rather than empty.
     */
    public ArrayList<BusSeat> fromSeats;
    public ArrayList<BusSeat> returnSeats;
    /**
     * Read with Bundle.getInt, so it is 0 when the extra is missing; the same value is written
     * into every Koltuk element of both voyages.
     */
    public int gender;

    /**
     * Each extra is decoded on its own, so a missing one leaves its field untouched. Any
     * exception, such as malformed JSON, is printed and skips the extras after it, while fields
     * decoded before it keep their values.
     */
    public final void loadExtras(){

        if (getIntent().getExtras() != null){

            try {

                Bundle bundle = getIntent().getExtras();
                String fromVoyageString = bundle.getString("fromVoyage", null);
                if (fromVoyageString != null){
                    fromVoyage = new Gson().fromJson(fromVoyageString, BusVoyage.class);
                }

                String returnVoyageString = bundle.getString("returnVoyage", null);
                if (returnVoyageString != null){
                    returnVoyage = new Gson().fromJson(returnVoyageString, BusVoyage.class);
                }

                String fromSeatString = bundle.getString("fromSeats", null);
                if (! TextUtils.isEmpty(fromSeatString)){
                    // The TypeToken carries the generic ArrayList<BusSeat> type, so Gson builds
                    // BusSeat elements instead of generic maps.
                    fromSeats = new Gson().fromJson(fromSeatString, new TypeToken<ArrayList<BusSeat>>() {}.getType());
                }

                String returnSeatString = bundle.getString("returnSeats", null);
                if (! TextUtils.isEmpty(returnSeatString)){
                    returnSeats = new Gson().fromJson(returnSeatString, new TypeToken<ArrayList<BusSeat>>() {}.getType());
                }

                gender = bundle.getInt("gender");

            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * onCreate calls only this method, and all the work happens in configureWebView.
     */
    public final void openRedirectPage() {

        configureWebView();
    }

    /**
     * The settings are applied before postUrl, so the first response already loads with
     * JavaScript, DOM storage and the wide viewport enabled.
     */
    public final void configureWebView() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SaleWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        // With the wide viewport, this scales the page out to fit the screen width when it first
        // loads.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);

        // The sale request and the authorization XML are posted as form fields
        String islemXML = UrlEncoder.encode(buildRedirectXml());
        // Both values are URL-encoded because the posted body is read as form data; otherwise an &
        // or = inside the XML would split the fields.
        String yetkiXML = UrlEncoder.encode(ApiConfig.authorizationXml);
        String postData = "islemXML=" + islemXML + "&yetkiXML=" + yetkiXML;

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        webView.postUrl("https://ws.tickets.example/Transport/Yonlendir.aspx", postData.getBytes());
    }

    // Builds the redirect request with the outbound voyage and, if seats were chosen, the return voyage
    public final String buildRedirectXml(){

        // The result holds one Sefer element for the outbound voyage. A second Sefer is added only
        // when a return voyage and at least one return seat exist. For example, two outbound seats
        // and no return seats give one Sefer with two Koltuk entries.
        String xml = "";

        xml += "<FirmaSatisYonlendirme>";

        xml += "<Seferler>";

        xml += "<Sefer>";

        xml += "<FirmaNo>" + fromVoyage.getFirmaNo() + "</FirmaNo>";
        xml += "<KalkisNoktaID>" + fromVoyage.getKalkisNoktaID() + "</KalkisNoktaID>";
        xml += "<VarisNoktaID>" + fromVoyage.getVarisNoktaID() + "</VarisNoktaID>";
        // formatDate reduces the "yyyy-MM-dd'T'HH:mm:ss" timestamp to "dd-MM-yyyy" and drops the
        // time part.
        xml += "<Tarih>" + formatDate(fromVoyage.getTarih()) + "</Tarih>";
        xml += "<Saat>" + fromVoyage.getSaat() + "</Saat>";
        xml += "<SeferNo>" + fromVoyage.getSeferTakipNo() + "</SeferNo>";
        xml += "<SeciliKoltuklar>";

        // Requires fromSeats to have been set by loadExtras; each selected seat becomes one Koltuk
        // element.
        for (BusSeat item : fromSeats){

            xml += "<Koltuk>";

            xml += "<KoltukNo>" + item.getKoltukNo() + "</KoltukNo>";
            // The cast drops any fractional part of the price, so 149.99 is sent as 149.
            xml += "<Ucret>" + (int)item.getKoltukFiyatiInternet() + "</Ucret>";
            xml += "<Cinsiyet>" + gender + "</Cinsiyet>";

            xml += "</Koltuk>";
        }

        xml += "</SeciliKoltuklar>";

        xml += "</Sefer>";

        // All three checks must pass: a return voyage with no seats, or seats with no voyage,
        // produces a one-way request.
        if (returnVoyage != null && returnSeats != null && returnSeats.size() > 0){

            xml += "<Sefer>";

            xml += "<FirmaNo>" + returnVoyage.getFirmaNo() + "</FirmaNo>";
            xml += "<KalkisNoktaID>" + returnVoyage.getKalkisNoktaID() + "</KalkisNoktaID>";
            xml += "<VarisNoktaID>" + returnVoyage.getVarisNoktaID() + "</VarisNoktaID>";
            xml += "<Tarih>" + formatDate(returnVoyage.getTarih()) + "</Tarih>";
            xml += "<Saat>" + returnVoyage.getSaat() + "</Saat>";
            xml += "<SeferNo>" + returnVoyage.getSeferTakipNo() + "</SeferNo>";
            xml += "<SeciliKoltuklar>";

            for (BusSeat item : returnSeats){

                xml += "<Koltuk>";

                xml += "<KoltukNo>" + item.getKoltukNo() + "</KoltukNo>";
                xml += "<Ucret>" + (int)item.getKoltukFiyatiInternet() + "</Ucret>";
                xml += "<Cinsiyet>" + gender + "</Cinsiyet>";

                xml += "</Koltuk>";
            }

            xml += "</SeciliKoltuklar>";

            xml += "</Sefer>";
        }

        xml += "</Seferler>";

        xml += "<ReturnUrl>https://tickets.example</ReturnUrl>";

        xml += "</FirmaSatisYonlendirme>";

        return xml;
    }

    /**
     * Parses and formats with the same default locale and time zone, so the calendar day does not
     * change. Any parse failure, including a null input, is printed and returns null, which
     * concatenation turns into the text "null".
     */
    public final String formatDate(String dateString){

        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat dateFormat2 = new SimpleDateFormat("dd-MM-yyyy");

        try {

            Date date = dateFormat1.parse(dateString);

            return dateFormat2.format(date);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The annotation names no id here; the binding class attaches this handler to the backButton
     * view.
     */
    @OnClick
    public void backButtonPressed(){
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sale_redirect_browser);
        // Must run after setContentView and before openRedirectPage, because configureWebView uses
        // the bound webView.
        ButterKnife.bind(this);

        // Extras are decoded before the page opens because buildRedirectXml reads the fields they
        // fill.
        loadExtras();
        openRedirectPage();
    }

    /**
     * An inner, non-static class, so it can call the activity's progress dialog methods.
     */
    public class SaleWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("WEBVIEW_CLIENT", "shouldOverrideUrlLoading : " + url);
            // The default returns false, so links and redirects keep loading inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("WEBVIEW_CLIENT", "onPageStarted : " + url);

            showProgressDialog(getString(R.string.generic_loading));

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            Log.i("WEBVIEW_CLIENT", "onPageFinished : " + url);

            // Closes the dialog opened in onPageStarted.
            dismissProgressDialog();

            super.onPageFinished(view, url);
        }
    }
}
