/*
 * Fetches five place lists from the server in parallel and stores each successful answer in
 * AirportDataManager, tracking outstanding answers in pending. loadData adds five to the count and
 * queues its listener. done() removes one per answer, failed or not, and when the count reaches
 * zero it marks the data loaded and notifies every queued listener. The process-wide instance is
 * created lazily by getInstance.
 */
package app.client.core;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import core.client.common.data.AirportDataManager;
import core.shared.base.api.ApiConfig;
import quarotia.com.shared.model.Airport;
import quarotia.com.shared.model.BusPoint;
import quarotia.com.shared.model.CityInfo;
import quarotia.com.shared.model.IdoPlace;
import quarotia.com.shared.model.IdoVehicle;

/**
 * Loads the older program's place lists (airports, bus points, ferry ports and vehicles, cities) from
 * the server into {@link AirportDataManager}; listeners hear once all five have been answered.
 */
public class AppDataManager {

    public interface DataLoadListener {
        void onDataLoaded();
    }

    private static AppDataManager instance;
    /**
     * Answers still awaited across all overlapping loadData calls. Two calls before any answer put
     * it at 10, and listeners from both wait for all ten.
     */
    private int pending;
    private final List<DataLoadListener> listeners = new ArrayList<>();
    /**
     * Set once the count first reaches zero and never reset; it is true even if some requests
     * failed.
     */
    private boolean loaded;

    public static synchronized AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    /** Reloads the place lists in the background. */
    public static void refresh() {
        getInstance().loadData(null);
    }

    public boolean isDataLoaded() {
        return loaded;
    }

    public synchronized void loadData(final DataLoadListener listener) {
        final AirportDataManager store = AirportDataManager.getInstance();
        pending += 5;
        if (listener != null) listeners.add(listener);
        ApiConfig.post(ApiConfig.request("HavaAlanlari"), data -> ApiConfig.MAPPER.convertValue(data, new TypeReference<List<Airport>>() {}), response -> {
            // A failed answer leaves that list in the store as it was but still counts toward
            // completion, so listeners are told even after errors.
            if (response.isSuccessful()) store.saveAirports((List<Airport>) response.getData());
            done(listener);
        });
        ApiConfig.post(ApiConfig.request("OtobusNoktalari"), data -> ApiConfig.MAPPER.convertValue(data, new TypeReference<List<BusPoint>>() {}), response -> {
            if (response.isSuccessful()) store.saveBusPoints((List<BusPoint>) response.getData());
            done(listener);
        });
        ApiConfig.post(ApiConfig.request("IdoYerleri"), data -> ApiConfig.MAPPER.convertValue(data, new TypeReference<List<IdoPlace>>() {}), response -> {
            if (response.isSuccessful()) store.saveIdoPlaces((List<IdoPlace>) response.getData());
            done(listener);
        });
        ApiConfig.post(ApiConfig.request("IdoAraclar"), data -> ApiConfig.MAPPER.convertValue(data, new TypeReference<List<IdoVehicle>>() {}), response -> {
            if (response.isSuccessful()) store.saveVehicles((List<IdoVehicle>) response.getData());
            done(listener);
        });
        ApiConfig.post(ApiConfig.request("Sehirler"), data -> ApiConfig.MAPPER.convertValue(data, new TypeReference<List<CityInfo>>() {}), response -> {
            if (response.isSuccessful()) store.saveCities((List<CityInfo>) response.getData());
            done(listener);
        });
    }

    private synchronized void done(DataLoadListener listener) {
        if (--pending == 0) {
            loaded = true;
            // Listeners are copied and the queue emptied before they are called, so a listener
            // that starts another loadData adds to a fresh queue rather than the one being
            // iterated.
            List<DataLoadListener> waiting = new ArrayList<>(listeners);
            listeners.clear();
            for (DataLoadListener l : waiting) {
                l.onDataLoaded();
            }
        }
    }
}
