/*
 * Binds an installment dialog's view fields to views found under a given root view, with one
 * layout ID per field. Each lookup is required, so a missing ID or a view of another type makes
 * the library throw with the field named in its message.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

public class InstallmentDialog_ViewBinding implements Unbinder {
  public InstallmentDialog_ViewBinding(InstallmentDialog target, View source) {
    target.installmentCardView = Utils.findRequiredViewAsType(source, R.id.installmentCardView, "field 'installmentCardView'", CardView.class);
    // tekContainer is looked up without a type, so it is held only as a plain View.
    target.tekContainer = Utils.findRequiredView(source, R.id.tekContainer, "field 'tekContainer'");
    target.bankImage = Utils.findRequiredViewAsType(source, R.id.bankImage, "field 'bankImage'", ImageView.class);
    target.tekTaksitImage = Utils.findRequiredViewAsType(source, R.id.tekTaksitImage, "field 'tekTaksitImage'", ImageView.class);
    target.tekToplamImage = Utils.findRequiredViewAsType(source, R.id.tekToplamImage, "field 'tekToplamImage'", ImageView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.itemsContainer, "field 'itemsContainer'", LinearLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
