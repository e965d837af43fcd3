/*
 * Handles the actions a bus ticket row offers (open, change and cancel) for the order held by the
 * given fragment. Each action first checks whether the order code contains "BAEXT"; such orders go
 * straight to the fragment's support chat with a topic text and a page tag for that action. Other
 * orders get a dialog chosen from the ticket's flags, and the dialog's listener builds a
 * CancelBusTicket from the ticket, the order's partner id and the PNR, hands it to the fragment's
 * view model and then logs analytics events.
 */
package app.zaltebex.bus;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.CancelBusTicket;
import com.cytavex.androidside.presentation.screen.home.zaltebex.BusZalteBexFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketChangeDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketNonRefundableChangeDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketVoucherCancelDialog;

import app.base.common.outline.Outline;
import app.tickets.adapter.BusTicketPassengerAdapter;

import java.util.ArrayList;

public class BusPnrTicketActionListener implements BusTicketPassengerAdapter.BusTicketPassengerListener {

    /**
     * Every action reads the order, view model, analytics and support chat from this fragment, so
     * its busTicketOrderResponse must be set before any row action arrives.
     */
    public final BusZalteBexFragment busPnrFragment;

    public BusPnrTicketActionListener(BusZalteBexFragment fragment) {
        this.busPnrFragment = fragment;
    }

    @Override
    public void onTicketClick(BusTicket ticket) {
        // contains is called on the order code here, so neither the response nor its orderCode may
        // be null when a ticket is clicked.
        if (this.busPnrFragment.busTicketOrderResponse.orderCode.contains("BAEXT")) {
            this.busPnrFragment.openSupportChat(this.busPnrFragment.busTicketOrderResponse, ticket, "Bilet Açığa Alma İşlemi", "android-otobusbiletidegisimwebview");
        } else {
            // For other orders the change dialog opens with isOpenFromOpenTicketButton set, and
            // only its open callback does any work.
            BusTicketChangeDialog busTicketChangeDialog = new BusTicketChangeDialog(this.busPnrFragment.getContext());
            busTicketChangeDialog.setTicketData(this.busPnrFragment.getActivity(), this.busPnrFragment.busTicketOrderResponse, ticket);
            busTicketChangeDialog.listener = new BusTicketChangeDialog.BusTicketChangeListener() {

                @Override
                public void onOpenTicket(BusTicket t) {
                    // A one-element list is built because openBusTickets takes a list; the
                    // passenger fields come from the ticket the dialog passes back, while
                    // partnerId comes from the order.
                    ArrayList<CancelBusTicket> passengers = new ArrayList<>();

                    CancelBusTicket passenger = new CancelBusTicket();
                    passenger.email = t.email;
                    passenger.phoneNumber = t.phone;
                    passenger.partnerId = busPnrFragment.busTicketOrderResponse.partner.id;
                    passenger.passengerId = t.id;
                    passenger.pnr = t.pnrCode;
                    passengers.add(passenger);

                    busPnrFragment.viewModel.openBusTickets(passengers);

                    // Which event is logged depends on hasUpsell: without upsell it goes under the
                    // PNR search category, with upsell under the membership category.
                    if (!t.hasUpsell) {
                        busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Open Ticket from OpenTicket Pop-up");
                    } else {
                        busPnrFragment.analyticsInterface.trackEventWithCategory("Membership", "My Bus Tickets", "Clicked on Cancel Ticket without Insurance from CancelOrOpen Pop-up");
                    }
                }

                @Override
                public void onCancelTicket(BusTicket ticket) {
                }
            };

            // Back press and outside touch are both turned off, so the dialog can only be left
            // through its own buttons.
            busTicketChangeDialog.setCancelable(false);
            busTicketChangeDialog.setCanceledOnTouchOutside(false);
            busTicketChangeDialog.isOpenFromOpenTicketButton = true;
            busTicketChangeDialog.show();
            // This event is logged as soon as the dialog is shown, before the user picks anything
            // in it.
            this.busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Open Ticket");
        }
    }

