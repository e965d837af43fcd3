/*
 * Binds FlightTicketCancelWarningDialog's views and wires its three click handlers. The close
 * button and the close icon only dismiss the dialog. The continue button runs the cancellation
 * flow. With multiple passengers, the first tap moves dialogState from INITIAL to ALL_CANCEL or
 * REDIRECT_LIVE_SUPPORT and relabels the dialog, and the next tap reports to the listener. With
 * one passenger, the first tap reports. unbind clears the view fields and detaches the listeners,
 * and may run only once.
 */
package com.cytavex.androidside.presentation.fragment;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.TextFormatter;

public class FlightTicketCancelWarningDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind throws IllegalStateException.
     */
    public FlightTicketCancelWarningDialog target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    public View closeButtonView;
    public View continueButtonView;
    public View closeImageView;

    public FlightTicketCancelWarningDialog_ViewBinding(final FlightTicketCancelWarningDialog target, View source) {
        this.target = target;

        // Required lookups throw when the layout lacks the id, so every view bound this way must
        // exist in dialog_flight_ticket_cancel_warning.
        target.journeyInformationMainLayout = Utils.findRequiredViewAsType(source, R.id.journey_information_main_layout, "field 'journeyInformationMainLayout'", ConstraintLayout.class);
        target.departureJourneyInformationTextView = Utils.findRequiredViewAsType(source, R.id.departure_journey_information_textView, "field 'departureJourneyInformationTextView'", CytavexTextView.class);
        target.returnJourneyInformationTextView = Utils.findRequiredViewAsType(source, R.id.return_journey_information_textView, "field 'returnJourneyInformationTextView'", CytavexTextView.class);
        target.customTicketDivider = Utils.findRequiredViewAsType(source, R.id.custom_ticket_divider, "field 'customTicketDivider'", CytavexImageView.class);
        target.departureJourneyInformationLayout = Utils.findRequiredViewAsType(source, R.id.departure_journey_information_layout, "field 'departureJourneyInformationLayout'", ConstraintLayout.class);
        target.returnJourneyInformationLayout = Utils.findRequiredViewAsType(source, R.id.return_journey_information_layout, "field 'returnJourneyInformationLayout'", ConstraintLayout.class);
        target.mainDividerView = Utils.findRequiredView(source, R.id.main_divider_view, "field 'mainDividerView'");
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", ConstraintLayout.class);
        target.radioGroupContainer = Utils.findRequiredViewAsType(source, R.id.radio_group_container, "field 'radioGroupContainer'", ConstraintLayout.class);
        target.journeyActionDetailTextView = Utils.findRequiredViewAsType(source, R.id.journey_action_detail_textview, "field 'journeyActionDetailTextView'", CytavexTextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_close_button, "field 'closeButton' and method 'onClickClose'");
        target.closeButton = Utils.castView(view, R.id.dialog_close_button, "field 'closeButton'", CytavexButton.class);
        closeButtonView = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a fast double tap does not run two steps of the flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        // Closing never notifies the listener, whatever step the
                                        // dialog has reached.
                                        target.dismiss();
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.dialog_continue_button, "field 'confirmButton' and method 'onClickContinue'");
        target.confirmButton = Utils.castView(view, R.id.dialog_continue_button, "field 'confirmButton'", CytavexButton.class);
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        // With no listener set, taps are ignored and the dialog
                                        // stays open.
                                        if (target.listener != null) {
                                            // Multiple passengers need two taps: the first only
                                            // changes the dialog, the second reports.
                                            if (target.isHaveMultiplePassenger) {
                                                switch (target.dialogState) {
                                                    case INITIAL: {
                                                        // Trace: INITIAL with the all option (the default)
                                                        // becomes ALL_CANCEL. The radio choice is hidden and
                                                        // journeyActionDetailLabel appears with give_up and
                                                        // cancel_tickets_label; the next tap reaches case
                                                        // ALL_CANCEL.
                                                        if (target.isCancelAllTicket) {
                                                            target.dialogState = FlightTicketCancelWarningDialog.DialogState.ALL_CANCEL;
                                                            target.closeButton.setText(TextFormatter.translate("give_up"));
                                                            target.confirmButton.setText(TextFormatter.translate("cancel_tickets_label"));
                                                            target.radioGroupContainer.setVisibility(View.GONE);
                                                            Spanned allCancelText = target.fromHtml(target.journeyActionDetailLabel);
                                                            target.showJourneyActionDetail(allCancelText);
                                                        } else {
                                                            // The partial choice is not reported yet: the dialog
                                                            // hides the journey block, divider and radios, shows
                                                            // the live support message and waits in
                                                            // REDIRECT_LIVE_SUPPORT.
                                                            target.closeButton.setText(TextFormatter.translate("close"));
                                                            target.confirmButton.setText(TextFormatter.translate("continue_title"));
                                                            target.dialogState = FlightTicketCancelWarningDialog.DialogState.REDIRECT_LIVE_SUPPORT;
                                                            target.mainDividerView.setVisibility(View.GONE);
                                                            target.radioGroupContainer.setVisibility(View.GONE);
                                                            target.journeyInformationMainLayout.setVisibility(View.GONE);
                                                            target.showJourneyActionDetail(target.fromHtml(TextFormatter.translate("your_selected_option_should_navigate_live_support_label")));
                                                        }
                                                        // The break keeps this first tap from falling
                                                        // through to a listener call.
                                                        break;
                                                    }
                                                    case ALL_CANCEL: {
                                                        // dialogState equals ALL_CANCEL here, the same value
                                                        // the single-passenger branch passes explicitly.
                                                        target.listener.onCancelAction(target.tickets, target.dialogState);
                                                        target.dismiss();
                                                        break;
                                                    }
                                                    case REDIRECT_LIVE_SUPPORT: {
                                                        // Last case, so no break is needed; the listener
                                                        // receives the whole tickets list here as well.
                                                        target.listener.onCancelAction(target.tickets, FlightTicketCancelWarningDialog.DialogState.REDIRECT_LIVE_SUPPORT);
                                                        target.dismiss();
                                                    }
                                                }
                                            } else {
                                                // One passenger skips the steps: cancellable reports
                                                // ALL_CANCEL, otherwise REDIRECT_LIVE_SUPPORT, and
                                                // dialogState stays INITIAL.
                                                if (target.isCancellable) {
                                                    target.listener.onCancelAction(target.tickets, FlightTicketCancelWarningDialog.DialogState.ALL_CANCEL);
                                                    target.dismiss();
                                                } else {
                                                    target.listener.onCancelAction(target.tickets, FlightTicketCancelWarningDialog.DialogState.REDIRECT_LIVE_SUPPORT);
                                                    target.dismiss();
                                                }
                                            }
                                        }
                                    }
                                }
        );
        // The radio buttons and labels are bound here too; their check listeners are set in the
        // dialog's onCreate.
        target.allCancelRadioButton = Utils.findRequiredViewAsType(source, R.id.all_cancel_ticket_radioButton, "field 'allCancelRadioButton'", MaterialRadioButton.class);
        target.someCancelRadioButton = Utils.findRequiredViewAsType(source, R.id.some_cancel_ticket_radioButton, "field 'someCancelRadioButton'", MaterialRadioButton.class);
        target.someCancelTicketLabel = Utils.findRequiredViewAsType(source, R.id.some_cancel_ticket_label, "field 'someCancelTicketLabel'", CytavexTextView.class);
        target.couponWarningContainer = Utils.findRequiredViewAsType(source, R.id.dialog_item_warning_text, "field 'couponWarningContainer'", LinearLayout.class);
        target.couponWarningText = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'couponWarningText'", CytavexTextView.class);
        target.aboveLabelTitleTextView = Utils.findRequiredViewAsType(source, R.id.above_label_title, "field 'aboveLabelTitleTextView'", CytavexTextView.class);
        target.allCancelTicketLabel = Utils.findRequiredViewAsType(source, R.id.all_cancel_ticket_label, "field 'allCancelTicketLabel'", CytavexTextView.class);
        // The close icon has no field, only a click handler, which dismisses just like the close
        // button.
        view = Utils.findRequiredView(source, R.id.alert_dialog_close_imageView, "method 'onClickClose'");
        closeImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.dismiss();
                                    }
                                }
        );
    }

    @Override
    public void unbind() {
        FlightTicketCancelWarningDialog target = this.target;
        // Throws if already unbound, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog's view fields are null, so any dialog code that touches them would
        // throw.
        target.journeyInformationMainLayout = null;
        target.departureJourneyInformationTextView = null;
        target.returnJourneyInformationTextView = null;
        target.customTicketDivider = null;
        target.departureJourneyInformationLayout = null;
        target.returnJourneyInformationLayout = null;
        target.mainDividerView = null;
        target.detailLayout = null;
        target.radioGroupContainer = null;
        target.journeyActionDetailTextView = null;
        target.closeButton = null;
        target.confirmButton = null;
        target.allCancelRadioButton = null;
        target.someCancelRadioButton = null;
        target.someCancelTicketLabel = null;
        target.couponWarningContainer = null;
        target.couponWarningText = null;
        target.aboveLabelTitleTextView = null;
        target.allCancelTicketLabel = null;

        // Removing the listeners drops the anonymous handlers, which hold the dialog through the
        // captured target.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        closeImageView.setOnClickListener(null);
        closeImageView = null;
    }
}
