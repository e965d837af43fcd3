/*
 * Builds a form with one card per counted passenger and vehicle from the launching Intent's
 * passengerCounts map, checks what was entered, and passes the result on to IdoPaymentActivity.
 * onCreate reads the Intent extras first, because the date formats and trip fields set there are
 * used by buildPassengerViews and by the insurance request that follows. Each card's listeners
 * write straight into that card's IdoPassengerInfo in passengerInfos, so completeInfo only has to
 * walk that list. The parent picker menus are filled only after every card exists. The country
 * picker round trip keeps the chosen card in pendingPassenger, nationalityCheck and
 * nationalityInput until onActivityResult clears them, and a layout listener moves the bottom card
 * into the form while the soft keyboard is up.
 */
package com.quameren.quarotia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.Country;
import quarotia.com.shared.model.IdoPassengerInfo;
import quarotia.com.shared.model.IdoPassengerInfoWrapper;
import quarotia.com.shared.model.IdoPrice;
import quarotia.com.shared.model.IdoSegment;
import quarotia.com.shared.model.IdoVehicle;
import quarotia.com.shared.model.Insurance;
import quarotia.com.shared.model.PassengerInfo;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.edittext.ProximaRegularMaskedEditText;
import com.quameren.quarotia.dialog.InsuranceDialog;

