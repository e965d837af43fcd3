/*
 * Shows fare detail items in a list under a caller-supplied title and closes on either close
 * control. Callers set fares and title before the dialog is created. onCreate gives a new adapter
 * the fares, attaches it to the recycler view and sets the texts.
 */
package com.cytavex.androidside.presentation.screen.tickets.common;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.tickets.adapter.FlightBrandedFareDetailAdapter;
import ticket.model.TicketDetailItem;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.List;

public class FlightBrandedFareDetailDialog extends BaseDialog
{
	@BindView(R.id.close_imageView) public CytavexImageView closeImageView;
	@BindView(R.id.branded_fare_detail_title_textView) public CytavexTextView titleTextView;
	@BindView(R.id.branded_fare_detail_recyclerView) public CytavexRecyclerView brandedFareDetailRecyclerView;
	@BindView(R.id.close_button) public CytavexButton closeButton;

	public FlightBrandedFareDetailAdapter adapter;
	public List<TicketDetailItem> fares;
	public String title;

	public FlightBrandedFareDetailDialog(Context context)
	{
		super(context, R.style.CytavexDialogTheme);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.layout_flight_journey_branded_fare_detail_dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Full width but a fixed height. dpToPx converts the 300 value to the pixel height that
		// setLayout needs.
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DisplayHelper.dpToPx(getContext(), 300.0F));

		this.adapter = new FlightBrandedFareDetailAdapter(this.getContext());
		// The adapter receives the caller's list, so fares must be assigned before creation.
		this.adapter.items = this.fares;
		this.adapter.notifyDataSetChanged();
		this.brandedFareDetailRecyclerView.setAdapter(adapter);

		// The last line of onCreate overwrites this translated title with the title field.
		titleTextView.setText(TextFormatter.translate("branded_fare_detail_temp_title"));
		closeButton.setText(TextFormatter.translate("close"));

		closeImageView.setOnClickListener(view -> dismiss());

		// Both close controls only dismiss; nothing reports that the dialog closed.
		closeButton.setOnClickListener(view -> dismiss());

		titleTextView.setText(title);
	}
}
