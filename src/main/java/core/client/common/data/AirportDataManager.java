/*
 * Keeps the app's offline data in Hawk under fixed keys: place lists, ferry vehicles, the search
 * history, saved persons, the passenger forms of the purchase in progress, and a ticket list per
 * product with a detail entry per PNR. Every read goes to Hawk, with an empty list when the key is
 * missing. Every change reads the whole list, edits it and writes it back, so the object holds no
 * data of its own. The one shared instance comes from getInstance.
 */
package core.client.common.data;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import quarotia.com.shared.model.Airport;
import quarotia.com.shared.model.BusPassengerInfoWrapper;
import quarotia.com.shared.model.BusTicketContainer;
import quarotia.com.shared.model.FlightAbroadTicketWrapper;
import quarotia.com.shared.model.FlightDomesticTicketWrapper;
import quarotia.com.shared.model.FlightPassengerInfoWrapper;
import quarotia.com.shared.model.IdoPassengerInfoWrapper;
import quarotia.com.shared.model.IdoTicketWrapper;
import quarotia.com.shared.model.IdoVehicle;
import quarotia.com.shared.model.PNRInfo;
import quarotia.com.shared.model.PNRWrapper;
import quarotia.com.shared.model.PassengerInfo;
import quarotia.com.shared.model.TicketContainer;
import quarotia.com.shared.model.BusPoint;
import quarotia.com.shared.model.CityInfo;
import quarotia.com.shared.model.IdoPlace;
import quarotia.com.shared.model.SearchHistory;

/**
 * The older program's local store of the places it searches between (airports, bus points, ferry
 * ports, cities), kept in Hawk so that the app can open offline once they were loaded.
 */
public class AirportDataManager {

    /**
     * Hawk keys; renaming one leaves the data already stored under the old key unread.
     */
    private static final String AIRPORTS = "dataAirports";
    private static final String BUS_POINTS = "dataBusPoints";
    private static final String IDO_PLACES = "dataIdoPlaces";
    private static final String CITIES = "dataCities";
    private static final String SEARCH_HISTORY = "searchHistory";
    /**
     * At most five searches are kept.
     */
    private static final int SEARCH_HISTORY_SIZE = 5;
    private static final String VEHICLES = "dataIdoVehicles";
    private static final String SELECTED_POINT = "selectedBusPoint";
    private static final String SELECTED_PLACE = "selectedIdoPlace";
    private static final String PASSENGERS = "savedPersons";
    private static final String BUS_TICKETS = "busTickets";
    private static final String FLIGHT_TICKETS = "flightTickets";
    private static final String IDO_TICKETS = "idoTickets";
    /**
     * Prefix joined to a PNR to give one detail entry per ticket, for example ticketDetail_ABC123.
     */
    private static final String DETAIL = "ticketDetail_";
    private static final String PNRS = "pnrList";
    private static final String ACTIVE_PNR = "activePnr";
    private static final java.util.Locale TURKISH = new java.util.Locale("tr", "TR");

    private static AirportDataManager instance;

    /**
     * Created lazily; synchronized so that two threads cannot each make an instance.
     */
    public static synchronized AirportDataManager getInstance() {
        if (instance == null) {
            instance = new AirportDataManager();
        }
        return instance;
    }

    public List<Airport> getAirports() {
        // Before the first save the default is returned, so callers get an empty list rather than
        // null.
        return Hawk.get(AIRPORTS, new ArrayList<Airport>());
    }

    public List<BusPoint> getBusPoints() {
        return Hawk.get(BUS_POINTS, new ArrayList<BusPoint>());
    }

    public List<IdoPlace> getIdoPlaces() {
        return Hawk.get(IDO_PLACES, new ArrayList<IdoPlace>());
    }

    public List<CityInfo> getCities() {
        return Hawk.get(CITIES, new ArrayList<CityInfo>());
    }

    public void saveAirports(List<Airport> airports) {
        // Stored as an ArrayList copy so that later reads with an ArrayList default get the same
        // type; a null argument throws in the copy constructor.
        Hawk.put(AIRPORTS, new ArrayList<>(airports));
    }

    public void saveBusPoints(List<BusPoint> busPoints) {
        Hawk.put(BUS_POINTS, new ArrayList<>(busPoints));
    }

    public void saveIdoPlaces(List<IdoPlace> idoPlaces) {
        Hawk.put(IDO_PLACES, new ArrayList<>(idoPlaces));
    }

    public void saveCities(List<CityInfo> cities) {
        Hawk.put(CITIES, new ArrayList<>(cities));
    }

    public int airportCount() {
        // Each count loads the whole list from Hawk again.
        return getAirports().size();
    }

