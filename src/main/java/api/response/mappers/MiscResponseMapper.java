/*
 * Converts backend replies into RxJava publishers of booleans, strings, lists and single records
 * such as key-value, campaign, billing and passenger data. Each mapper is static, reads only its
 * argument and uses the same body, differing only in the cast it applies.
 */
package api.response.mappers;

import static app.shared.response.error.ResponseErrors.emptyResponse;
import static app.shared.response.error.ResponseErrors.errorResponse;

import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.campaign.CampaignResponse;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.di.network.CytavexApi;
import app.util.NetworkHelper;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

/**
 * Static mappers that turn an CytavexResponseModel into a result by its status and data. Here a
 * "Success" with null data goes to emptyResponse() instead of an error, and any other status
 * goes to errorResponse.
 */
public class MiscResponseMapper {

    public CytavexApi apiService;
    public NetworkHelper networkUtils;

    /**
     * Built by the injection framework; the static mappers do not need an instance.
     */
    @Inject
    public MiscResponseMapper(CytavexApi apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    /**
     * Example: status "Success" with data true emits true. Status "Success" with null data gives
     * emptyResponse(), and status "Error" gives errorResponse(baseResponse).
     */
    public static Publisher mapBooleanFlag(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                // The cast runs at call time, so data that is not a Boolean, such as the String
                // "true", throws ClassCastException.
                return Flowable.just((Boolean) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * An empty string is non-null data and is emitted as is; only null reaches emptyResponse().
     */
    public static Publisher mapString(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((String) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * An empty list counts as data, so it is emitted rather than sent to emptyResponse().
     */
    public static Publisher mapOptionList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Behaves like mapOptionList: a raw List cast, empty lists emitted, and null data sent to
     * emptyResponse().
     */
    public static Publisher mapSelectionList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Same steps as mapOptionList.
     */
    public static Publisher mapItemListValues(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Same steps as mapOptionList.
     */
    public static Publisher mapItemList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Same steps as mapOptionList.
     */
    public static Publisher mapEntryList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((List) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * The null check is needed because Flowable.just in RxJava 2 rejects null; emptyResponse() is
     * returned for the missing value instead.
     */
    public static Publisher mapKeyValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((KeyValueModel) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Casts to CampaignResponse; the rest follows the shared rule.
     */
    public static Publisher mapCampaign(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((CampaignResponse) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Casts to BillingInformation; the rest follows the shared rule.
     */
    public static Publisher mapBillingInformation(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((BillingInformation) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * Casts to Passenger; the rest follows the shared rule.
     */
    public static Publisher mapPassenger(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((Passenger) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    /**
     * mapBoolean and mapBooleanValue match mapBooleanFlag step for step.
     */
    public static Publisher mapBoolean(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((Boolean) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }

    public static Publisher mapBooleanValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return Flowable.just((Boolean) baseResponse.data);
            } else {
                return emptyResponse();
            }
        } else {
            return errorResponse(baseResponse);
        }
    }
}