import app.shared.core.service.FlightTicketService;
import core.client.common.data.AirportDataManager;
import app.events.EventLogger;
import app.core.data.locale.LocaleProvider;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;
import common.ui.kit.util.TextInputFilter;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IdoPassengerActivity extends DrawerBaseActivitiy {

    @BindView(R.id.contentView)
    public RelativeLayout contentView;
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.bottomCard)
    public View bottomCard;
    @BindView(R.id.iletisimMail)
    public EditText iletisimMail;
    /**
     * Masked input; completeInfo reads it through getRawText and requires exactly 10 raw
     * characters.
     */
    @BindView(R.id.iletisimTelefon)
    public ProximaRegularMaskedEditText iletisimTelefon;
    @BindView(R.id.totalPriceDraw)
    public View totalPriceDraw;
    @BindView(R.id.priceContainer)
    public View priceContainer;
    @BindView(R.id.totalPriceImg)
    public ImageView totalPriceImg;
    /**
     * Hidden until buildPassengerViews finds an applicable promo; then it shows the discounted
     * total next to the dimmed original.
     */
    @BindView(R.id.campaignPrice)
    public View campaignPrice;
    @BindView(R.id.campaignPriceImg)
    public ImageView campaignPriceImg;
    /**
     * Holds one header row per leg. In two-way mode it is hidden while the keyboard is up, to
     * leave more room for the form.
     */
    @BindView(R.id.headerContainer)
    public LinearLayout headerContainer;

    /**
     * Created in readIntentExtras. fromDf parses segment timestamps, fromDfTime prints their hour
     * and minute, and returnDf yields the day-only strings sent with the insurance request for
     * both legs.
     */
    public DateFormat fromDf, returnDf, fromDfTime;

    public IdoSegment fromSegment, returnSegment;
    public IdoPrice fromPrice, returnPrice;
    public boolean isTwoWay;
    public String fromName, toName, fromCode, toCode;
    /**
     * Keyed by the names in passengerTypeKeys plus "AracSayi". Every value counts toward
     * getPassengerCount.
     */
    public HashMap<String, Integer> passengerCounts;
    public long fromTimeMillis, returnTimeMillis;
    /**
     * Filled in build order, not screen order. Every card's IdoPassengerInfo is kept here, and
     * completeInfo validates and sends this list.
     */
    public ArrayList<IdoPassengerInfo> passengerInfos;
    public Insurance insurance;
    /**
     * containerParams is used while the bottom card sits inside container; bottomCardParams
     * restores its original place in contentView.
     */
    public LinearLayout.LayoutParams containerParams;
    public RelativeLayout.LayoutParams bottomCardParams;
    /**
     * One filter instance is shared by the name and surname fields of every card.
     */
    public InputFilter inputFilter = new TextInputFilter(false);
    /**
     * One parent picker per card, created in createPassengerView and given its items at the end of
     * buildPassengerViews.
     */
    public List<PopupMenu> popupMenus;
    /**
     * These three are set together when a card's tcYokCheck is ticked, and read and cleared
     * together in onActivityResult for request 1101.
     */
    public IdoPassengerInfo pendingPassenger;
    public CheckBox nationalityCheck;
    public EditText nationalityInput;
    public IdoVehicle vehicle;
    /**
     * Starts at 0 and is increased only in buildPassengerViews, which runs once from onCreate.
     */
    public double totalPrice;
    /**
     * Order matters: buildPassengerViews walks this list backwards and inserts each card at the
     * top, so the cards end up on screen in this order.
     */
    public List<String> passengerTypeKeys;
    /**
     * Order of calls: read the extras, build the cards and headers, capture the bottom card's
     * layout, attach the keyboard listener, then request insurance. Each step uses fields set by
     * the ones before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ido_passenger);
        ButterKnife.bind(this);
        setScreenName("IdoBudo_Yolcu_Formu");

        // setStatusBarColor only exists from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(IdoPassengerActivity.this, R.color.idoGreen));
        }

        passengerTypeKeys = Arrays.asList("YetiskinSayi", "CocukSayi", "BasinSayi", "EngelliSayi", "GaziSayi","OgrenciSayi","YasliSayi");
        passengerInfos = new ArrayList<>();
        popupMenus = new ArrayList<>();

        // Must run before buildPassengerViews and the insurance request, since both use the trip
        // fields and date formats set here.
        readIntentExtras(getIntent());

        buildPassengerViews();

        // Captured before the card is ever moved, so the keyboard listener can put it back with
        // exactly its original params.
        bottomCardParams = (RelativeLayout.LayoutParams) bottomCard.getLayoutParams();
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        // Copies the card's margins so it keeps the same spacing when it is moved inside
        // container.
        containerParams.setMargins(bottomCardParams.leftMargin, bottomCardParams.topMargin, bottomCardParams
                .rightMargin, bottomCardParams.bottomMargin);

        View drawerLayout = findViewById(R.id.drawerLayout);
        // Fires on every layout pass. The bottomCardMoved flag makes each move happen once per
        // keyboard show or hide, not on every pass.
        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public boolean bottomCardMoved = false;

            @Override
            public void onGlobalLayout() {
                // Example: root height 2000 px and visible frame bottom 1200 px give a keypad
                // height of 800, which is more than 300 (15% of 2000), so the card is moved into
                // the form.
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int screenHeight = contentView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                double keypadHeight = screenHeight - r.bottom;

                //0.15 ratio is perhaps enough to determine keypad height.
                if (keypadHeight > screenHeight * 0.15) {
                    // The parent check keeps a second removal from running if the card was already
                    // detached.
                    if (!bottomCardMoved && bottomCard.getParent() != null) {
                        ((ViewGroup) bottomCard.getParent()).removeView(bottomCard);
                        bottomCard.setLayoutParams(containerParams);
                        container.addView(bottomCard);
                        if (isTwoWay) {
                            headerContainer.setVisibility(View.GONE);
                        }
                        bottomCardMoved = true;
                    }
                } else {
                    // Only moves back if the card is really inside container, so a hide with no
                    // prior show does nothing.
                    if (bottomCardMoved && container.findViewById(R.id.bottomCard) != null) {
                        container.removeView(bottomCard);
                        bottomCard.setLayoutParams(bottomCardParams);
                        contentView.addView(bottomCard);
                        if (isTwoWay) {
                            headerContainer.setVisibility(View.VISIBLE);
                        }
                        bottomCardMoved = false;
                    }
                }
            }
        });
        // Runs in the background. Its arguments are the two codes, the departure day, the return
        // day (two-way only, else null) and the total count, which includes any "AracSayi" value.
        FlightTicketService.getIdoInsurance(new FlightTicketService.FlightTicketCallback() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.isSuccessful()) {
                    Insurance insurance = (Insurance) response.getData();
                    // Kept only when isSonuc is true. Otherwise insurance stays null and
                    // completeInfo goes straight to payment with no dialog.
                    if (insurance.isSonuc()) {
                        IdoPassengerActivity.this.insurance = insurance;
                    }
                }
            }
        }, fromCode, toCode, returnDf.format(fromTimeMillis),
                isTwoWay?returnDf.format(returnTimeMillis):null, getPassengerCount());
    }

    /**
     * Sums every value in passengerCounts, including "AracSayi". An empty map gives 0. The result
     * is used as the insurance count and as the first id handed out in buildPassengerViews.
     */
    public final int getPassengerCount() {
        int count = 0;
        for (Map.Entry<String, Integer> entry : passengerCounts.entrySet()) {
            count += entry.getValue();
        }
        return count;
    }

    /**
     * Inflates one card and wires each of its inputs to the given passengerInfo, so the model
     * always mirrors the fields. It also registers the card's parent menu in popupMenus. The
     * caller adds the returned view to container.
     */
    public final View createPassengerView(String type, IdoPassengerInfo passengerInfo) {
        View passengerView = LayoutInflater.from(this).inflate(R.layout.ido_passenger_info_item, container, false);
        TextView yolcuTitle = (TextView) passengerView.findViewById(R.id.yolcuTitle);
        TextView cinsiyet = (TextView) passengerView.findViewById(R.id.cinsiyet);
        TextView ebeveyn = (TextView) passengerView.findViewById(R.id.ebeveyn);
        EditText isim = (EditText) passengerView.findViewById(R.id.isim);
        EditText soyisim = (EditText) passengerView.findViewById(R.id.soyisim);
        EditText tc = (EditText) passengerView.findViewById(R.id.tcno);
        EditText idomiral = (EditText) passengerView.findViewById(R.id.idomiralno);
        CheckBox tcCheck = (CheckBox) passengerView.findViewById(R.id.tcYokCheck);
        EditText plaka = (EditText) passengerView.findViewById(R.id.plaka);
        CheckBox kira = (CheckBox) passengerView.findViewById(R.id.kiralikCheck);
        ProximaRegularMaskedEditText dogum = (ProximaRegularMaskedEditText) passengerView.findViewById(R.id.dogumTarih);

        isim.setFilters(new InputFilter[]{inputFilter});
        soyisim.setFilters(new InputFilter[]{inputFilter});

        LinearLayout carContainer = (LinearLayout) passengerView.findViewById(R.id.carContainer);
        View savedPersonsSpinner = passengerView.findViewById(R.id.savedPersonsSpinner);
        // Read once per card. When there are no saved persons, the card hides the picker below.
        final ArrayList<PassengerInfo> savedPersons = AirportDataManager.getInstance().getPassengers();

        if (savedPersons != null && savedPersons.size() != 0){
            savedPersonsSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final ArrayList<PassengerInfo> persons = savedPersons;
                    final PopupMenu savedPersonsMenu = new PopupMenu(IdoPassengerActivity.this, savedPersonsSpinner);
                    Menu menuItems = savedPersonsMenu.getMenu();
                    int i = 0;
                    for (PassengerInfo p: persons){
                        // Items are numbered from 1 so the click handler can recover the list
                        // index from the title alone.
                        menuItems.add((++i) + " - " + p.getName() + " " + p.getSurname());
                    }
                    savedPersonsMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The title "3 - Name Surname" splits at the first "-" into "3 ",
                            // which is trimmed and parsed to 3, giving index 2.
                            PassengerInfo p = persons.get(Integer.parseInt(item.getTitle().toString().split("-")[0].trim()) - 1);
                            // A stored gender of 0 leaves the label untouched. 2 selects the first
                            // menu string, and any other value selects the second.
                            if (p.getGender() != 0){
                                cinsiyet.setText(getString((p.getGender() == 2)?R.string.ido_passenger_cinsiyet_bay:R.string.ido_passenger_cinsiyet_bayan));
                            }
                            // These setText and setChecked calls fire the watchers and listeners
                            // attached below, so name, surname, id, idomiral number, plate and
                            // rent reach passengerInfo through them.
                            isim.setText(p.getName());
                            soyisim.setText(p.getSurname());
                            tc.setText(p.getIdNo());
                            idomiral.setText(p.getIdomiralNo());
                            plaka.setText(p.getPlate());
                            kira.setChecked(p.isRent());
                            passengerInfo.setDbID(p.getId());

                            // A stored value with three "-" separated parts is rewritten as part
                            // 3, part 2, part 1 with no separators, which is the digit order the
                            // masked field takes.
                            String dogumrawDate = p.getBirthDate();
                            if (!TextUtils.isEmpty(dogumrawDate)){
                                String[] dateArr = dogumrawDate.split("-");
                                if (dateArr.length == 3){
                                    dogum.setText(dateArr[2]+dateArr[1]+dateArr[0]);
                                    // Set explicitly after setText, so the joined string is what
                                    // passengerInfo keeps, whatever the dogum watcher read back
                                    // from the mask.
                                    passengerInfo.setBirthDate(dateArr[2]+dateArr[1]+dateArr[0]);
                                }
                            }

                            passengerInfo.setGender(p.getGender());
                            // The contact fields are shared by the whole form, so choosing a saved
                            // person on any card replaces the mail and phone.
                            iletisimMail.setText(p.getMail());
                            iletisimTelefon.setText(p.getPhone());
                            return false;
                        }
                    });
                    savedPersonsMenu.show();
                }
            });
        }else {
            savedPersonsSpinner.setVisibility(View.GONE);
        }

        yolcuTitle.setText(type);
        // Type 2 cards use the parent picker instead of gender; completeInfo skips the gender
        // check for them but requires a parent.
        if (passengerInfo.getPassengerType() == 2) { //Çocuk
            cinsiyet.setVisibility(View.GONE);
            ebeveyn.setVisibility(View.VISIBLE);
        } else {
            cinsiyet.setVisibility(View.VISIBLE);
            ebeveyn.setVisibility(View.GONE);
        }
        // The vehicle fields are shown only on type 12 cards, which completeInfo checks for a
        // plate.
        if (passengerInfo.getPassengerType() == 12) { //Arac
            carContainer.setVisibility(View.VISIBLE);
        } else {
            carContainer.setVisibility(View.GONE);
        }
        // Limits the id field to 11 characters. The tcCheck listener removes and restores this
        // limit.
        tc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // The five text watchers keep passengerInfo current on every edit, so no fields are read
        // back at submit time.
        isim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                passengerInfo.setName(s.toString());
            }
        });
        soyisim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                passengerInfo.setSurname(s.toString());
            }
        });
        tc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                passengerInfo.setIdNo(s.toString());
            }
        });
        idomiral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passengerInfo.setIdomiralNo(s.toString());
            }
        });
        plaka.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                passengerInfo.setPlate(s.toString());
            }
        });
        // The chosen label is stored as gender 2 for the first string and 1 for the second. Until
        // a choice is made the gender stays 0, which completeInfo rejects for types other than 2.
        final PopupMenu genderMenu = new PopupMenu(this, cinsiyet);
        genderMenu.getMenu().add(getString(R.string.ido_passenger_cinsiyet_bay));
        genderMenu.getMenu().add(getString(R.string.ido_passenger_cinsiyet_bayan));
        genderMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                cinsiyet.setText(item.getTitle().toString());
                // Decides by comparing the item title with the resource string, so both must come
                // from the same getString lookup.
                if (item.getTitle().toString().equals(getString(R.string.ido_passenger_cinsiyet_bay))) {
                    passengerInfo.setGender(2); //erkek
                } else {
                    passengerInfo.setGender(1); //bayan
                }
                return false;
            }
        });
        cinsiyet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderMenu.show();
            }
        });
        // Created empty here. buildPassengerViews adds the titles of all cards except type 2 ones
        // once every card exists.
        final PopupMenu parentMenu = new PopupMenu(this, ebeveyn);
        parentMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                IdoPassengerInfo parent = null;
                for (IdoPassengerInfo p : passengerInfos) {
                    // Matched by title; if two cards share a title, the first one in
                    // passengerInfos wins.
                    if (p.getPassengerTitle().equals(item.getTitle())) {
                        parent = p;
                        break;
                    }
                }
                if (parent == null) return false;

                // Stores the chosen card's id. completeInfo treats -1 on a type 2 card as no
                // parent chosen.
                passengerInfo.setParentID(parent.getId());
                ebeveyn.setText(parent.getPassengerTitle());
                return false;
            }
        });
        popupMenus.add(parentMenu);
        ebeveyn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentMenu.show();
            }
        });

        // Unticked restores id entry for nationality "TC". Ticked blocks typing in the field and
        // opens the country picker, whose result arrives in onActivityResult.
        tcCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    passengerInfo.setNationality("TC");
                    tc.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    // Clearing the text fires the tc watcher, which also clears the stored id.
                    tc.setText("");
                } else {
                    passengerInfo.setNationality("Di\u011fer");
                    tc.setText("");
                    // With TYPE_NULL the field takes no typed input; on success onActivityResult
                    // writes the country name into it.
                    tc.setInputType(InputType.TYPE_NULL);
                    tc.setFilters(new InputFilter[0]);

                    // Remembers which card asked, because onActivityResult has no other way to
                    // find it.
                    pendingPassenger = passengerInfo;
                    nationalityCheck = tcCheck;
                    nationalityInput = tc;

                    Intent countryPicker = new Intent(IdoPassengerActivity.this, CountryPickerActivity.class);
                    countryPicker.putExtra("pickerType", 3);
                    // 1101 is the request code that onActivityResult checks for.
                    startActivityForResult(countryPicker, 1101);
                }
            }
        });
        // Mirrors the checkbox state into the rent flag.
        kira.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passengerInfo.setRent(true);
                } else {
                    passengerInfo.setRent(false);
                }
            }
        });
        final ProximaRegularMaskedEditText birthDateWatched = dogum;
        dogum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text without mask characters, which is the form completeInfo
                // validates.
                passengerInfo.setBirthDate(birthDateWatched.getRawText());
            }
        });
        return passengerView;
    }



    /**
     * Finishes the nationality choice that a tcYokCheck tick started. Both paths null the three
     * pending fields, so a later unrelated result cannot change a card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1101) {
            // A success needs RESULT_OK, a "country" extra, and the pending card still recorded.
            if (resultCode == RESULT_OK && data.hasExtra("country") && pendingPassenger != null && nationalityCheck != null && nationalityInput != null) {
                Country country = (Country) data.getSerializableExtra("country");
                // The box is already ticked, so this call does not fire the listener again.
                nationalityCheck.setChecked(true);
                // This setText fires the tc watcher, which stores the country name as the id. The
                // setIdNo("") call after it must stay after it to overwrite that value.
                nationalityInput.setText(country.getUlke());
                pendingPassenger.setNationality(country.getKod());
                pendingPassenger.setIdNo("");
                nationalityInput.setFilters(new InputFilter[0]);
                pendingPassenger = null;
                nationalityCheck = null;
                nationalityInput = null;
            } else if (pendingPassenger != null && nationalityCheck != null && nationalityInput != null) {
                nationalityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                pendingPassenger.setIdNo("");
                // Unticking fires the tcCheck listener synchronously. That sets nationality back
                // to "TC", restores number input and the 11-character limit, and clears the text.
                nationalityCheck.setChecked(false);
                pendingPassenger = null;
                nationalityCheck = null;
                nationalityInput = null;

            }
        }
        // Passed on for every request code, including 1101.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Validates the contact fields, then each card in passengerInfos order, and stops at the first
     * failure with one message. On success it saves the data and opens payment, going through the
     * insurance dialog when an offer was loaded.
     */
    @OnClick
    public void completeInfo() {
        EventLogger.log("Ido yolcu bilgileri tamamla click");

        String mail = iletisimMail.getText().toString().trim();
        String tel = iletisimTelefon.getRawText();
        // Mail and phone are both required. Either one empty falls through to the general
        // empty-field message at the end.
        if (!mail.isEmpty() && !tel.isEmpty()) {
            if (!AppUtils.isValidEmail(mail)) {
                MessageDialogs.getInstance().showMessage(this, getString(R.string.ido_passenger_error_mail), R.drawable.error_icon);
                return;
            }
            // Compares the raw masked text, so only the 10 typed characters count.
            if (tel.length() != 10) {
                MessageDialogs.getInstance().showMessage(this, getString(R.string.ido_passenger_error_tel), R.drawable.error_icon);
                return;
            }

            // Collects each non-empty id seen so far, to detect duplicates among later cards.
            ArrayList<String> tcNoList = new ArrayList<>();

            for (IdoPassengerInfo passengerInfo : passengerInfos) {
                // Applies to every type: name, surname and birth date are required, the id is
                // required when nationality is "TC", and gender is required except on type 2.
                if (TextUtils.isEmpty(passengerInfo.getName()) || TextUtils.isEmpty(passengerInfo.getSurname()) ||
                        TextUtils.isEmpty(passengerInfo.getBirthDate()) ||
                        (passengerInfo.getNationality().equals("TC") && TextUtils.isEmpty(passengerInfo.getIdNo())) ||
                        (passengerInfo.getPassengerType() != 2 && passengerInfo.getGender() == 0)) {
                    MessageDialogs.getInstance().showMessage(this, getString(R.string.ido_passenger_error_empty), R.drawable.error_icon);
                    return;
                }

                // Type 2 with parent -1 fails here. Type 2 cards that have a parent go on to the
                // id and age checks in the final branch.
                if (passengerInfo.getPassengerType() == 2 && passengerInfo.getParentID() == -1) { //cocuk, yetiskin secilmemis
                    MessageDialogs.getInstance().showMessage(this, getString(R.string.ido_passenger_error_empty), R.drawable.error_icon);
                    return;
                } else if (passengerInfo.getPassengerType() == 12){ //arac
                    if (TextUtils.isEmpty(passengerInfo.getPlate())) {
                        MessageDialogs.getInstance().showMessage(this, getString(R.string.ido_passenger_error_empty), R.drawable.error_icon);
                        return;
                    }
                }else {
                    // Duplicate ids are checked only for types other than 12. They are
                    // compared against the ids of every passenger earlier in the list, whatever
                    // their type.
                    if (!TextUtils.isEmpty(passengerInfo.getIdNo()) && tcNoList.contains(passengerInfo.getIdNo())){
                        MessageDialogs.getInstance().showMessage(this, getString(R.string.error_same_info), R.drawable.error_icon);
                        return;
                    }else if (!TextUtils.isEmpty(passengerInfo.getIdNo()) && !AppUtils.isValidTcNo(passengerInfo.getIdNo())){
                        MessageDialogs.getInstance().showMessage(this, getString(R.string.error_tcno), R.drawable.error_icon);
                        return;
                    }else if (!passengerInfo.isBirthDateValid()){
                        MessageDialogs.getInstance().showMessage(this, getString(R.string.error_birthdate, passengerInfo.getPassengerTitle()), R.drawable.error_icon);
                        return;
                    }else {
                        // Calendar months count from zero, hence the minus one.
                        Calendar birthDateCal = new GregorianCalendar();
                        birthDateCal.set(passengerInfo.getBirthYear(), passengerInfo.getBirthMonth() - 1, passengerInfo.getBirthDay(), 0, 0, 0);

                        boolean isValid = true;
                        // Type 2 must be born between five years before the departure time and the
                        // departure time itself, ends included. For example, a birth one day after
                        // departure fails the second comparison.
                        if (passengerInfo.getPassengerType() == 2){ //cocuk
                            Calendar fiveYearsBeforeTravelDate = Calendar.getInstance();
                            fiveYearsBeforeTravelDate.setTimeInMillis(fromTimeMillis);
                            fiveYearsBeforeTravelDate.add(Calendar.YEAR, -5);

                            if (birthDateCal.getTimeInMillis() >= fiveYearsBeforeTravelDate.getTimeInMillis()){
                                // Reuses the same calendar by adding the five years back, so its
                                // time is the departure time again.
                                fiveYearsBeforeTravelDate.add(Calendar.YEAR, 5);
                                if (birthDateCal.getTimeInMillis() <= fiveYearsBeforeTravelDate.getTimeInMillis()){
                                    isValid = true;
                                }else {
                                    isValid = false;
                                }
                            }else {
                                isValid = false;
                            }
                        }else if (passengerInfo.getPassengerType() == 1){ //yetiskin
                            // Type 1 must be born at least five years before departure.
                            Calendar fiveYearsBeforeTravelDate = Calendar.getInstance();
                            fiveYearsBeforeTravelDate.setTimeInMillis(fromTimeMillis);
                            fiveYearsBeforeTravelDate.add(Calendar.YEAR, -5);

                            if (birthDateCal.getTimeInMillis() <= fiveYearsBeforeTravelDate.getTimeInMillis()){
                                isValid = true;
                            }else {
                                isValid = false;
                            }
                        }else if (passengerInfo.getPassengerType() == 4){ //yasli
                            // Type 4 must be born at least 65 years before departure. All other
                            // types get no age check.
                            Calendar fiveYearsBeforeTravelDate = Calendar.getInstance();
                            fiveYearsBeforeTravelDate.setTimeInMillis(fromTimeMillis);
                            fiveYearsBeforeTravelDate.add(Calendar.YEAR, -65);

                            if (birthDateCal.getTimeInMillis() <= fiveYearsBeforeTravelDate.getTimeInMillis()){
                                isValid = true;
                            }else {
                                isValid = false;
                            }
                        }

                        if (!isValid){
                            MessageDialogs.getInstance().showMessage(this, getString(R.string.error_birthdate_group, passengerInfo.getPassengerTitle()), R.drawable.error_icon);
                            return;
                        }
                    }
                }

                // Runs for every card that passed, vehicles included, so a vehicle's id still
                // counts in later duplicate checks.
                if (!TextUtils.isEmpty(passengerInfo.getIdNo())){
                    tcNoList.add(passengerInfo.getIdNo());
                }
            }
            // The same wrapper is stored in AirportDataManager and put into the Intent.
            IdoPassengerInfoWrapper infoWrapper = new IdoPassengerInfoWrapper(passengerInfos, tel, mail, vehicle);
            AirportDataManager.getInstance().setIdoPassengerInfoWrapper(infoWrapper);
            final Intent intent = new Intent(IdoPassengerActivity.this, IdoPaymentActivity.class);
            // Copies all trip extras from this screen's Intent, so payment receives the same keys
            // plus the passenger data.
            intent.putExtras(getIntent());
            intent.putExtra("passengerInfoWrapper", infoWrapper);
            // Only set if the request from onCreate has already returned with isSonuc true;
            // otherwise payment opens without the dialog.
            if (insurance != null) {
                InsuranceDialog dialog = new InsuranceDialog(this, insurance, 3);
                dialog.setListener(new InsuranceDialog.InsuranceListener() {
                    @Override
                    public void onDecline() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAccept() {
                        // The insurance extra is added only on accept, so its presence is what
                        // tells payment that cover was chosen.
                        intent.putExtra("insurance", insurance);
                        startActivity(intent);
                    }
                });
                dialog.show();
            } else {
                startActivity(intent);
            }
            EventLogger.log("Ido yolcu bilgileri kaydedildi.");
        } else {
            MessageDialogs.getInstance().showMessage(this, getString(R.string.ido_passenger_error_empty), R.drawable.error_icon);
        }
    }

    /**
     * Reads all trip data from the launching Intent. Missing objects come back null, isTwoWay
     * defaults to false and the times default to 0.
     */
    public final void readIntentExtras(Intent intent) {
        passengerCounts = (HashMap<String, Integer>) intent.getSerializableExtra("passengerCounts");
        fromSegment = (IdoSegment) intent.getSerializableExtra("fromSegment");
        returnSegment = (IdoSegment) intent.getSerializableExtra("returnSegment");
        fromPrice = (IdoPrice) intent.getSerializableExtra("fromPrice");
        returnPrice = (IdoPrice) intent.getSerializableExtra("returnPrice");
        isTwoWay = intent.getBooleanExtra("isTwoWay", false);
        fromName = intent.getStringExtra("fromName");
        toName = intent.getStringExtra("toName");
        fromCode = intent.getStringExtra("from");
        toCode = intent.getStringExtra("where");
        fromTimeMillis = intent.getLongExtra("fromTimeInMillis", 0);
        returnTimeMillis = intent.getLongExtra("returnTimeInMillis", 0);
        vehicle = (IdoVehicle) intent.getSerializableExtra("vehicle");
        // The three formats use the locale from LocaleProvider, while formatDate uses the device
        // default locale.
        fromDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        fromDfTime = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());
        returnDf = new SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale());
    }

    /**
     * Creates the passenger and vehicle cards and the trip headers, fills the parent menus, and
     * shows the total price with any promo. It must run after readIntentExtras and only once,
     * since totalPrice accumulates.
     */
    public final void buildPassengerViews() {
        int passengerCount = getPassengerCount();
        // Walking the keys backwards and counting down while inserting at index 0 puts the cards
        // in key order. Example: 2 YetiskinSayi and 1 CocukSayi give ids 3 (child 1), then 2 and 1
        // for adults 2 and 1; on screen the order is adult 1, adult 2, child 1.
        for (int i = passengerTypeKeys.size() - 1; i >= 0; i--) {
            int resId = 0;
            int type = 0;
            // Only keys with a positive count produce cards; absent or zero keys are skipped.
            if (passengerCounts.containsKey(passengerTypeKeys.get(i)) && passengerCounts.get(passengerTypeKeys.get(i)) > 0) {
                if (passengerTypeKeys.get(i).equals("YetiskinSayi")) {
                    resId = R.string.ido_passenger_yolcu_yetiskin_title;
                    type = 1;
                } else if (passengerTypeKeys.get(i).equals("CocukSayi")) {
                    resId = R.string.ido_passenger_yolcu_cocuk_title;
                    type = 2;
                } else if (passengerTypeKeys.get(i).equals("BasinSayi")) {
                    resId = R.string.ido_passenger_yolcu_basin_title;
                    type = 10;
                } else if (passengerTypeKeys.get(i).equals("EngelliSayi")) {
                    resId = R.string.ido_passenger_yolcu_engelli_title;
                    type = 6;
                } else if (passengerTypeKeys.get(i).equals("GaziSayi")) {
                    resId = R.string.ido_passenger_yolcu_gazi_title;
                    type = 11;
                } else if (passengerTypeKeys.get(i).equals("OgrenciSayi")) {
                    resId = R.string.ido_passenger_yolcu_ogrenci_title;
                    type = 5;
                }else if (passengerTypeKeys.get(i).equals("YasliSayi")) {
                    resId = R.string.ido_passenger_yolcu_yasli_title;
                    type = 4;
                }
                int count = passengerCounts.get(passengerTypeKeys.get(i));
                // Ids count down from the total, so each card gets a distinct id, and the count is
                // formatted into its title.
                while (count > 0) {
                    //Ebeveyn id -1 ise cocuk ebeveyn secmemis demek
                    IdoPassengerInfo info = new IdoPassengerInfo(passengerCount, type, getString(resId, count + ""));
                    passengerInfos.add(info);
                    View passengerView = createPassengerView(getString(resId, count + ""), info);
                    container.addView(passengerView, 0);
                    passengerCount--;
                    count--;
                }
            }
        }
        // Vehicles are added last with count rising from 1, each inserted at the top, so the
        // highest-numbered vehicle appears first, above all passenger cards.
        if (passengerCounts.containsKey("AracSayi") && passengerCounts.get("AracSayi") > 0) {
            int count = 1;
            while (count <= passengerCounts.get("AracSayi")) { //Arac
                IdoPassengerInfo info = new IdoPassengerInfo(passengerCount, 12, getString(R.string.ido_passenger_yolcu_arac_title, count + ""));
                passengerInfos.add(info);
                View passengerView = createPassengerView(getString(R.string.ido_passenger_yolcu_arac_title, count + ""), info);
                container.addView(passengerView, 0);
                passengerCount--;
                count++;
            }
        }
        // Runs only after every card exists, so each parent menu lists all cards except type 2
        // ones, vehicles included.
        if (popupMenus.size() > 0) {
            for (IdoPassengerInfo p : passengerInfos) {
                if (p.getPassengerType() != 2) {
                    for (PopupMenu menu : popupMenus) {
                        menu.getMenu().add(p.getPassengerTitle());
                    }
                }
            }
        }
        // The outbound header opens IdoVoyageDetailActivity with all trip extras and "isInfo". The
        // return header adds "isReturn" as well.
        final View fromSegmentView = LayoutInflater.from(this).inflate(R.layout.ido_passenger_header_item, headerContainer, false);
        ImageView logoFrom = (ImageView) fromSegmentView.findViewById(R.id.logo);
        TextView placeFromText = (TextView) fromSegmentView.findViewById(R.id.placeFromText);
        TextView placeToText = (TextView) fromSegmentView.findViewById(R.id.placeToText);
        TextView dateText = (TextView) fromSegmentView.findViewById(R.id.dateText);
        TextView timeText = (TextView) fromSegmentView.findViewById(R.id.timeText);
        View detayButton1 = fromSegmentView.findViewById(R.id.detayButton);
        detayButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IdoPassengerActivity.this, IdoVoyageDetailActivity.class);
                intent.putExtras(getIntent());
                intent.putExtra("isInfo", true);
                startActivity(intent);
            }
        });
        // Picks one of two logo images by whether the carrier number equals a fixed value.
        RequestCreator logoRequest = Picasso.get()
                .load((fromSegment.getTasiyiciFirmaNo().equals("5000"))?"https://ws.ticketing.example/FirmaLogo/DO/ido.png":"https://ws.ticketing.example/FirmaLogo/DO/BUDO.png");
        // While Picasso loads, or if the load fails, a bitmap drawn from the carrier name is
        // shown.
        logoRequest.placeholder(new BitmapDrawable(AppUtils.createLogoBitmap(this, fromSegment.getTasiyiciFirmaAd())));
        logoRequest.into(logoFrom);

        placeFromText.setText(fromName);
        placeToText.setText(toName);
        dateText.setText(formatDate(fromTimeMillis));
        timeText.setText(formatSegmentTimes(fromSegment));

        headerContainer.addView(fromSegmentView);
        // The return header and its divider appear only when the trip is two-way and a return
        // segment was passed.
        if (isTwoWay && returnSegment != null) {
            View divider = new View(IdoPassengerActivity.this);
            // A 1 dp high divider with 10 dp margins above and below.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, (int) AppUtils.dpToPx(1, IdoPassengerActivity.this));
            int margin = (int) AppUtils.dpToPx(10, IdoPassengerActivity.this);
            lp.setMargins(0, margin, 0, margin);
            divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.greyBorder));
            divider.setLayoutParams(lp);
            headerContainer.addView(divider);

            final View returnSegmentView = LayoutInflater.from(this).inflate(R.layout.ido_passenger_header_item, headerContainer, false);
            ImageView logo = (ImageView) returnSegmentView.findViewById(R.id.logo);
            TextView placeFromText2 = (TextView) returnSegmentView.findViewById(R.id.placeFromText);
            TextView placeToText2 = (TextView) returnSegmentView.findViewById(R.id.placeToText);
            TextView dateText2 = (TextView) returnSegmentView.findViewById(R.id.dateText);
            TextView timeText2 = (TextView) returnSegmentView.findViewById(R.id.timeText);
            View detayButton2 = returnSegmentView.findViewById(R.id.detayButton);
            detayButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IdoPassengerActivity.this, IdoVoyageDetailActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("isInfo", true);
                    intent.putExtra("isReturn", true);
                    startActivity(intent);
                }
            });
            RequestCreator logoRequest2 = Picasso.get()
                    .load((returnSegment.getTasiyiciFirmaNo().equals("5000"))?"https://ws.ticketing.example/FirmaLogo/DO/ido.png":"https://ws.ticketing.example/FirmaLogo/DO/BUDO.png");
            logoRequest2.placeholder(new BitmapDrawable(AppUtils.createLogoBitmap(this, returnSegment.getTasiyiciFirmaAd())));
            logoRequest2.into(logo);
            // Names are swapped because the return leg runs the other way.
            placeFromText2.setText(toName);
            placeToText2.setText(fromName);
            dateText2.setText(formatDate(returnTimeMillis));
            timeText2.setText(formatSegmentTimes(returnSegment));
            headerContainer.addView(returnSegmentView);
        }

        // Adds the outbound fare, and the return fare when two-way, to the running total.
        totalPrice += fromPrice.getToplamUcret();
        if (isTwoWay && returnPrice != null){
            totalPrice += returnPrice.getToplamUcret();
        }

        // The price is drawn as a bitmap, with a matching content description for accessibility
        // services.
        totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", totalPrice),
                R.color.whiteText, R.dimen.big_text_size));
        totalPriceImg.setContentDescription(String.format("%.2f TL", totalPrice));

        // A promo is considered only for a logged-in user, as read from Hawk, and only when its
        // types include 5.
        if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", Boolean.FALSE).booleanValue()) {

            Promo promo = AppUtils.getActivePromo();
            if (promo.getTypes().contains(5)) {

                boolean valid = false;

                // Condition type 3 needs an exact match, 1 a total at or above the condition
                // price, and 2 a total at or below it; any other type never applies.
                if (promo.getConditionType() == 3 && promo.getConditionPrice() == totalPrice) {
                    valid = true;
                } else if (promo.getConditionType() == 1 && totalPrice >= promo.getConditionPrice()) {
                    valid = true;
                } else if (promo.getConditionType() == 2 && totalPrice <= promo.getConditionPrice()) {
                    valid = true;
                }

                if (valid){
                    double discountAmount;
                    // Discount type 1 is a percentage, and anything else is a fixed amount.
                    // Example: a 150 total with type 1 and value 10 gives 15 off, so 135.00 is
                    // shown.
                    if (promo.getDiscountType() == 1) {
                        discountAmount = promo.getDiscountValue() * totalPrice / 100.0;
                    } else {
                        discountAmount = promo.getDiscountValue();
                    }
                    double discountedPrice = totalPrice - discountAmount;

                    campaignPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f",
                            discountedPrice), R.color.whiteText, R.dimen.big_text_size));
                    campaignPriceImg.setContentDescription(getString(R.string.talkback_price_discount, String.format("%.2f",
                            discountedPrice)));
                    totalPriceDraw.setVisibility(View.VISIBLE);
                    campaignPrice.setVisibility(View.VISIBLE);
                    // Dims the original price so the campaign price stands out.
                    priceContainer.setAlpha(0.7f);
                }
            }
        }

        // Pressing Done on the phone field submits the form just as the button does, then toggles
        // the soft keyboard.
        iletisimTelefon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    completeInfo();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Returns "HH:mm - HH:mm" for the segment's departure and arrival. If either timestamp fails
     * to parse, it returns "" after printing the stack trace.
     */
    public final String formatSegmentTimes(final IdoSegment segment) {
        // parse writes the parsed time into the format's own calendar, which is this same object,
        // so cal holds each parsed time.
        Calendar cal = fromDf.getCalendar();

        try {
            String startTimeRaw = segment.getTarih();
            fromDf.parse(startTimeRaw);
            // Must be formatted before the next parse, because that parse overwrites the same
            // calendar.
            String startTime = fromDfTime.format(cal.getTime());

            String endTimeRaw = segment.getVarisTarih();
            fromDf.parse(endTimeRaw);
            String endTime = fromDfTime.format(cal.getTime());

            return startTime + " - " + endTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds "day month year, weekday", with the full month name and the short weekday name in the
     * device default locale.
     */
    public final String formatDate(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        Locale l = Locale.getDefault();
        String weekDay = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, l);
        return cal.get(Calendar.DAY_OF_MONTH) + " " +
                cal.getDisplayName(Calendar.MONTH, Calendar.LONG, l) + " " +
                cal.get(Calendar.YEAR) + ", " + weekDay;
    }
}