    public int busPointCount() {
        return getBusPoints().size();
    }

    public int idoPlaceCount() {
        return getIdoPlaces().size();
    }

    public int cityCount() {
        return getCities().size();
    }

    /** The bus point with the given name or SEO name, ignoring case. */
    public BusPoint findBusPoint(String name) {
        for (BusPoint point : getBusPoints()) {
            // The first match in stored order wins; name must be non-null, and a point with null
            // names just does not match, since equalsIgnoreCase(null) is false.
            if (name.equalsIgnoreCase(point.getAd()) || name.equalsIgnoreCase(point.getSeoAd())) {
                return point;
            }
        }
        return null;
    }

    /** The airport with the given code. */
    public Airport findAirport(String code) {
        for (Airport airport : getAirports()) {
            // The code argument must be non-null; an airport with a null code never matches.
            if (code.equalsIgnoreCase(airport.getHavaAlanKod())) {
                return airport;
            }
        }
        return null;
    }

    /** The port with the given code or name. */
    public IdoPlace findIdoPlace(String codeOrName) {
        for (IdoPlace place : getIdoPlaces()) {
            // Code and name are both tried, so the lookup accepts either form.
            if (codeOrName.equalsIgnoreCase(place.getKod()) || codeOrName.equalsIgnoreCase(place.getAd())) {
                return place;
            }
        }
        return null;
    }

    /** The latest searches, newest first. */
    public ArrayList<SearchHistory> getSearchHistory() {
        return Hawk.get(SEARCH_HISTORY, new ArrayList<SearchHistory>());
    }

    /** Puts a search first in the history (once: an equal earlier one is dropped), keeping the latest few. */
    public void addSearchHistory(SearchHistory history) {
        ArrayList<SearchHistory> list = getSearchHistory();
        // Walks backwards so that removals do not shift entries not yet checked. Two searches are
        // equal when their types and both codes match. String.valueOf makes two null codes compare
        // equal, as the text null.
        for (int i = list.size() - 1; i >= 0; i--) {
            SearchHistory old = list.get(i);
            if (old.getType() == history.getType() && String.valueOf(old.getFromCode()).equals(String.valueOf(history.getFromCode()))
                    && String.valueOf(old.getWhereCode()).equals(String.valueOf(history.getWhereCode()))) {
                list.remove(i);
            }
        }
        // With five stored and a new distinct search, the new one goes to index 0 and the oldest,
        // now at index 5, is trimmed, leaving five.
        list.add(0, history);
        while (list.size() > SEARCH_HISTORY_SIZE) {
            list.remove(list.size() - 1);
        }
        Hawk.put(SEARCH_HISTORY, list);
    }

    // ---- ferry vehicles (loaded with the place lists) ----

    public ArrayList<IdoVehicle> getVehicles() {
        return Hawk.get(VEHICLES, new ArrayList<IdoVehicle>());
    }

    public void saveVehicles(List<IdoVehicle> vehicles) {
        Hawk.put(VEHICLES, new ArrayList<>(vehicles));
    }

    // ---- place pickers ----

    /** The bus points offered first: the city centres, by priority. */
    public ArrayList<BusPoint> getAllPoints() {
        ArrayList<BusPoint> points = new ArrayList<>();
        for (BusPoint point : getBusPoints()) {
            // Only points where isMerkezMi is true go into this run; getAllSecondaryPoints takes
            // the rest, so together they cover every point once.
            if (point.isMerkezMi()) {
                points.add(point);
            }
        }
        // Sorted by getOncelikDeger in descending order, so values 3, 10 and 7 come out as 10, 7,
        // 3.
        java.util.Collections.sort(points, (a, b) -> Integer.compare(b.getOncelikDeger(), a.getOncelikDeger()));
        return points;
    }

    /** The other bus points (districts, terminals), by name. */
    public ArrayList<BusPoint> getAllSecondaryPoints() {
        ArrayList<BusPoint> points = new ArrayList<>();
        for (BusPoint point : getBusPoints()) {
            if (!point.isMerkezMi()) {
                points.add(point);
            }
        }
        // Plain String.compareTo order by char code, so uppercase letters sort before lowercase; a
        // null name takes part as the text null.
        java.util.Collections.sort(points, (a, b) -> String.valueOf(a.getAd()).compareTo(String.valueOf(b.getAd())));
        return points;
    }

    /** getAllPoints without the point already chosen on the other side. */
    public ArrayList<BusPoint> getPrimaryPointsFor(int selectedId) {
        return without(getAllPoints(), selectedId);
    }

