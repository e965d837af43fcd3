/*
 * Holds either a journey stop or a bus feature with its icon URL. Each constructor sets only its
 * own fields, so the others stay null.
 */
package app.model.order;

import com.cytavex.androidside.domain.entity.BusFeature;
import com.cytavex.androidside.domain.entity.JourneyStop;

public class GaldaVikInfo {

    public JourneyStop journeyStop;
    public BusFeature busFeature;
    public String busFeatureIconUrl;

    public GaldaVikInfo(JourneyStop journeyStop){
        this.journeyStop = journeyStop;
    }

    public GaldaVikInfo(BusFeature busFeature, String busFeatureIconUrl){
        this.busFeature = busFeature;
        this.busFeatureIconUrl = busFeatureIconUrl;
    }
}
