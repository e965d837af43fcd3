/*
 * Asks the user to confirm cancelling a whole bus order and hands the resulting request to a
 * listener. Callers set order and cancellationResponse before the dialog is created. onCreate then
 * maps every ticket of the order to a CancelBusOrderRequest and fills the route, date and
 * passenger texts. isCancelAllowed decides between two layouts: one shows the formatted refund
 * with the OK button, the other hides both and shows a not-allowed message. Close and give-up end
 * the dialog without calling the listener.
 */
package com.cytavex.androidside.presentation.screen.tickets.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.entity.CancelBusTicket;
import com.cytavex.androidside.domain.model.distribution.CancelBusOrderRequest;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionRequest;
import com.cytavex.androidside.domain.model.distribution.CancellationConditionResponse;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.text.format.TextFormatHelper;
import app.dialog.BaseDialog;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.ListMapper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class BusOrderCancelDialog extends BaseDialog
{
	@BindView(R.id.dialog_close_imageView) public CytavexImageView closeImageView;
	@BindView(R.id.dialog_bus_ticket_journey_route_textView) public CytavexTextView journeyRouteTextView;
	@BindView(R.id.dialog_bus_ticket_journey_date_textView) public CytavexTextView journeyDateTextView;
	@BindView(R.id.dialog_bus_ticket_journey_passenger_textView) public CytavexTextView journeyPassengerTextView;
	@BindView(R.id.dialog_bus_ticket_cancel_amount_price_info_textView) public CytavexTextView refundPriceTextView;
	@BindView(R.id.dialog_bus_ticket_cancel_refund_info_textView) public CytavexTextView refundInfoTextView;
	@BindView(R.id.dialog_cancel_button) public CytavexButton cancelButton;
	@BindView(R.id.dialog_ok_button) public CytavexButton okButton;

	/**
	 * Optional; when null, OK only dismisses the dialog.
	 */
	public BusOrderCancelListener cancelListener;
	/**
	 * Must be set before the dialog is created, since onCreate reads its tickets, order code,
	 * partner and departure.
	 */
	public BusTicketOrderResponse order;
	/**
	 * Also needed before creation, because onCreate reads isCancelAllowed from it directly. When
	 * it carries a refundTotal, that value is copied into each request.
	 */
	public CancellationConditionResponse cancellationResponse;
	/**
	 * Reassigned once per ticket in onCreate, so after mapping it holds the last ticket's contact
	 * fields.
	 */
	public CancellationConditionRequest cancellationRequest;
	public CancelBusOrderRequest cancelOrderRequest;

	public BusOrderCancelDialog(Context context)
	{
		super(context, R.style.CytavexDialogTheme);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.layout_bus_order_cancel_dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Full screen width, with the height following the content.
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// Both branches of the isCancelAllowed check below replace this text.
		refundPriceTextView.setText(TextFormatter.translate("bus_ticket_dynamic_cancellation_info_message"));
		refundInfoTextView.setText(TextFormatter.translate("tickets_multiple_bus_ticket_cancel_refund_message"));
		cancelButton.setText(TextFormatter.translate("give_up"));
		okButton.setText(TextFormatter.translate("alerts_cancel_button_text"));

		// Builds the displayed cancellation info and an order cancel request for each ticket
		List<CancelBusOrderRequest> requests = (ArrayList<CancelBusOrderRequest>) ListMapper.map(order.tickets, ticket ->
		{
			this.cancellationRequest = new CancellationConditionRequest();
			this.cancellationRequest.orderCode = order.orderCode;
			this.cancellationRequest.journeyRoute = String.format("", order.origin, order.destination);
			// Reparses the departure from the yyyy-MM-dd'T'HH:mm:ss pattern into a long display
			// form with the month name, weekday and time.
			this.cancellationRequest.journeyDate = DateHelper.convertDateFormat(this.order.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE - HH:mm");
			// The passenger name always comes from the first ticket, whichever ticket is being
			// mapped.
			this.cancellationRequest.fullName = this.order.tickets.get(0).fullName;

			this.cancellationRequest.cancelBusTicket = new CancelBusTicket();
			this.cancellationRequest.cancelBusTicket.email = ticket.email;
			this.cancellationRequest.cancelBusTicket.phoneNumber = ticket.phone;
			this.cancellationRequest.cancelBusTicket.pnr = ticket.pnrCode;

			CancelBusOrderRequest request = new CancelBusOrderRequest();
			request.orderCode = this.order.orderCode;
			request.partnerId = this.order.partner.id;
			request.email = ticket.email;
			// Without a response or a refund total, refundTotal keeps the request's default value.
			if (this.cancellationResponse != null && this.cancellationResponse.refundTotal != null)
			{
				request.refundTotal = this.cancellationResponse.refundTotal;
			}

			return request;
		});

		// Only the first ticket's request is kept for OK. An order with no tickets makes get(0)
		// throw IndexOutOfBoundsException.
		this.cancelOrderRequest = requests.get(0);

		// These texts come from the request built for the last ticket mapped.
		journeyRouteTextView.setText(cancellationRequest.journeyRoute);
		journeyDateTextView.setText(cancellationRequest.journeyDate);
		journeyPassengerTextView.setText(cancellationRequest.fullName);

		if (this.cancellationResponse.isCancelAllowed)
		{
			this.okButton.setVisibility(View.VISIBLE);
			this.refundInfoTextView.setVisibility(View.VISIBLE);
			// The refund total is currency-formatted and substituted into the translated message
			// template.
			TextFormatHelper.setFormattedText(TextFormatter.translate("bus_ticket_dynamic_cancellation_info_message"), new Object[]{CurrencyFormatter.formatCurrency(this.cancellationResponse.refundTotal)}, refundPriceTextView);
		}
		else
		{
			this.okButton.setVisibility(View.GONE);
			this.refundInfoTextView.setVisibility(View.GONE);
			this.refundPriceTextView.setText(TextFormatter.translate("not_allow_cancellation"));
		}

		closeImageView.setOnClickListener(view -> dismiss());

		// cancel() rather than dismiss(), so any cancel listener registered on the Dialog fires.
		// Neither close path calls cancelListener.
		cancelButton.setOnClickListener(view -> cancel());

		okButton.setOnClickListener(view ->
		{
			if (cancelListener != null)
			{
				cancelListener.onCancelOrder(cancelOrderRequest);
			}
			dismiss();
		});
	}

	/**
	 * Receives the request chosen in onCreate, at most once per OK tap, just before the dialog
	 * dismisses.
	 */
	public interface BusOrderCancelListener
	{
		void onCancelOrder(CancelBusOrderRequest request);
	}
}