    public ArrayList<BusPoint> getSecondaryPointsFor(int selectedId) {
        return without(getAllSecondaryPoints(), selectedId);
    }

    /**
     * Builds a new list without every point whose id equals id; an id no point has leaves the list
     * whole.
     */
    private static ArrayList<BusPoint> without(ArrayList<BusPoint> points, int id) {
        ArrayList<BusPoint> result = new ArrayList<>();
        for (BusPoint point : points) {
            if (point.getID() != id) {
                result.add(point);
            }
        }
        return result;
    }

    /** The bus points whose name or search keys start a word with the text, ignoring case. */
    public ArrayList<BusPoint> searchPoints(String text) {
        ArrayList<BusPoint> result = new ArrayList<>();
        // The query is trimmed and lowercased with Turkish rules; the keys get the same
        // lowercasing.
        String query = text.trim().toLowerCase(TURKISH);
        for (BusPoint point : getBusPoints()) {
            // The search keys, when present, are appended after a space, so a word in them can
            // match just like a word of the name.
            String keys = (point.getAd() + " " + (point.getAramaAnahtarlari() == null ? "" : point.getAramaAnahtarlari())).toLowerCase(TURKISH);
            // A match must start the text or follow a space: ank matches Ankara and Yeni Ankara
            // but not Sankara.
            if (keys.startsWith(query) || keys.contains(" " + query)) {
                result.add(point);
            }
        }
        return result;
    }

    public ArrayList<BusPoint> searchPointsFor(String text, int selectedId) {
        return without(searchPoints(text), selectedId);
    }

    public BusPoint findBusPoint(int id) {
        for (BusPoint point : getBusPoints()) {
            if (point.getID() == id) {
                return point;
            }
        }
        return null;
    }

    public void setSelectedPoint(BusPoint point) {
        Hawk.put(SELECTED_POINT, point);
    }

    public ArrayList<IdoPlace> getPlaces() {
        // A new list, so that a caller's edits do not touch the loaded list.
        return new ArrayList<>(getIdoPlaces());
    }

    /** Ports with no place of their own in the list (none apart from the loaded ports). */
    public ArrayList<IdoPlace> getOtherPlaces() {
        return new ArrayList<>();
    }

    /** The ports other than the one chosen on the other side. */
    public ArrayList<IdoPlace> getPlacesFrom(String selectedCode) {
        ArrayList<IdoPlace> result = new ArrayList<>();
        for (IdoPlace place : getIdoPlaces()) {
            // String.valueOf lets a null code compare as the text null; only an exact,
            // case-sensitive code match is dropped.
            if (!String.valueOf(place.getKod()).equals(selectedCode)) {
                result.add(place);
            }
        }
        return result;
    }

    public ArrayList<IdoPlace> getOtherPlacesFrom(String selectedCode) {
        return new ArrayList<>();
    }

    public ArrayList<IdoPlace> searchPlaces(String text) {
        ArrayList<IdoPlace> result = new ArrayList<>();
        // Unlike searchPoints, the query is not trimmed and may match anywhere in the name.
        String query = text.toLowerCase(TURKISH);
        for (IdoPlace place : getIdoPlaces()) {
            if (String.valueOf(place.getAd()).toLowerCase(TURKISH).contains(query)) {
                result.add(place);
            }
        }
        return result;
    }

    public ArrayList<IdoPlace> searchPlaces(String text, String selectedCode) {
        ArrayList<IdoPlace> result = searchPlaces(text);
        // Walks backwards so that removing an entry does not skip the one after it.
        for (int i = result.size() - 1; i >= 0; i--) {
            if (String.valueOf(result.get(i).getKod()).equals(selectedCode)) {
                result.remove(i);
            }
        }
        return result;
    }

    public void setSelectedPlace(IdoPlace place) {
        Hawk.put(SELECTED_PLACE, place);
    }

    // ---- saved persons ----

    public ArrayList<PassengerInfo> getPassengers() {
        return Hawk.get(PASSENGERS, new ArrayList<PassengerInfo>());
    }

    /** Saves a person (a new one gets the next id); false when the store refused it. */
    public boolean addPassenger(PassengerInfo info) {
        ArrayList<PassengerInfo> passengers = getPassengers();
        for (int i = 0; i < passengers.size(); i++) {
            // An entry with the same id is replaced in place and keeps its position in the list.
            if (passengers.get(i).getId() == info.getId()) {
                passengers.set(i, info);
                // Returns the result of Hawk.put, which is false when the write failed.
                return Hawk.put(PASSENGERS, passengers);
            }
        }
        int nextId = 1;
        for (PassengerInfo passenger : passengers) {
            // New ids are one above the largest stored, and at least 1: with ids 2 and 7 stored,
            // the new person gets 8.
            nextId = Math.max(nextId, passenger.getId() + 1);
        }
        info.setId(nextId);
        passengers.add(info);
        return Hawk.put(PASSENGERS, passengers);
    }

