/*
 * Holds the four values sent to add a card, serialized under the keys in the SerializedName
 * annotations, and turns the service's JSON reply into one of three result objects. parseResponse
 * reads the success body under Data.Body.Response.Result.TransactionBody and the fault detail
 * under Data.Body.Fault.Detail.ServiceFaultDetail. It then checks them in a fixed order: a
 * non-empty RefNo in the success body wins, next a non-empty Token in the fault detail, and
 * otherwise an error is built. Callers must check the runtime type of the returned Object.
 */
package app.cards;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.AddCardToMasterPassResult;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import app.util.TextFormatter;

public class AddCardRequest {
    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("cardAliasName")
    public String cardAliasName;

    @SerializedName("referenceNo")
    public String referenceNo;

    public AddCardRequest(String token, String msisdn, String cardAliasName, String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.cardAliasName = cardAliasName;
        this.referenceNo = referenceNo;
    }

    /**
     * Both TransactionBody and ServiceFaultDetail are fetched with getJSONObject before any branch
     * runs, so a reply missing either one throws JSONException instead of returning a result.
     * Example: RefNo "" with fault Token "abc" skips the first branch and yields a
     * ServiceResponse.
     */
    public Object parseResponse(String strResponse) throws JSONException {
        JSONObject jsonObj = new JSONObject(strResponse);

        JSONObject jsonResult = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Response", "Result");
        JSONObject jsonTransactionBody = jsonResult.getJSONObject("TransactionBody");
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Fault", "Detail");
        JSONObject jsonServiceFaultDetail = jsonFault.getJSONObject("ServiceFaultDetail");

        if (jsonTransactionBody.has("RefNo") && !jsonTransactionBody.getString("RefNo").equals("")) {
            AddCardToMasterPassResult result = new AddCardToMasterPassResult();

            result.setRefNo(jsonTransactionBody.getString("RefNo"));

            return result;
        }

        // A fault detail that carries a Token is not treated as an error. RefNo, ResponseCode and
        // ResponseDesc are then read with getString and must be present, while the three 3D URLs
        // are copied only when present.
        if (jsonServiceFaultDetail.has("Token") && !jsonServiceFaultDetail.getString("Token").equals("")) {
            ServiceResponse response = new ServiceResponse();
            response.setRefNo(jsonServiceFaultDetail.getString("RefNo"));
            response.setToken(jsonServiceFaultDetail.getString("Token"));
            response.setResponseCode(jsonServiceFaultDetail.getString("ResponseCode"));
            response.setResponseDesc(jsonServiceFaultDetail.getString("ResponseDesc"));

            if (jsonServiceFaultDetail.has("Url3D")) {
                response.setUrl3D(jsonServiceFaultDetail.getString("Url3D"));
            }

            if (jsonServiceFaultDetail.has("Url3DSuccess")) {
                response.setUrl3DSuccess(jsonServiceFaultDetail.getString("Url3DSuccess"));
            }

            if (jsonServiceFaultDetail.has("Url3DError")) {
                response.setUrl3DError(jsonServiceFaultDetail.getString("Url3DError"));
            }

            return response;
        }

        // Reached when neither RefNo nor Token is non-empty; the internal code and message are
        // optional.
        ServiceError error = new ServiceError();
        TextFormatter.fillServiceError(jsonServiceFaultDetail, "RefNo", error, "ResponseCode", "ResponseDesc");
        if (jsonServiceFaultDetail.has("InternalResponseCode")) {
            error.setInternalRespCode(jsonServiceFaultDetail.getString("InternalResponseCode"));
        }
        if (jsonServiceFaultDetail.has("InternalResponseMessage")) {
            error.setInternalRespDesc(jsonServiceFaultDetail.getString("InternalResponseMessage"));
        }

        return error;
    }
}
