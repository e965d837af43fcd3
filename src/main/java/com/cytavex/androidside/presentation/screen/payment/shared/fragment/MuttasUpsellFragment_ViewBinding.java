/*
 * Binds the upsell fragment's views onto its fields after the base fragment binding has bound its
 * own, and clears them in unbind before handing over to the base class. Each lookup is required,
 * so a layout that lacks any of the ids, or holds a view of another type under one, makes binding
 * throw IllegalStateException. A second unbind finds target null and throws.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class MuttasUpsellFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  public MuttasUpsellFragment target;

  public MuttasUpsellFragment_ViewBinding(MuttasUpsellFragment target, View source) {
    // The base binding runs first, so its fields are set before this class's own.
    super(target, source);

    this.target = target;

    target.muttasUpsellRootLayout = Utils.findRequiredViewAsType(source, R.id.fragment_muttas_upsell_root_layout, "field 'muttasUpsellRootLayout'", ConstraintLayout.class);
    // Only verifies that the view exists; the fragment keeps no reference to it
    Utils.findRequiredViewAsType(source, R.id.muttas_check_layout, "field 'muttasCheckLayout'", LinearLayout.class);
    target.muttasImageView = Utils.findRequiredViewAsType(source, R.id.muttas_imageView, "field 'muttasImageView'", CytavexImageView.class);
    target.muttasCheckBox = Utils.findRequiredViewAsType(source, R.id.muttas_service_request_checkBox, "field 'muttasCheckBox'", CytavexCheckBox.class);
    target.muttasRouteChooseLayout = Utils.findRequiredViewAsType(source, R.id.muttas_routeLayout, "field 'muttasRouteChooseLayout'", ConstraintLayout.class);
    target.muttasRecyclerView = Utils.findRequiredViewAsType(source, R.id.muttas_item_recyclerView, "field 'muttasRecyclerView'", CytavexRecyclerView.class);
    target.muttasErrorMessage = Utils.findRequiredViewAsType(source, R.id.muttas_travel_error_validation_text, "field 'muttasErrorMessage'", CytavexTextView.class);
    target.serviceText = Utils.findRequiredViewAsType(source, R.id.muttas_service_text, "field 'serviceText'", CytavexTextView.class);
    target.airportTransferServiceHeader = Utils.findRequiredViewAsType(source, R.id.airport_transfer_service_header, "field 'airportTransferServiceHeader'", CytavexTextView.class);
    target.muttasServiceRequestText = Utils.findRequiredViewAsType(source, R.id.muttas_service_request_text, "field 'muttasServiceRequestText'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    MuttasUpsellFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above reject any later call.
    this.target = null;

    // Only fields this class set are cleared; the muttas_check_layout lookup left nothing to
    // clear.
    target.muttasUpsellRootLayout = null;
    target.muttasImageView = null;
    target.muttasCheckBox = null;
    target.muttasRouteChooseLayout = null;
    target.muttasRecyclerView = null;
    target.muttasErrorMessage = null;
    target.serviceText = null;
    target.airportTransferServiceHeader = null;
    target.muttasServiceRequestText = null;

    // Called last, so the base class clears its bindings after this class's fields are released.
    super.unbind();
  }
}
