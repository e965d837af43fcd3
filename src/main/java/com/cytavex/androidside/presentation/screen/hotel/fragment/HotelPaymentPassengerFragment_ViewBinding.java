/*
 * Wires the passenger form views of a hotel payment page into a HotelPaymentPassengerFragment
 * using ButterKnife's Utils lookups, and removes that wiring again later. The constructor finds
 * each view by resource id inside the given root view, casts it, and stores it in the matching
 * fragment field. It also attaches one debounced click handler to the phone code header. unbind
 * may run at most once after construction: it nulls those fields, detaches the click handler, and
 * then lets the base binding clear its own views.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.hotel.ui.listener.PhoneCodeSelectedListener;

/**
 * Extends the base fragment binding; its constructor runs before these lookups and its unbind runs
 * after this class has cleared its own fields.
 */
public class HotelPaymentPassengerFragment_ViewBinding extends CytavexFragment_ViewBinding {
  /**
   * The fragment whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  public HotelPaymentPassengerFragment target;

  /**
   * Kept apart from the fragment's containerPhoneCode field so unbind can still reach the view to
   * remove its click listener after the fragment fields are nulled.
   */
  public View containerPhoneCodeView;

  public HotelPaymentPassengerFragment_ViewBinding(HotelPaymentPassengerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, so the
    // layout must contain every id listed here; the quoted text only names the field in that error
    // message.
    target.savedUserContainer = Utils.findRequiredViewAsType(source, R.id.saved_user_hotel_checkout, "field 'savedUserContainer'", LinearLayout.class);
    target.savedUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.passenger_saved_users_recyclerView, "field 'savedUserRecyclerView'", CytavexRecyclerView.class);
    target.emailAddressInput = Utils.findRequiredViewAsType(source, R.id.email_address_checkout, "field 'emailAddressInput'", CytavexInputLayout.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_checkout, "field 'phoneNumberInput'", CytavexInputLayout.class);
    target.userNameInput = Utils.findRequiredViewAsType(source, R.id.user_name_checkout, "field 'userNameInput'", CytavexInputLayout.class);
    target.userSurNameInput = Utils.findRequiredViewAsType(source, R.id.user_surname_checkout, "field 'userSurNameInput'", CytavexInputLayout.class);
    target.userTCInput = Utils.findRequiredViewAsType(source, R.id.user_tc_checkout, "field 'userTCInput'", CytavexInputLayout.class);
    target.notTcLayout = Utils.findRequiredViewAsType(source, R.id.not_tc_layout_checkout, "field 'notTcLayout'", LinearLayout.class);
    target.notTCCheckBox = Utils.findRequiredViewAsType(source, R.id.not_tc_checkBox, "field 'notTCCheckBox'", CytavexCheckBox.class);
    target.travellersNationalityPicker = Utils.findRequiredViewAsType(source, R.id.passenger_nationality_pickerLayout, "field 'travellersNationalityPicker'", CytavexPickerLayout.class);
    target.genderMaleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_male_radio_button_checkout, "field 'genderMaleRadioButton'", MaterialRadioButton.class);
    target.genderFemaleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_female_radio_button, "field 'genderFemaleRadioButton'", MaterialRadioButton.class);
    target.birthDatePickerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_birth_date_pickerLayout, "field 'birthDatePickerLayout'", CytavexPickerLayout.class);
    target.ageInfoText = Utils.findRequiredViewAsType(source, R.id.age_info_text, "field 'ageInfoText'", CytavexTextView.class);
    target.hotelGenderContainer = Utils.findRequiredViewAsType(source, R.id.hotel_gender_container, "field 'hotelGenderContainer'", ConstraintLayout.class);
    // These four are stored as plain View with no type cast, so any view class in the layout is
    // accepted for their ids.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewFive = Utils.findRequiredView(source, R.id.view_five, "field 'viewFive'");
    target.viewSix = Utils.findRequiredView(source, R.id.view_six, "field 'viewSix'");
    // The result is discarded, but the lookup still throws if view_seven is missing from the
    // layout.
    Utils.findRequiredView(source, R.id.view_seven, "field 'viewSeven'");
    target.foreignNationalityText = Utils.findRequiredViewAsType(source, R.id.foreign_nationality_info_textView, "field 'foreignNationalityText'", CytavexTextView.class);
    target.titlePhoneCode = Utils.findRequiredViewAsType(source, R.id.hotel_phone_code_title, "field 'titlePhoneCode'", CytavexTextView.class);
    target.spinnerPhoneCode = Utils.findRequiredViewAsType(source, R.id.hotel_phone_code_spinner, "field 'spinnerPhoneCode'", Spinner.class);
    target.titleSecondPhoneCode = Utils.findRequiredViewAsType(source, R.id.hotel_phone_title, "field 'titleSecondPhoneCode'", CytavexTextView.class);
    // The error text names both the field and the click method because this one view serves both;
    // it is looked up once and then cast, so the field and the listener share the same instance.
    View view = Utils.findRequiredView(source, R.id.hotel_phone_code_title_layout, "field 'containerPhoneCode' and method 'personalPhoneCodeClick'");
    target.containerPhoneCode = Utils.castView(view, R.id.hotel_phone_code_title_layout, "field 'containerPhoneCode'", LinearLayout.class);
    containerPhoneCodeView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated taps that arrive before it re-enables
    // itself, so a quick double tap does not run doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tapping the header opens the spinner's dropdown by simulating a click on it. It then
        // sets a PhoneCodeSelectedListener built from the fragment, so the item chosen in that
        // dropdown is reported back to the fragment.
        target.spinnerPhoneCode.performClick();
        target.spinnerPhoneCode.setOnItemSelectedListener(new PhoneCodeSelectedListener(target));
      }
    });
    target.guestAgeInfoLabel = Utils.findRequiredViewAsType(source, R.id.hotel_guest_age_info_label, "field 'guestAgeInfoLabel'", CytavexTextView.class);
    target.guestAgeInfoText = Utils.findRequiredViewAsType(source, R.id.hotel_guest_age_info_text, "field 'guestAgeInfoText'", CytavexTextView.class);
    target.notTcLabelTextView = Utils.findRequiredViewAsType(source, R.id.not_tc_label_textview, "field 'notTcLabelTextView'", CytavexTextView.class);
    target.genderTitleCheckOut = Utils.findRequiredViewAsType(source, R.id.gender_title_checkout, "field 'genderTitleCheckOut'", CytavexTextView.class);
    target.maleGenderCheckOutTextView = Utils.findRequiredViewAsType(source, R.id.title_male_gender_checkout, "field 'maleGenderCheckOutTextView'", CytavexTextView.class);
    target.femaleGenderCheckOutTextView = Utils.findRequiredViewAsType(source, R.id.title_female_gender_checkout, "field 'femaleGenderCheckOutTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the rest of the method can still clear the
    // fragment's views; a null field means unbind already ran, and that call is rejected with
    // IllegalStateException.
    HotelPaymentPassengerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.savedUserContainer = null;
    target.savedUserRecyclerView = null;
    target.emailAddressInput = null;
    target.phoneNumberInput = null;
    target.userNameInput = null;
    target.userSurNameInput = null;
    target.userTCInput = null;
    target.notTcLayout = null;
    target.notTCCheckBox = null;
    target.travellersNationalityPicker = null;
    target.genderMaleRadioButton = null;
    target.genderFemaleRadioButton = null;
    target.birthDatePickerLayout = null;
    target.ageInfoText = null;
    target.hotelGenderContainer = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.viewFive = null;
    target.viewSix = null;
    target.foreignNationalityText = null;
    target.titlePhoneCode = null;
    target.spinnerPhoneCode = null;
    target.titleSecondPhoneCode = null;
    target.containerPhoneCode = null;
    target.guestAgeInfoLabel = null;
    target.guestAgeInfoText = null;
    target.notTcLabelTextView = null;
    target.genderTitleCheckOut = null;
    target.maleGenderCheckOutTextView = null;
    target.femaleGenderCheckOutTextView = null;

    // Removes the click handler so the view no longer holds the anonymous listener, which reaches
    // the fragment through target.
    containerPhoneCodeView.setOnClickListener(null);
    containerPhoneCodeView = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