    @Override
    public void onTicketVoucher(BusTicket ticket) {
        if (this.busPnrFragment.busTicketOrderResponse.orderCode.contains("BAEXT")) {
            this.busPnrFragment.openSupportChat(this.busPnrFragment.busTicketOrderResponse, ticket, "Bilet Değişim İşlemi", "android-otobusbiletidegistrilmisbiletwebview");
        } else {
            // The flags pick one of three cases: not changeable but with an info text shows that
            // text, changeable shows the change dialog, and anything else returns early. isEmpty
            // is reached only when changeTicketAvailable is false, so infoText may be null only
            // for changeable tickets.
            if (!ticket.changeTicketAvailable && !ticket.infoText.isEmpty()) {
                BusTicketNonRefundableChangeDialog nonRefundableChangeDialog = new BusTicketNonRefundableChangeDialog(this.busPnrFragment.getContext());
                nonRefundableChangeDialog.setCancelable(false);
                nonRefundableChangeDialog.setMessage(ticket.infoText);
                nonRefundableChangeDialog.setCanceledOnTouchOutside(false);
                nonRefundableChangeDialog.show();
            } else if (ticket.changeTicketAvailable) {
                // Unlike the open path, the change dialog here has working callbacks for both open
                // and cancel.
                BusTicketChangeDialog busTicketChangeDialog = new BusTicketChangeDialog(this.busPnrFragment.getContext());
                busTicketChangeDialog.setTicketData(this.busPnrFragment.getActivity(), this.busPnrFragment.busTicketOrderResponse, ticket);
                busTicketChangeDialog.listener = new BusTicketChangeDialog.BusTicketChangeListener() {
                    @Override
                    public void onOpenTicket(BusTicket t) {
                        ArrayList<CancelBusTicket> passengers = new ArrayList<>();

                        CancelBusTicket passenger = new CancelBusTicket();
                        passenger.email = t.email;
                        passenger.phoneNumber = t.phone;
                        passenger.partnerId = busPnrFragment.busTicketOrderResponse.partner.id;
                        passenger.passengerId = t.id;
                        passenger.pnr = t.pnrCode;
                        passengers.add(passenger);
                        // Same one-ticket request as the click path, but logged with its own label
                        // for this pop-up.
                        busPnrFragment.viewModel.openBusTickets(passengers);
                        busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Open Ticket from Change Pop-up");
                    }

                    @Override
                    public void onCancelTicket(BusTicket t) {
                        // Cancel on this path sends nothing to the view model; it routes the
                        // ticket to the support chat with the changed-ticket page tag, and logs an
                        // event only when openTicketAvailable is true.
                        busPnrFragment.openSupportChat(busPnrFragment.busTicketOrderResponse, t, "Bilet Açığa Alma İşlemi", "android-otobusbiletidegistrilmisbiletwebview");
                        if (t.openTicketAvailable) {
                            if (!t.hasUpsell) {
                                busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Change Ticket from Change Pop-up");
                            } else {
                                busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Cancel Ticket without Insurance from CancelOrOpen Pop-up");
                            }
                        }
                    }
                };
                busTicketChangeDialog.setCancelable(false);
                busTicketChangeDialog.setCanceledOnTouchOutside(false);
                busTicketChangeDialog.show();
            } else {
                // Neither changeable nor explained: nothing is shown or tracked
                return;
            }
            // Reached after either dialog is shown, so the change click is logged the same way
            // whether the ticket was changeable or only explained; the bundle built by Outline
            // gets an extra label before it is sent under the my tickets event name.
            Bundle bundle = Outline.buildEventBundle(busPnrFragment.analyticsInterface, "Bus PNR Search", "Cancel or Change Ticket", "Clicked on Change Ticket");
            bundle.putString("label", "clicked_on_change");
            busPnrFragment.analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", bundle);
        }
    }

