/*
 * Binds a BusTicketVoucherCancelDialog to its inflated layout. The constructor finds each required
 * view under source by id and stores it in the dialog's public fields. It also gives the how-to
 * title a click handler that expands and collapses a section. unbind undoes this by nulling those
 * fields, removing that handler and dropping the binding's own reference to the dialog, so a
 * binding can be cleared only once.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusTicketVoucherCancelDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields this binding fills; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public BusTicketVoucherCancelDialog target;

  /**
   * Kept so unbind can remove the click listener from the how-to title; the dialog gets no field
   * for this view.
   */
  public View howtoTitleView;

  /**
   * Each lookup goes through ButterKnife's Utils, which throws IllegalStateException quoting the
   * field description when source lacks the id or the view has the wrong class, so a layout
   * missing any of these ids fails here instead of later with a NullPointerException.
   */
  public BusTicketVoucherCancelDialog_ViewBinding(BusTicketVoucherCancelDialog target, View source) {
    this.target = target;

    View view;
    target.warningLayout = Utils.findRequiredViewAsType(source, R.id.dialog_item_warning_text, "field 'warningLayout'", LinearLayout.class);
    target.openTicketContainer = Utils.findRequiredViewAsType(source, R.id.open_ticket_container, "field 'openTicketContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_opened_howto_title, "field 'howtoTitle' and method 'onClickHowTo'");
    Utils.castView(view, R.id.dialog_opened_howto_title, "field 'howtoTitle'", LinearLayout.class);
    howtoTitleView = view;
    // The handler reads target.howToImg and target.howtoContainer when clicked, so it works even
    // though those fields are assigned further down this constructor. DebouncingOnClickListener
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Toggle the "how to" section and its chevron
        if (target.isOpened) {
          // With isOpened true the section is showing, so a click collapses it: chevron down,
          // container GONE, then the flag flips to false so the next click takes the else branch
          // and expands it again.
          target.howToImg.setImageResource(R.drawable.ic_chevron_down);
          target.howtoContainer.setVisibility(View.GONE);
        } else {
          target.howToImg.setImageResource(R.drawable.ic_chevron_up);
          target.howtoContainer.setVisibility(View.VISIBLE);
        }
        // The flag is flipped after the views change, so it always records the state just shown;
        // if it starts false, the first click expands the section.
        target.isOpened = !target.isOpened;
      }
    });
    target.howtoContainer = Utils.findRequiredViewAsType(source, R.id.dialog_opened_howto_container, "field 'howtoContainer'", LinearLayout.class);
    Utils.findRequiredViewAsType(source, R.id.open_container, "field 'openButtonContainer'", LinearLayout.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", CytavexButton.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", CytavexButton.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CytavexButton.class);
    target.journeyRouteTextview = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_route_textView, "field 'journeyRouteTextview'", CytavexTextView.class);
    target.journeyDateTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_date_textView, "field 'journeyDateTextView'", CytavexTextView.class);
    target.journeyPassengerTextview = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_passenger_textView, "field 'journeyPassengerTextview'", CytavexTextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.item_cancel_info_textview, "field 'infoTextView'", CytavexTextView.class);
    target.openTicketDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.open_ticket_description_title_label, "field 'openTicketDescriptionTitle'", CytavexTextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.howToImg = Utils.findRequiredViewAsType(source, R.id.howto_chevron, "field 'howToImg'", CytavexImageView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.item_voucher_details_click, "field 'details'", CytavexTextView.class);
    Utils.findRequiredView(source, R.id.first_divider_view, "field 'firstDivider'");
    target.alertMessageTextView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'alertMessageTextView'", CytavexTextView.class);
    target.descMoreSelectableCompanyTextView = Utils.findRequiredViewAsType(source, R.id.cancel_ticket_desc_more_selectable_company_textview, "field 'descMoreSelectableCompanyTextView'", CytavexTextView.class);
    target.descUseAnyJourneyYouWantTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_use_any_journay_you_want_textview, "field 'descUseAnyJourneyYouWantTextView'", CytavexTextView.class);
    target.descPriceDifferentTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_price_different_textview, "field 'descPriceDifferentTextView'", CytavexTextView.class);
    target.howWorksMakeTicketOpenTextView = Utils.findRequiredViewAsType(source, R.id.how_works_make_ticket_open_textview, "field 'howWorksMakeTicketOpenTextView'", CytavexTextView.class);
    target.descAmountRefungTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_amount_refund_textview, "field 'descAmountRefungTextView'", CytavexTextView.class);
    target.descEqualAmountTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_equal_amount_textview, "field 'descEqualAmountTextView'", CytavexTextView.class);
    target.descGreaterThanOpenTicketAmountTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_greater_than_open_ticket_amount_textview, "field 'descGreaterThanOpenTicketAmountTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // Copying target and then nulling the field makes any repeated unbind throw instead of acting
    // on a dialog that is already cleared.
    BusTicketVoucherCancelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warningLayout = null;
    target.openTicketContainer = null;
    target.howtoContainer = null;
    target.open = null;
    target.ok = null;
    target.cancel = null;
    target.journeyRouteTextview = null;
    target.journeyDateTextView = null;
    target.journeyPassengerTextview = null;
    target.infoTextView = null;
    target.openTicketDescriptionTitle = null;
    target.closeImageView = null;
    target.howToImg = null;
    target.details = null;
    target.alertMessageTextView = null;
    target.descMoreSelectableCompanyTextView = null;
    target.descUseAnyJourneyYouWantTextView = null;
    target.descPriceDifferentTextView = null;
    target.howWorksMakeTicketOpenTextView = null;
    target.descAmountRefungTextView = null;
    target.descEqualAmountTextView = null;
    target.descGreaterThanOpenTicketAmountTextView = null;

    // The listener holds the dialog from the constructor parameter, not this.target, so removing
    // it stops a later click from reading the view fields just set to null.
    howtoTitleView.setOnClickListener(null);
    howtoTitleView = null;
  }
}
