/*
 * Connects eleven widgets of the opened-ticket layout to BusTicketOpenedDialog's fields and
 * releases them again. The constructor looks up every id under source with Butterknife's required
 * lookup. A layout missing any id, or holding a view of the wrong type, therefore fails when the
 * binding is made rather than leaving a null field. unbind reverses the constructor field for
 * field and clears its own target reference first, so a second call throws instead of running
 * twice.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusTicketOpenedDialog_ViewBinding implements Unbinder {
  public BusTicketOpenedDialog target;

  public BusTicketOpenedDialog_ViewBinding(BusTicketOpenedDialog target, View source) {
    this.target = target;

    // The close button, close icon and message ids are the same ones the non-refundable change
    // dialog binds, so both layouts must declare them.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_basic_primary_button, "field 'closeButton'", CytavexButton.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
    // This is the live-support line whose text the dialog later replaces with a spanned link.
    target.sysaViaText = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_opened_live_support_textview, "field 'sysaViaText'", CytavexTextView.class);
    target.alertMessageTextView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'alertMessageTextView'", CytavexTextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.bus_ticket_opened_desc_textview, "field 'descriptionTextView'", CytavexTextView.class);
    target.optionLabelTextView = Utils.findRequiredViewAsType(source, R.id.bus_ticket_opened_option_label_textview, "field 'optionLabelTextView'", CytavexTextView.class);
    target.firstOptionTextView = Utils.findRequiredViewAsType(source, R.id.bus_ticket_opened_first_option_textview, "field 'firstOptionTextView'", CytavexTextView.class);
    target.secondOptionTextView = Utils.findRequiredViewAsType(source, R.id.bus_ticket_opened_second_option_textview, "field 'secondOptionTextView'", CytavexTextView.class);
    target.thirdOptionTextView = Utils.findRequiredViewAsType(source, R.id.bus_ticket_opened_third_option_textview, "field 'thirdOptionTextView'", CytavexTextView.class);
    target.fourthOptionTextView = Utils.findRequiredViewAsType(source, R.id.bus_ticket_opened_fourth_option_textview, "field 'fourthOptionTextView'", CytavexTextView.class);
    target.fifthOptionTextView = Utils.findRequiredViewAsType(source, R.id.bus_ticket_opened_fifth_option_textview, "field 'fifthOptionTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    BusTicketOpenedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.closeButton = null;
    target.closeImageView = null;
    target.sysaViaText = null;
    target.alertMessageTextView = null;
    target.descriptionTextView = null;
    target.optionLabelTextView = null;
    target.firstOptionTextView = null;
    target.secondOptionTextView = null;
    target.thirdOptionTextView = null;
    target.fourthOptionTextView = null;
    target.fifthOptionTextView = null;
  }
}
