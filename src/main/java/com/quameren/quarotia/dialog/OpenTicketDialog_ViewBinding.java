/*
 * Connects an OpenTicketDialog's public fields and three click handlers to the views under source,
 * by direct assignment instead of reflection. findRequiredView throws IllegalStateException when
 * an id is missing, so the layout must contain every id listed here. Each button uses a
 * DebouncingOnClickListener, which ignores further clicks until the main thread's next pass, so a
 * double tap on apply starts one lookup, not two.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class OpenTicketDialog_ViewBinding implements Unbinder {
  public OpenTicketDialog_ViewBinding(final OpenTicketDialog target, View source) {
    target.inputContainer = Utils.findRequiredView(source, R.id.inputContainer, "field 'inputContainer'");
    target.infoContainer = Utils.findRequiredView(source, R.id.infoContainer, "field 'infoContainer'");
    // The AsType variant also casts the view and throws if it is not of the given class.
    target.pnrNo = Utils.findRequiredViewAsType(source, R.id.pnrNo, "field 'pnrNo'", EditText.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.surname, "field 'surname'", EditText.class);
    target.loadingArea = Utils.findRequiredView(source, R.id.loadingArea, "field 'loadingArea'");
    target.totalPriceImg = Utils.findRequiredViewAsType(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
    target.totalReturnPriceImg = Utils.findRequiredViewAsType(source, R.id.totalReturnPriceImg, "field 'totalReturnPriceImg'", ImageView.class);
    target.usedReturnPriceImg = Utils.findRequiredViewAsType(source, R.id.usedReturnPriceImg, "field 'usedReturnPriceImg'", ImageView.class);
    target.creditPriceImg = Utils.findRequiredViewAsType(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
    target.promoWarning = Utils.findRequiredView(source, R.id.promoWarning, "field 'promoWarning'");
    View view;
    // The single view local is reused for each button; every listener calls straight into the
    // matching dialog method.
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptButton, "method 'accept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accept();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
