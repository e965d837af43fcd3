package api.response.mappers;

import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.campaign.CampaignResponse;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.util.TextFormatter;
import app.main.core.data.network.ApiService;
import app.util.NetworkHelper;

import i.a.d_2;

import java.util.List;

import javax.inject.Inject;

import n.c.a;

/**
 * Static mappers that turn an CytavexResponseModel into a result by its status and data. Here a
 * "Success" with null data goes to TextFormatter.empty() instead of an error, and any other status
 * goes to TextFormatter.fromError.
 */
public class MiscResponseMapper {

    public ApiService apiService;
    public NetworkHelper networkUtils;

    /**
     * The static mappers below read none of these injected fields, so they can be called without
     * an instance.
     */
    @Inject
    public MiscResponseMapper(ApiService apiService, NetworkHelper helper) {
        this.apiService = apiService;
        this.networkUtils = helper;
    }

    public static a mapBooleanFlag(CytavexResponseModel baseResponse) {
        // The match on "Success" is exact and case-sensitive. A null status throws
        // NullPointerException before any branch is taken.
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                // The cast throws ClassCastException if the data is not a Boolean. A null never
                // reaches the cast because of the check above.
                return d_2.c((Boolean) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapString(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((String) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapOptionList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                // The raw List cast checks only the outer type. Element types are not checked
                // here, so a wrong element type shows up later in the caller.
                return d_2.c((List) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapSelectionList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapItemListValues(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapItemList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapEntryList(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((List) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapKeyValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                // A non-KeyValueModel payload fails the cast here, not in the caller.
                return d_2.c((KeyValueModel) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapCampaign(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((CampaignResponse) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapBillingInformation(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((BillingInformation) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapPassenger(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((Passenger) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    /**
     * This has the same branches and the same result as mapBooleanFlag and mapBooleanValue.
     */
    public static a mapBoolean(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((Boolean) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }

    public static a mapBooleanValue(CytavexResponseModel baseResponse) {
        if (baseResponse.status.equals("Success")) {
            if (baseResponse.data != null) {
                return d_2.c((Boolean) baseResponse.data);
            } else {
                return TextFormatter.empty();
            }
        } else {
            return TextFormatter.fromError(baseResponse);
        }
    }
}
