/*
 * Connects a BusTicketChangeDialog to its inflated layout. The constructor looks up each view by
 * id inside source, assigns it to the dialog's public fields, and wires the how-to title so a tap
 * expands or collapses the how-to section. unbind reverses this by clearing the target and every
 * assigned field and removing the title's click listener. Each required-view lookup throws an
 * exception that names the field when its id is absent or has the wrong type, so the layout must
 * hold every id listed here.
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

public class BusTicketChangeDialog_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null here means the bindings were already released.
	 */
	public BusTicketChangeDialog target;

	/**
	 * Kept only so unbind can detach the click listener from the title view, which is not stored
	 * on the dialog.
	 */
	public View howtoTitleView;

	public BusTicketChangeDialog_ViewBinding(final BusTicketChangeDialog target, View source) {
		this.target = target;

		View view;
		target.openTicketContainer = Utils.findRequiredViewAsType(source, R.id.open_ticket_container, "field 'openTicketContainer'", LinearLayout.class);
		// The title view is fetched untyped, and castView then only checks that it is a
		// LinearLayout; the cast result is not kept.
		view = Utils.findRequiredView(source, R.id.dialog_opened_howto_title, "field 'howtoTitle' and method 'onClickHowTo'");
		Utils.castView(view, R.id.dialog_opened_howto_title, "field 'howtoTitle'", LinearLayout.class);
		howtoTitleView = view;
		// DebouncingOnClickListener ignores further taps until the current one's frame has passed,
		// so a quick double tap toggles the section once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// Toggles the "how it works" section
				if (target.isOpened) {
					target.howToImg.setImageResource(R.drawable.ic_chevron_down);
					target.howtoContainer.setVisibility(View.GONE);
				} else {
					target.howToImg.setImageResource(R.drawable.ic_chevron_up);
					target.howtoContainer.setVisibility(View.VISIBLE);
				}
				// The flag flips only after the views change, so it always records the state just
				// shown; starting from false, the first tap expands.
				target.isOpened = !target.isOpened;
			}
		});
		target.howtoContainer = Utils.findRequiredViewAsType(source, R.id.dialog_opened_howto_container, "field 'howtoContainer'", LinearLayout.class);
		// The result is not stored, so this only requires the view to exist with that type.
		Utils.findRequiredViewAsType(source, R.id.open_container, "field 'openButtonContainer'", LinearLayout.class);
		target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", CytavexButton.class);
		target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", CytavexButton.class);
		target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CytavexButton.class);
		target.journeyRouteTextview = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_route_textView, "field 'journeyRouteTextview'", CytavexTextView.class);
		target.journeyDateTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_date_textView, "field 'journeyDateTextView'", CytavexTextView.class);
		target.journeyPassengerTextview = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_journey_passenger_textView, "field 'journeyPassengerTextview'", CytavexTextView.class);
		target.infoTextView = Utils.findRequiredViewAsType(source, R.id.change_info_textview, "field 'infoTextView'", CytavexTextView.class);
		target.howToImg = Utils.findRequiredViewAsType(source, R.id.howto_chevron, "field 'howToImg'", CytavexImageView.class);
		target.closeImageView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
		target.openTicketDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.open_ticket_description_title_label, "field 'openTicketDescriptionTitle'", CytavexTextView.class);
		target.details = Utils.findRequiredViewAsType(source, R.id.item_voucher_details_click, "field 'details'", CytavexTextView.class);
		// Bound as a plain View, since the dialog only changes its visibility.
		target.secondDividerView = Utils.findRequiredView(source, R.id.second_divider_view, "field 'secondDividerView'");
		target.openTicketInfoText = Utils.findRequiredViewAsType(source, R.id.open_ticket_info_container, "field 'openTicketInfoText'", LinearLayout.class);
		target.openTicketInfoTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_info_text, "field 'openTicketInfoTextView'", CytavexTextView.class);
		target.cancelTicketDescMoreSelectableCompanyTextView = Utils.findRequiredViewAsType(source, R.id.cancel_ticket_desc_more_selectable_company_textview, "field 'cancelTicketDescMoreSelectableCompanyTextView'", CytavexTextView.class);
		target.openTicketDescUseAnyJourneyYouWantTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_use_any_journay_you_want_textview, "field 'openTicketDescUseAnyJourneyYouWantTextView'", CytavexTextView.class);
		target.openTicketDescPriceDifferentTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_price_different_textview, "field 'openTicketDescPriceDifferentTextView'", CytavexTextView.class);
		target.howWorksMakeTicketopenTextView = Utils.findRequiredViewAsType(source, R.id.how_works_make_ticket_open_textview, "field 'howWorksMakeTicketopenTextView'", CytavexTextView.class);
		target.openTicketDescAmountRefundTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_amount_refund_textview, "field 'openTicketDescAmountRefundTextView'", CytavexTextView.class);
		target.openTicketDescEqualAmountTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_equal_amount_textview, "field 'openTicketDescEqualAmountTextView'", CytavexTextView.class);
		target.openTicketDescGreaterThanOpenTicketAmountTextView = Utils.findRequiredViewAsType(source, R.id.open_ticket_desc_greater_than_open_ticket_amount_textview, "field 'openTicketDescGreaterThanOpenTicketAmountTextView'", CytavexTextView.class);
	}

	@Override
	public void unbind() {
		BusTicketChangeDialog target = this.target;
		// A second unbind throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every view field the constructor assigned, so the dialog stops referencing the
		// layout's views.
		target.openTicketContainer = null;
		target.howtoContainer = null;
		target.open = null;
		target.ok = null;
		target.cancel = null;
		target.journeyRouteTextview = null;
		target.journeyDateTextView = null;
		target.journeyPassengerTextview = null;
		target.infoTextView = null;
		target.howToImg = null;
		target.closeImageView = null;
		target.openTicketDescriptionTitle = null;
		target.details = null;
		target.secondDividerView = null;
		target.openTicketInfoText = null;
		target.openTicketInfoTextView = null;
		target.cancelTicketDescMoreSelectableCompanyTextView = null;
		target.openTicketDescUseAnyJourneyYouWantTextView = null;
		target.openTicketDescPriceDifferentTextView = null;
		target.howWorksMakeTicketopenTextView = null;
		target.openTicketDescAmountRefundTextView = null;
		target.openTicketDescEqualAmountTextView = null;
		target.openTicketDescGreaterThanOpenTicketAmountTextView = null;

		// Removing the listener keeps a later tap from reaching a dialog whose how-to views are
		// now null.
		howtoTitleView.setOnClickListener(null);
		howtoTitleView = null;
	}
}
