/*
 * Looks up sixteen views of the route alert dialog under a given root view and stores each in the
 * matching field of a CreateRouteAlertDialog, then clears those fields again on unbind. The
 * constructor must run against a view tree that holds every listed id, and unbind undoes its work
 * exactly once. The only state is the target field: the constructor sets it and unbind sets it
 * back to null, which is how a second unbind is caught.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class CreateRouteAlertDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields this object filled. It is null once unbind has run, and the check in
   * unbind depends on that.
   */
  public CreateRouteAlertDialog target;

  /**
   * Each Utils.findRequiredViewAsType call finds the id under source and returns it as the given
   * widget class. If the id is absent or of another type it throws, naming the quoted field in the
   * message, so a layout missing any of these ids fails here rather than later on a null field. A
   * failure midway leaves the fields assigned before it already set.
   */
  public CreateRouteAlertDialog_ViewBinding(CreateRouteAlertDialog target, View source) {
    this.target = target;

    target.routeCloseImageView = Utils.findRequiredViewAsType(source, R.id.route_alert_dialog_close_imageView, "field 'routeCloseImageView'", CytavexImageView.class);
    target.routeMailInputLayout = Utils.findRequiredViewAsType(source, R.id.route_dialog_mail_inputLayout, "field 'routeMailInputLayout'", CytavexInputLayout.class);
    target.routePhoneInputLayout = Utils.findRequiredViewAsType(source, R.id.route_dialog_phone_inputLayout, "field 'routePhoneInputLayout'", CytavexInputLayout.class);
    target.routePassengerTypeMinusImageButton = Utils.findRequiredViewAsType(source, R.id.route_dialog_passenger_type_minus_imageButton, "field 'routePassengerTypeMinusImageButton'", CytavexImageButton.class);
    target.routePassengerCountTextView = Utils.findRequiredViewAsType(source, R.id.route_dialog_passenger_type_count_textView, "field 'routePassengerCountTextView'", CytavexTextView.class);
    target.routePassengerTypePlusImageButton = Utils.findRequiredViewAsType(source, R.id.route_dialog_passenger_type_plus_imageButton, "field 'routePassengerTypePlusImageButton'", CytavexImageButton.class);
    // Male and female are two separate check boxes, and nothing in this binding links them, so any
    // either-or behaviour has to come from the dialog itself.
    target.routeMaleCheckBox = Utils.findRequiredViewAsType(source, R.id.route_dialog_passenger_gender_male_checkBox, "field 'routeMaleCheckBox'", CytavexCheckBox.class);
    target.routeFemaleCheckBox = Utils.findRequiredViewAsType(source, R.id.route_dialog_passenger_gender_female_checkBox, "field 'routeFemaleCheckBox'", CytavexCheckBox.class);
    target.routeCancelButton = Utils.findRequiredViewAsType(source, R.id.route_dialog_cancel_button, "field 'routeCancelButton'", CytavexButton.class);
    target.routeSetAlarmButton = Utils.findRequiredViewAsType(source, R.id.route_dialog_set_alarm_button, "field 'routeSetAlarmButton'", CytavexButton.class);
    target.titleAlertDialogTextView = Utils.findRequiredViewAsType(source, R.id.route_alert_dialog_title_textView, "field 'titleAlertDialogTextView'", CytavexTextView.class);
    target.infoAlertDialogTextView = Utils.findRequiredViewAsType(source, R.id.route_dialog_info_textView, "field 'infoAlertDialogTextView'", CytavexTextView.class);
    target.passengerCountTitleTextView = Utils.findRequiredViewAsType(source, R.id.route_dialog_passenger_count_title_textView, "field 'passengerCountTitleTextView'", CytavexTextView.class);
    target.genderTitleTextView = Utils.findRequiredViewAsType(source, R.id.route_dialog_gender_title_textView, "field 'genderTitleTextView'", CytavexTextView.class);
    target.genderMaleTextView = Utils.findRequiredViewAsType(source, R.id.route_dialog_passenger_gender_male_textView, "field 'genderMaleTextView'", CytavexTextView.class);
    // This id lacks the route_ prefix that the other lookups share, so a search or rename by that
    // prefix would miss it.
    target.genderFemaleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_gender_female_textView, "field 'genderFemaleTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before the field is cleared, so the dialog can still be reached
    // for the nulling below.
    CreateRouteAlertDialog target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null marks this binding as spent for the check above.
    this.target = null;

    // Nulls every field the constructor set, so the dialog stops referring to views of a discarded
    // layout. This list must match the constructor's one for one.
    target.routeCloseImageView = null;
    target.routeMailInputLayout = null;
    target.routePhoneInputLayout = null;
    target.routePassengerTypeMinusImageButton = null;
    target.routePassengerCountTextView = null;
    target.routePassengerTypePlusImageButton = null;
    target.routeMaleCheckBox = null;
    target.routeFemaleCheckBox = null;
    target.routeCancelButton = null;
    target.routeSetAlarmButton = null;
    target.titleAlertDialogTextView = null;
    target.infoAlertDialogTextView = null;
    target.passengerCountTitleTextView = null;
    target.genderTitleTextView = null;
    target.genderMaleTextView = null;
    target.genderFemaleTextView = null;
  }
}