    @Override
    public void onTicketCancel(BusTicket busTicket) {
        if (busPnrFragment.busTicketOrderResponse.orderCode.contains("BAEXT")) {
            busPnrFragment.openSupportChat(busPnrFragment.busTicketOrderResponse, busTicket, "Bilet İptal İşlemi", "android-otobusbiletiiptalwebview");
        } else {
            // The non-refundable dialog can appear only when cancelTicketAvailable,
            // hasCancellationInsurance and openTicketAvailable are all false and infoText is not
            // empty; with all three false and an empty infoText nothing is shown. If any one flag
            // is true, the voucher cancel dialog opens instead.
            if (!busTicket.cancelTicketAvailable && !busTicket.hasCancellationInsurance && !busTicket.openTicketAvailable) {
                if (!busTicket.cancelTicketAvailable && !busTicket.infoText.isEmpty() && !busTicket.hasCancellationInsurance) {
                    BusTicketNonRefundableChangeDialog nonRefundableChangeDialog = new BusTicketNonRefundableChangeDialog(busPnrFragment.getContext());
                    nonRefundableChangeDialog.setCancelable(false);
                    nonRefundableChangeDialog.setMessage(busTicket.infoText);
                    nonRefundableChangeDialog.setCanceledOnTouchOutside(false);
                    nonRefundableChangeDialog.show();
                }
            } else {
                BusTicketVoucherCancelDialog dialog = new BusTicketVoucherCancelDialog(busPnrFragment.getContext());
                dialog.listener = new BusTicketVoucherCancelDialog.VoucherCancelListener() {
                    @Override
                    public void onCancelRequested(BusTicket t) {
                        // The cancel request carries a single ticket, built the same way as the
                        // open requests but sent to cancelBusTicket instead of openBusTickets.
                        CancelBusTicket cancelBusTicket = new CancelBusTicket();
                        cancelBusTicket.email = t.email;
                        cancelBusTicket.phoneNumber = t.phone;
                        cancelBusTicket.partnerId = busPnrFragment.busTicketOrderResponse.partner.id;
                        cancelBusTicket.passengerId = t.id;
                        cancelBusTicket.pnr = t.pnrCode;
                        // The ticket's refundable amount is stored on the fragment before the
                        // cancel request goes to the view model.
                        busPnrFragment.refundAmount = t.refundableAmount;
                        busPnrFragment.viewModel.cancelBusTicket(cancelBusTicket);
                        // With openTicketAvailable the plain cancel event is logged, otherwise a
                        // bundle event with its own label; a further event follows when upsell,
                        // insurance and cancel availability are all set, so one tap can log two
                        // events.
                        if (t.openTicketAvailable) {
                            busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Cancel Ticket");
                        } else {
                            Bundle bundle = Outline.buildEventBundle(busPnrFragment.analyticsInterface, "Bus PNR Search", "Cancel or Change Ticket", "Clicked on Cancel Ticket from Cancel Pop-up");
                            bundle.putString("label", "clicked_on_cancel_from_cancel_pop_up");
                            busPnrFragment.analyticsInterface.trackEventWithBundle("my_tickets_bus_tickets", bundle);
                        }
                        if (t.hasUpsell && t.hasCancellationInsurance && t.cancelTicketAvailable) {
                            busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Cancel Ticket without Insurance from CancelOrOpen Pop-up");
                        }
                    }

                    @Override
                    public void onOpenRequested(BusTicket t) {
                        // Opening from the cancel dialog submits the same one-ticket list as the
                        // other open paths.
                        ArrayList<CancelBusTicket> passengers = new ArrayList<>();

                        CancelBusTicket passenger = new CancelBusTicket();
                        passenger.email = t.email;
                        passenger.phoneNumber = t.phone;
                        passenger.partnerId = busPnrFragment.busTicketOrderResponse.partner.id;
                        passenger.passengerId = t.id;
                        passenger.pnr = t.pnrCode;
                        passengers.add(passenger);

                        busPnrFragment.viewModel.openBusTickets(passengers);
                        busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Cancel Ticket from CancelOrOpen Pop-up");
                        // The extra event here needs openTicketAvailable rather than
                        // cancelTicketAvailable, mirroring the cancel callback.
                        if (t.hasUpsell && t.hasCancellationInsurance && t.openTicketAvailable) {
                            busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Cancel Ticket without Insurance from CancelOrOpen Pop-up");
                        }
                    }
                };
                // The order, ticket and activity go to this dialog as public fields before show is
                // called, whereas the change dialog takes them through setTicketData.
                FragmentActivity activity = busPnrFragment.getActivity();
                dialog.response = busPnrFragment.busTicketOrderResponse;
                dialog.busTicket = busTicket;
                dialog.activity = activity;
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // trackCancelClicked runs for every voucher dialog shown; the extra event below is
                // logged only for tickets with both upsell and cancellation insurance, and
                // cancelTicketAvailable picks which of the two labels it gets.
                busPnrFragment.trackCancelClicked();

                if (busTicket.hasUpsell && busTicket.hasCancellationInsurance) {
                    if (busTicket.cancelTicketAvailable) {
                        busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Cancel Ticket without Insurance");
                    } else {
                        busPnrFragment.analyticsInterface.trackEventWithCategory("Bus PNR Search", "Cancel or Change Ticket", "Clicked on Cancel Ticket for Cancellation Insurance");
                    }
                }
            }
        }
    }

}
