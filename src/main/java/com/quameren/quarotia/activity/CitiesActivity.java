/*
 * Shows the details of one city at a time from a list fetched through
 * RegistrationService.getCities, and lets the user switch cities from a popup menu. onCreate binds
 * the views and finishes at once if the network check fails. Otherwise it shows a progress dialog
 * and waits for the asynchronous callback. On success the callback renders the first city, fills a
 * PopupMenu with one "<plate code> - <name>" entry per city, attaches it to cityTitleContainer and
 * makes content and cityTitleContainer visible. Every city shown, the first or a picked one, goes
 * through showCityInfo, which writes into the bound views and shows or hides each section's
 * container by whether its text is empty. On a failed response the dialog closes and an error
 * message is shown while the activity stays open.
 */
package com.quameren.quarotia.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.CityInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import app.shared.data.service.RegistrationService;
import app.core.data.locale.LocaleProvider;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;

import java.util.List;

/**
 * Extends DrawerBaseActivitiy, whose setScreenName and progress dialog helpers are used below.
 */
public class CitiesActivity extends DrawerBaseActivitiy {

    /**
     * Fields are public because CitiesActivity_ViewBinding assigns them directly from the inflated
     * layout.
     */
    @BindView(R.id.ilNo)
    public TextView ilNo;
    @BindView(R.id.cityName)
    public TextView cityName;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    /**
     * Each layout* container below wraps the txt* view that follows it. showCityInfo hides the
     * container rather than the text view when the matching field is empty, so the whole container
     * disappears.
     */
    @BindView(R.id.layoutPhoneCode)
    public LinearLayout layoutPhoneCode;
    @BindView(R.id.txtTelefonKodu)
    public TextView txtTelefonKodu;
    @BindView(R.id.layoutGovernorShip)
    public LinearLayout layoutGovernorShip;
    @BindView(R.id.txtValilik)
    public TextView txtValilik;
    @BindView(R.id.layoutMunicipality)
    public LinearLayout layoutMunicipality;
    @BindView(R.id.txtBelediye)
    public TextView txtBelediye;
    @BindView(R.id.layoutCities)
    public LinearLayout layoutCities;
    @BindView(R.id.txtIlceler)
    public TextView txtIlceler;
    @BindView(R.id.layoutMeasurement)
    public LinearLayout layoutMeasurement;
    @BindView(R.id.txtYuzOlcumu)
    public TextView txtYuzOlcumu;
    @BindView(R.id.layoutAbout)
    public LinearLayout layoutAbout;
    @BindView(R.id.txtHakkinda)
    public TextView txtHakkinda;
    @BindView(R.id.layoutWhatToEat)
    public LinearLayout layoutWhatToEat;
    @BindView(R.id.txtNeYenirNeMeshur)
    public TextView txtNeYenirNeMeshur;
    @BindView(R.id.layoutPlacesVisit)
    public LinearLayout layoutPlacesVisit;
    @BindView(R.id.txtGezilecekYerler)
    public TextView txtGezilecekYerler;
    @BindView(R.id.layoutWhatToDo)
    public LinearLayout layoutWhatToDo;
    @BindView(R.id.txtNeYapmali)
    public TextView txtNeYapmali;
    @BindView(R.id.layoutTransportationRoad)
    public LinearLayout layoutTransportationRoad;
    @BindView(R.id.txtKarayolu)
    public TextView txtKarayolu;
    @BindView(R.id.layoutTransportationAir)
    public LinearLayout layoutTransportationAir;
    @BindView(R.id.txtHavayolu)
    public TextView txtHavayolu;
    @BindView(R.id.layoutTransportationRail)
    public LinearLayout layoutTransportationRail;
    @BindView(R.id.txtDemiryolu)
    public TextView txtDemiryolu;
    @BindView(R.id.layoutTransportationSea)
    public LinearLayout layoutTransportationSea;
    @BindView(R.id.txtDenizyolu)
    public TextView txtDenizyolu;