    public boolean deletePassenger(int id) {
        ArrayList<PassengerInfo> passengers = getPassengers();
        // Only the first match from the end is removed before returning; false when no person has
        // that id.
        for (int i = passengers.size() - 1; i >= 0; i--) {
            if (passengers.get(i).getId() == id) {
                passengers.remove(i);
                return Hawk.put(PASSENGERS, passengers);
            }
        }
        return false;
    }

    // ---- the passenger forms of the purchase under way ----

    public void saveBusPassengerInfo(BusPassengerInfoWrapper wrapper) {
        // Each product has a single slot, so saving replaces the form of the previous purchase.
        Hawk.put("busPassengerInfo", wrapper);
    }

    public void setFlightPassengerInfoWrapper(FlightPassengerInfoWrapper wrapper) {
        Hawk.put("flightPassengerInfo", wrapper);
    }

    public void setIdoPassengerInfoWrapper(IdoPassengerInfoWrapper wrapper) {
        Hawk.put("idoPassengerInfo", wrapper);
    }

    // ---- tickets and reservations on this device ----

    public ArrayList<TicketContainer> getBusTickets() {
        return Hawk.get(BUS_TICKETS, new ArrayList<TicketContainer>());
    }

    public ArrayList<TicketContainer> getFlightTickets() {
        return Hawk.get(FLIGHT_TICKETS, new ArrayList<TicketContainer>());
    }

    /** The ferry tickets. */
    public ArrayList<TicketContainer> getTickets() {
        return Hawk.get(IDO_TICKETS, new ArrayList<TicketContainer>());
    }

    public TicketContainer getBusContainer(String pnr) {
        return find(getBusTickets(), pnr);
    }

    public TicketContainer getPlaneContainer(String pnr) {
        return find(getFlightTickets(), pnr);
    }

    public TicketContainer getFerryContainer(String pnr) {
        return find(getTickets(), pnr);
    }

    private static TicketContainer find(List<TicketContainer> tickets, String pnr) {
        for (TicketContainer ticket : tickets) {
            if (ticket.getPnr() != null && ticket.getPnr().equals(pnr)) {
                return ticket;
            }
        }
        return null;
    }

    private void addTicket(String key, TicketContainer ticket) {
        // Any earlier entry with the same PNR is dropped, so saving again moves the ticket to the
        // top instead of duplicating it.
        ArrayList<TicketContainer> tickets = Hawk.get(key, new ArrayList<TicketContainer>());
        for (int i = tickets.size() - 1; i >= 0; i--) {
            if (ticket.getPnr().equals(tickets.get(i).getPnr())) {
                tickets.remove(i);
            }
        }
        // Stamped with the current time in epoch milliseconds on every save, including a save
        // again.
        ticket.setCreatedAt(System.currentTimeMillis());
        // Newest first, matching the order the ticket list shows.
        tickets.add(0, ticket);
        Hawk.put(key, tickets);
    }

    private void removeTicket(String key, String pnr) {
        ArrayList<TicketContainer> tickets = Hawk.get(key, new ArrayList<TicketContainer>());
        for (int i = tickets.size() - 1; i >= 0; i--) {
            if (pnr.equals(tickets.get(i).getPnr())) {
                tickets.remove(i);
            }
        }
        Hawk.put(key, tickets);
        // The detail entry under ticketDetail_ plus the PNR is deleted together with the list
        // entry.
        Hawk.delete(DETAIL + pnr);
    }

    /** The product of a ticket (TicketContainer type), as the tickets screen's pages are ordered. */
    public static final int BUS = 1;
    public static final int FLIGHT = 2;
    public static final int FERRY = 3;

    /**
     * A container with only type and PNR set, so a list row built from it shows just the PNR.
     */
    private static TicketContainer ticket(int type, String pnr) {
        TicketContainer ticket = new TicketContainer();
        ticket.setType(type);
        ticket.setPnr(pnr);
        return ticket;
    }

