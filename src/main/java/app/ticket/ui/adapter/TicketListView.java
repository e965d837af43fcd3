package app.ticket.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quameren.quarotia.fragment.BusTicketFragment;
import com.quameren.quarotia.fragment.FlightTicketFragment;
import com.quameren.quarotia.fragment.IdoTicketFragment;

import java.util.ArrayList;
import java.util.List;

import core.client.common.data.AirportDataManager;
import quarotia.com.shared.model.TicketContainer;

/**
 * The pages of the older program's tickets screen: bus, flight and ferry tickets (in that order),
 * each page given the member's tickets of its product and the date range they were asked for.
 */
public class TicketListView extends FragmentStatePagerAdapter {

    /** Told when a page has no tickets to show (the screen then offers another date range). */
    public interface NoResultListener {
        void onNoResultClick();
    }

    private final BusTicketFragment busPage = new BusTicketFragment();
    private final FlightTicketFragment flightPage = new FlightTicketFragment();
    private final IdoTicketFragment idoPage = new IdoTicketFragment();

    public TicketListView(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setNoResultListener(NoResultListener listener) {
        busPage.setNoResultListener(listener);
        flightPage.setNoResultListener(listener);
        idoPage.setListener(listener);
    }

    /** Hands each page the tickets of its product. */
    public void setTickets(List<?> tickets, String from, String to) {
        busPage.setTicketData(ofType(tickets, AirportDataManager.BUS), from, to);
        flightPage.setTicketData(ofType(tickets, AirportDataManager.FLIGHT), from, to);
        idoPage.setTicketData(ofType(tickets, AirportDataManager.FERRY), from, to);
    }

    private static ArrayList<TicketContainer> ofType(List<?> tickets, int type) {
        ArrayList<TicketContainer> result = new ArrayList<>();
        for (Object ticket : tickets) {
            if (ticket instanceof TicketContainer && ((TicketContainer) ticket).getType() == type) {
                result.add((TicketContainer) ticket);
            }
        }
        return result;
    }

    /** Redraws the pages from what they hold (and the tickets stored on this device). */
    public void refresh() {
        busPage.refreshList();
        flightPage.refreshList();
        idoPage.refreshView();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return busPage;
            case 1:
                return flightPage;
            default:
                return idoPage;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
