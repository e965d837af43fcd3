/*
 * Binds the passenger form views of BusPaymentPassengerFragment from an inflated root view into
 * that fragment's fields. It also gives the HES description container a debounced click that opens
 * a full-screen web view dialog. The constructor looks up every view by id after the parent
 * binding runs. unbind undoes this: it clears the fragment's view fields, detaches the click
 * listener, and then hands off to the parent. A binding can be unbound only once, because a second
 * call finds target null and throws.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AppConstants;

public class BusPaymentPassengerFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
   /**
    * Fragment being bound. It is set in the constructor and nulled in unbind, and a null value
    * here is how a repeated unbind is detected.
    */
   public BusPaymentPassengerFragment target;

   /**
    * The container view is kept on the binding, not on the fragment, so unbind can later remove
    * the click listener set on it.
    */
   public View hesDescriptionContainerView;

   public BusPaymentPassengerFragment_ViewBinding(BusPaymentPassengerFragment target, View source) {
      // The parent binding gets the same fragment and root view before any field below is
      // assigned.
      super(target, source);

      this.target = target;

      // Each lookup is required: findRequiredViewAsType throws if the id is absent under source or
      // the view is not of the given class. The quoted text names the field in that exception's
      // message.
      target.tordeLinLayout = Utils.findRequiredViewAsType(source, R.id.passenger_saved_users_layout, "field 'tordeLinLayout'", LinearLayout.class);
      target.tordeLinRecyclerView = Utils.findRequiredViewAsType(source, R.id.passenger_saved_users_recyclerView, "field 'tordeLinRecyclerView'", CytavexRecyclerView.class);
      target.fullNameInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_full_name_inputLayout, "field 'fullNameInputLayout'", CytavexInputLayout.class);
      target.birthDateLayout = Utils.findRequiredViewAsType(source, R.id.passenger_birth_date_pickerLayout, "field 'birthDateLayout'", CytavexPickerLayout.class);
      // Dividers are looked up with findRequiredView, so they are stored as plain View with no
      // type check.
      target.fifthDivider = Utils.findRequiredView(source, R.id.fifth_divider_view, "field 'fifthDivider'");
      target.tcInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_tc_inputLayout, "field 'tcInputLayout'", CytavexInputLayout.class);
      target.tcInputLayoutDivider = Utils.findRequiredView(source, R.id.second_divider_view, "field 'tcInputLayoutDivider'");
      target.notTcLayout = Utils.findRequiredViewAsType(source, R.id.not_tc_layout, "field 'notTcLayout'", LinearLayout.class);
      target.notTcCheckBox = Utils.findRequiredViewAsType(source, R.id.not_tc_checkBox, "field 'notTcCheckBox'", CytavexCheckBox.class);
      target.foreignLayout = Utils.findRequiredViewAsType(source, R.id.passenger_foreign_layout, "field 'foreignLayout'", LinearLayout.class);
      target.nationalityPickerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_nationality_pickerLayout, "field 'nationalityPickerLayout'", CytavexPickerLayout.class);
      target.passportNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_passport_number_inputLayout, "field 'passportNumberInputLayout'", CytavexInputLayout.class);
      target.hesDescriptionTextview = Utils.findRequiredViewAsType(source, R.id.hes_description_textview, "field 'hesDescriptionTextview'", CytavexTextView.class);
      target.passengerHesInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_hes_inputlayout, "field 'passengerHesInputLayout'", CytavexInputLayout.class);
      target.passengerHesConstraintLayout = Utils.findRequiredViewAsType(source, R.id.passenger_hes_constraintLayout, "field 'passengerHesConstraintLayout'", ConstraintLayout.class);
      target.passengerHesCodeInfoTxt = Utils.findRequiredViewAsType(source, R.id.passenger_hes_code_information_txt, "field 'passengerHesCodeInfoTxt'", CytavexTextView.class);
      target.userTitleTextView = Utils.findRequiredViewAsType(source, R.id.passenger_saved_users_title_textView, "field 'userTitleTextView'", CytavexTextView.class);
      target.notTcLabelTextView = Utils.findRequiredViewAsType(source, R.id.not_tc_label_textview, "field 'notTcLabelTextView'", CytavexTextView.class);
      target.hesCodeLabelTextView = Utils.findRequiredViewAsType(source, R.id.hes_code_label_textview, "field 'hesCodeLabelTextView'", CytavexTextView.class);
      // The container is found once and kept in a binding field as well as given a listener, so
      // unbind can reach the same view.
      View view = Utils.findRequiredView(source, R.id.hes_description_container, "method 'onClickHesDescription'");
      hesDescriptionContainerView = view;
      // The debouncing listener ignores further clicks until the re-enable step it posts to the
      // main thread has run, so a fast double tap opens only one dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // Opens the HES code information page in a full screen web view dialog
            String url = target.session.getParameters(app.config.AppConstants.GOVERNMENT_POLICY).parameters
                    .get(app.config.AppConstants.GOVERMENT_HES_CODE_BUS_URL);
            // The URL is looked up at click time from the target's current session parameters, not
            // when the binding is built.
            Log.d("Event URl", url);
            // A new dialog is built on each click. The URL travels in its arguments bundle under
            // the WEB_VIEW_URL key from app.common.AppConstants, while the lookup keys above come
            // from app.config.AppConstants.
            WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.WEB_VIEW_URL, url);
            // The full-screen flag and the arguments are both set before show, so they are in
            // place when the dialog is added.
            dialogFragment.isFullScreen = true;
            dialogFragment.setArguments(bundle);
            // The dialog is shown through the hosting activity's support fragment manager, so the
            // target must be attached when the click arrives. getTag() on a fragment not yet added
            // returns null, so the dialog gets no tag.
            dialogFragment.show(target.getActivity().getSupportFragmentManager(), dialogFragment.getTag());
         }
      });
   }

   @Override
   public void unbind() {
      // The target is copied to a local before the field is nulled, so its view fields can still
      // be cleared below.
      BusPaymentPassengerFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      // Nulling each bound field means the fragment no longer keeps references to views from the
      // layout it was bound to.
      target.tordeLinLayout = null;
      target.tordeLinRecyclerView = null;
      target.fullNameInputLayout = null;
      target.birthDateLayout = null;
      target.fifthDivider = null;
      target.tcInputLayout = null;
      target.tcInputLayoutDivider = null;
      target.notTcLayout = null;
      target.notTcCheckBox = null;
      target.foreignLayout = null;
      target.nationalityPickerLayout = null;
      target.passportNumberInputLayout = null;
      target.hesDescriptionTextview = null;
      target.passengerHesInputLayout = null;
      target.passengerHesConstraintLayout = null;
      target.passengerHesCodeInfoTxt = null;
      target.userTitleTextView = null;
      target.notTcLabelTextView = null;
      target.hesCodeLabelTextView = null;

      // The listener is detached before the reference is dropped, because its anonymous class
      // holds the target fragment.
      hesDescriptionContainerView.setOnClickListener(null);
      hesDescriptionContainerView = null;

      // The parent's unbind runs last, the reverse of the constructor, where the parent binds
      // first.
      super.unbind();
   }
}