    /** A bus ticket or reservation bought on this device, with the trip it is for. */
    public void addBusTicket(BusTicketContainer container) {
        TicketContainer ticket = ticket(BUS, container.getPnr());
        // Firm, route and time are copied only when the voyage is present; otherwise those fields
        // stay unset.
        if (container.getVoyage() != null) {
            ticket.setFirmID(container.getVoyage().getFirmaNo());
            ticket.setFirmName(container.getVoyage().getFirmaAdi());
            ticket.setFromPlace(container.getVoyage().getKalkisYeri());
            ticket.setWherePlace(container.getVoyage().getVarisYeri());
            ticket.setDepartureTime(container.getVoyage().getYerelSaat());
        }
        // the first passenger's surname, with which the success page opens the ticket's detail
        java.util.List<quarotia.com.shared.model.BusPassengerInfo> passengers = container.getPassengerInfos() == null ? null : container.getPassengerInfos().getPassengerInfos();
        if (passengers != null && !passengers.isEmpty()) {
            ticket.setSurname(passengers.get(0).getSurname());
        }
        ticket.setOptionTime(container.getOptionDate());
        // The reservation flag follows the container type.
        ticket.setReservation(container.getType() == BusTicketContainer.TYPE_RESERVATION);
        // The detail is saved under the same PNR key that the list entry carries, so either can be
        // found from the other.
        Hawk.put(DETAIL + container.getPnr(), container);
        addTicket(BUS_TICKETS, ticket);
    }

    /** A bus ticket bought with an open (returned) ticket's credit. */
    public void addReturnTicket(String pnr, PNRWrapper pnrWrapper, PNRInfo returnPnrInfo, double returnPrice) {
        TicketContainer ticket = ticket(BUS, pnr);
        // The list entry carries only type and PNR; the detail entry holds the wrapper.
        Hawk.put(DETAIL + pnr, pnrWrapper);
        addTicket(BUS_TICKETS, ticket);
    }

    public void removeBusTicket(String pnr) {
        removeTicket(BUS_TICKETS, pnr);
    }

    public void saveDomesticTicket(String pnr, FlightDomesticTicketWrapper wrapper) {
        Hawk.put(DETAIL + pnr, wrapper);
        addTicket(FLIGHT_TICKETS, ticket(FLIGHT, pnr));
    }

    public void saveAbroadTicket(String pnr, FlightAbroadTicketWrapper wrapper) {
        Hawk.put(DETAIL + pnr, wrapper);
        addTicket(FLIGHT_TICKETS, ticket(FLIGHT, pnr));
    }

    public void saveDomesticFlightReservation(String pnr, String optionTime, FlightDomesticTicketWrapper wrapper) {
        TicketContainer ticket = ticket(FLIGHT, pnr);
        // A reservation stores its option time on the entry and sets the reservation flag, unlike
        // saveDomesticTicket.
        ticket.setOptionTime(optionTime);
        ticket.setReservation(true);
        Hawk.put(DETAIL + pnr, wrapper);
        addTicket(FLIGHT_TICKETS, ticket);
    }

    public void saveAbroadFlightReservation(String pnr, String optionTime, FlightAbroadTicketWrapper wrapper) {
        TicketContainer ticket = ticket(FLIGHT, pnr);
        ticket.setOptionTime(optionTime);
        ticket.setReservation(true);
        Hawk.put(DETAIL + pnr, wrapper);
        addTicket(FLIGHT_TICKETS, ticket);
    }

    /** A reservation paid later: the flight ticket made from it. */
    public void savePnrWrapper(String pnr, PNRWrapper wrapper) {
        Hawk.put(DETAIL + pnr, wrapper);
        addTicket(FLIGHT_TICKETS, ticket(FLIGHT, pnr));
    }

    public void removeFlightTicket(String pnr) {
        removeTicket(FLIGHT_TICKETS, pnr);
    }

    /** A ferry ticket. */
    public void saveTicket(String pnr, IdoTicketWrapper wrapper) {
        Hawk.put(DETAIL + pnr, wrapper);
        // Ferry tickets use the same detail key prefix as the other products, so PNRs share one
        // detail namespace.
        addTicket(IDO_TICKETS, ticket(FERRY, pnr));
    }

    public void removeIdoTicket(String pnr) {
        removeTicket(IDO_TICKETS, pnr);
    }

    /** The PNRs bought on this device (the ticket lists ask the server about them). */
    public ArrayList<String> getPnrs() {
        return Hawk.get(PNRS, new ArrayList<String>());
    }

    public void addPnr(String pnr) {
        ArrayList<String> pnrs = getPnrs();
        // Kept unique and in insertion order; a PNR already known causes no write.
        if (!pnrs.contains(pnr)) {
            pnrs.add(pnr);
            Hawk.put(PNRS, pnrs);
        }
    }

    /** The PNR of the purchase just made (the success screen and its reminders are about it). */
    public void setActivePnr(String pnr) {
        // A single value; each call overwrites the previous one.
        Hawk.put(ACTIVE_PNR, pnr);
    }
}