    /**
     * Both are set VISIBLE only after a successful, non-empty response. cityTitleContainer is also
     * the anchor and the tap target of the city picker.
     */
    @BindView(R.id.content)
    public View content;
    @BindView(R.id.cityTitleContainer)
    public View cityTitleContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks views up in the
        // inflated layout. Every bound field stays null until bind returns.
        setContentView(R.layout.activity_cities);
        ButterKnife.bind(this);

        setScreenName("Nerede_Ne_Var");

        // Without a network connection the activity finishes before any dialog is shown or request
        // made.
        if (!AppUtils.isNetworkAvailable(this)) {
            finish();
            return;
        }

        // The callback closes this dialog on each of its exit paths: empty list, success and
        // failure.
        showProgressDialog(getString(R.string.generic_loading));

        RegistrationService.getCities(new RegistrationService.ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.isSuccessful()) {
                    // getData is cast unchecked to a list of CityInfo. The list is final so the
                    // menu listener below can read it after onResponse returns.
                    final List<CityInfo> cities = (List)response.getData();
                    // A null or empty list means there is nothing to show, so the dialog closes
                    // and the activity finishes instead of staying on an empty screen.
                    if (cities == null || cities.size() == 0) {
                        dismissProgressDialog();
                        finish();
                        return;
                    }

                    // The first city in the order the server returned is shown by default.
                    showCityInfo(cities.get(0));

                    // Anchoring to cityTitleContainer makes the popup open next to the title area.
                    PopupMenu cityPicker = new PopupMenu(CitiesActivity.this, cityTitleContainer);

                    Menu menu = cityPicker.getMenu();
                    for (CityInfo cityInfo : cities) {
                        // Items are added with a title only and no id, so the click handler finds
                        // the city by parsing the title. The format built here and the split in
                        // the handler must stay in step.
                        menu.add(cityInfo.getDcPlakaKodu() + " - " + cityInfo.getDcIlAdi());
                    }

                    cityPicker.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            for (CityInfo cityInfo : cities) {
                                // Menu titles are "<plate code> - <city name>"
                                String parts[] = item.getTitle().toString().split(" - ", 2);
                                // split with limit 2 cuts only at the first " - ". For example,
                                // "07 - A - B" gives parts[0] "07", and the rest stays in
                                // parts[1]. Cities are matched by plate code alone, and break
                                // stops at the first city whose code matches.
                                if (cityInfo.getDcPlakaKodu().equals(parts[0])) {
                                    showCityInfo(cityInfo);
                                    break;
                                }
                            }

                            // Returning false reports the click as not consumed to the menu
                            // framework. The chosen city has already been shown by this point.
                            return false;
                        }
                    });

                    cityTitleContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This listener is attached only after a successful load, so before
                            // then tapping the title does not open a picker.
                            cityPicker.show();
                        }
                    });

                    content.setVisibility(View.VISIBLE);
                    cityTitleContainer.setVisibility(View.VISIBLE);

                    dismissProgressDialog();

                } else {

                    // On failure the activity stays open with the dialog closed, and the error
                    // dialog is shown over it.
                    dismissProgressDialog();

                    // Error code 2 shows the server's own message. Any other code shows the
                    // generic request_failure string.
                    if (response.getErrorCode() == 2) {
                        MessageDialogs.getInstance().showMessage(CitiesActivity.this, response.getMessage(), R.drawable.error_icon);
                    } else {
                        MessageDialogs.getInstance().showMessage(CitiesActivity.this, getString(R.string.request_failure), R.drawable.error_icon);
                    }
                }
            }
        });
    }

    @OnClick(R.id.backButton)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Renders one city into the bound views. It is called for the first city and for every picker
     * selection, so each optional section is set both ways: VISIBLE with its text when the field
     * is non-empty, GONE otherwise. Without the GONE branch, a section from the previously shown
     * city would stay on screen.
     */
    private void showCityInfo(CityInfo city) {

        // Scrolls back to the top so a newly picked city is not shown scrolled partway down.
        scrollView.fullScroll(ScrollView.FOCUS_UP);

        // Both branches do the same work. API 24 (N) and up use the fromHtml overload that takes a
        // mode flag; older versions use the single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // fromHtml(...).toString() keeps only the plain text and drops any styling from the
            // markup, and trim removes surrounding whitespace; for example, "<b> 34 </b>" becomes
            // "34". The plate code and the name are written without an empty check.
            ilNo.setText(Html.fromHtml(city.getDcPlakaKodu(), Html.FROM_HTML_MODE_LEGACY).toString().trim());
            cityName.setText(Html.fromHtml(city.getDcIlAdi(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            if (!TextUtils.isEmpty(city.getDcTelefonKodu())) {
                layoutPhoneCode.setVisibility(View.VISIBLE);
                txtTelefonKodu.setText(Html.fromHtml(city.getDcTelefonKodu(), Html.FROM_HTML_MODE_LEGACY).toString().trim());
            } else {
                layoutPhoneCode.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcValilik())) {
                layoutGovernorShip.setVisibility(View.VISIBLE);
                // In this branch the two contact fields go through
                // LocaleProvider.formatPhoneNumbers with "+9" and "tur" instead of Html.fromHtml.
                txtValilik.setText(LocaleProvider.formatPhoneNumbers(city.getDcValilik(), "+9", "tur"));

            } else {
                layoutGovernorShip.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcBelediye())) {
                layoutMunicipality.setVisibility(View.VISIBLE);
                txtBelediye.setText(LocaleProvider.formatPhoneNumbers(city.getDcBelediye(), "+9", "tur"));

            } else {
                layoutMunicipality.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcIlce())) {
                layoutCities.setVisibility(View.VISIBLE);
                txtIlceler.setText(Html.fromHtml(city.getDcIlce(), Html.FROM_HTML_MODE_LEGACY).toString().trim());
            } else {
                layoutCities.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcYuzolcumu())) {
                layoutMeasurement.setVisibility(View.VISIBLE);
                txtYuzOlcumu.setText(Html.fromHtml(city.getDcYuzolcumu(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            } else {
                layoutMeasurement.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcHakkinda())) {
                layoutAbout.setVisibility(View.VISIBLE);
                txtHakkinda.setText(Html.fromHtml(city.getDcHakkinda(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            } else {
                layoutAbout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcNeYenirNesiMeshur())) {
                layoutWhatToEat.setVisibility(View.VISIBLE);
                txtNeYenirNeMeshur.setText(Html.fromHtml(city.getDcNeYenirNesiMeshur(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            } else {
                layoutWhatToEat.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcGezilecekYerler())) {
                layoutPlacesVisit.setVisibility(View.VISIBLE);
                txtGezilecekYerler.setText(Html.fromHtml(city.getDcGezilecekYerler(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            } else {
                layoutPlacesVisit.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcNeYapmali())) {
                layoutWhatToDo.setVisibility(View.VISIBLE);
                txtNeYapmali.setText(Html.fromHtml(city.getDcNeYapmali(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            } else {
                layoutWhatToDo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcKarayolu())) {
                layoutTransportationRoad.setVisibility(View.VISIBLE);
                txtKarayolu.setText(Html.fromHtml(city.getDcKarayolu(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            } else {
                layoutTransportationRoad.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcHavayolu())) {
                layoutTransportationAir.setVisibility(View.VISIBLE);
                txtHavayolu.setText(Html.fromHtml(city.getDcHavayolu(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            } else {
                layoutTransportationAir.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcDemiryolu())) {
                layoutTransportationRail.setVisibility(View.VISIBLE);
                txtDemiryolu.setText(Html.fromHtml(city.getDcDemiryolu(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            } else {
                layoutTransportationRail.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcDenizyolu())) {
                layoutTransportationSea.setVisibility(View.VISIBLE);
                txtDenizyolu.setText(Html.fromHtml(city.getDcDenizyolu(), Html.FROM_HTML_MODE_LEGACY).toString().trim());

            } else {
                layoutTransportationSea.setVisibility(View.GONE);
            }

        } else {

            // Same fields and the same visibility rules as the branch above, using the
            // one-argument fromHtml for versions before N.
            ilNo.setText(Html.fromHtml(city.getDcPlakaKodu()).toString().trim());
            cityName.setText(Html.fromHtml(city.getDcIlAdi()).toString().trim());

            if (!TextUtils.isEmpty(city.getDcTelefonKodu())) {
                layoutPhoneCode.setVisibility(View.VISIBLE);
                txtTelefonKodu.setText(Html.fromHtml(city.getDcTelefonKodu()).toString().trim());
            } else {
                layoutPhoneCode.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcValilik())) {
                layoutGovernorShip.setVisibility(View.VISIBLE);
                // Here the Valilik and Belediye texts are passed through Html.fromHtml like the
                // other fields, rather than through formatPhoneNumbers as in the N branch.
                txtValilik.setText(Html.fromHtml(city.getDcValilik()).toString().trim());

            } else {
                layoutGovernorShip.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcBelediye())) {
                layoutMunicipality.setVisibility(View.VISIBLE);
                txtBelediye.setText(Html.fromHtml(city.getDcBelediye()).toString().trim());

            } else {
                layoutMunicipality.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcIlce())) {
                layoutCities.setVisibility(View.VISIBLE);
                txtIlceler.setText(Html.fromHtml(city.getDcIlce()).toString().trim());
            } else {
                layoutCities.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcYuzolcumu())) {
                layoutMeasurement.setVisibility(View.VISIBLE);
                txtYuzOlcumu.setText(Html.fromHtml(city.getDcYuzolcumu()).toString().trim());

            } else {
                layoutMeasurement.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcHakkinda())) {
                layoutAbout.setVisibility(View.VISIBLE);
                txtHakkinda.setText(Html.fromHtml(city.getDcHakkinda()).toString().trim());

            } else {
                layoutAbout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcNeYenirNesiMeshur())) {
                layoutWhatToEat.setVisibility(View.VISIBLE);
                txtNeYenirNeMeshur.setText(Html.fromHtml(city.getDcNeYenirNesiMeshur()).toString().trim());

            } else {
                layoutWhatToEat.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcGezilecekYerler())) {
                layoutPlacesVisit.setVisibility(View.VISIBLE);
                txtGezilecekYerler.setText(Html.fromHtml(city.getDcGezilecekYerler()).toString().trim());

            } else {
                layoutPlacesVisit.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcNeYapmali())) {
                layoutWhatToDo.setVisibility(View.VISIBLE);
                txtNeYapmali.setText(Html.fromHtml(city.getDcNeYapmali()).toString().trim());

            } else {
                layoutWhatToDo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcKarayolu())) {
                layoutTransportationRoad.setVisibility(View.VISIBLE);
                txtKarayolu.setText(Html.fromHtml(city.getDcKarayolu()).toString().trim());

            } else {
                layoutTransportationRoad.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcHavayolu())) {
                layoutTransportationAir.setVisibility(View.VISIBLE);
                txtHavayolu.setText(Html.fromHtml(city.getDcHavayolu()).toString().trim());

            } else {
                layoutTransportationAir.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcDemiryolu())) {
                layoutTransportationRail.setVisibility(View.VISIBLE);
                txtDemiryolu.setText(Html.fromHtml(city.getDcDemiryolu()).toString().trim());

            } else {
                layoutTransportationRail.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(city.getDcDenizyolu())) {
                layoutTransportationSea.setVisibility(View.VISIBLE);
                txtDenizyolu.setText(Html.fromHtml(city.getDcDenizyolu()).toString().trim());

            } else {
                layoutTransportationSea.setVisibility(View.GONE);
            }
        }
    }
}
