package core.client.common.data;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import quarotia.com.shared.model.Airport;
import quarotia.com.shared.model.BusPoint;
import quarotia.com.shared.model.CityInfo;
import quarotia.com.shared.model.IdoPlace;
import quarotia.com.shared.model.SearchHistory;

/**
 * The older program's local store of the places it searches between (airports, bus points, ferry
 * ports, cities), kept in Hawk so that the app can open offline once they were loaded.
 */
public class AirportDataManager {

    private static final String AIRPORTS = "dataAirports";
    private static final String BUS_POINTS = "dataBusPoints";
    private static final String IDO_PLACES = "dataIdoPlaces";
    private static final String CITIES = "dataCities";
    private static final String SEARCH_HISTORY = "searchHistory";
    private static final int SEARCH_HISTORY_SIZE = 5;

    private static AirportDataManager instance;

    public static synchronized AirportDataManager getInstance() {
        if (instance == null) {
            instance = new AirportDataManager();
        }
        return instance;
    }

    public List<Airport> getAirports() {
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
            if (name.equalsIgnoreCase(point.getAd()) || name.equalsIgnoreCase(point.getSeoAd())) {
                return point;
            }
        }
        return null;
    }

    /** The airport with the given code. */
    public Airport findAirport(String code) {
        for (Airport airport : getAirports()) {
            if (code.equalsIgnoreCase(airport.getHavaAlanKod())) {
                return airport;
            }
        }
        return null;
    }

    /** The port with the given code or name. */
    public IdoPlace findIdoPlace(String codeOrName) {
        for (IdoPlace place : getIdoPlaces()) {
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
        for (int i = list.size() - 1; i >= 0; i--) {
            SearchHistory old = list.get(i);
            if (old.getType() == history.getType() && String.valueOf(old.getFromCode()).equals(String.valueOf(history.getFromCode()))
                    && String.valueOf(old.getWhereCode()).equals(String.valueOf(history.getWhereCode()))) {
                list.remove(i);
            }
        }
        list.add(0, history);
        while (list.size() > SEARCH_HISTORY_SIZE) {
            list.remove(list.size() - 1);
        }
        Hawk.put(SEARCH_HISTORY, list);
    }
}
