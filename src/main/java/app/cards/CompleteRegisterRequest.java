/*
 * Carries the body of a complete-registration call and turns its JSON reply into one of three
 * objects. Gson writes the five fields under their serialized keys. parseResponse returns a
 * CompleteRegisterResult when the success body holds a usable RefNo. Failing that, it returns a
 * ServiceResponse when the fault detail holds a usable Token, and otherwise a ServiceError. The
 * caller tells these apart with instanceof.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CompleteRegisterResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;

public class CompleteRegisterRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    /**
     * Sent under the key "token2" rather than the field name.
     */
    @SerializedName("token2")
    public String secondToken;
    @SerializedName("cardAliasName")
    public String cardAliasName;
    @SerializedName("referenceNo")
    public String referenceNo;

    public CompleteRegisterRequest(String token, String msisdn, String secondToken, String cardAliasName,
                                   String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.secondToken = secondToken;
        this.cardAliasName = cardAliasName;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String jsonResponse) throws JSONException {
        JSONObject jsonBody = new JSONObject(jsonResponse);
        // Both objects are looked up before any branch, and getJSONObject throws JSONException
        // when its key is absent. So TransactionBody and ServiceFaultDetail must both exist even
        // though only one is used.
        JSONObject jsonSuccess = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Response", "Result")
                .getJSONObject("TransactionBody");
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Fault", "Detail")
                .getJSONObject("ServiceFaultDetail");
        // RefNo must be present, non-empty and not the text "null". org.json's getString turns a
        // JSON null into "null", so {"RefNo":null} falls through to the fault branch.
        if (jsonSuccess.has("RefNo") && !jsonSuccess.getString("RefNo").equals("null")
                && !jsonSuccess.getString("RefNo").equals("")) {
            CompleteRegisterResult result = new CompleteRegisterResult();
            result.setRefNo(jsonSuccess.getString("RefNo"));
            // Token is read with getString, so a success body without Token throws JSONException.
            result.setToken(jsonSuccess.getString("Token"));
            return result;
        } else {
            if (jsonFault.has("Token") && !jsonFault.getString("Token").equals("null")
                    && !jsonFault.getString("Token").equals("")) {
                ServiceResponse response = new ServiceResponse();
                response.setRefNo(jsonFault.getString("RefNo"));
                response.setToken(jsonFault.getString("Token"));
                // RefNo, Token, ResponseCode and ResponseDesc are required here, while the three
                // Url3D fields below are set only when present.
                response.setResponseCode(jsonFault.getString("ResponseCode"));
                response.setResponseDesc(jsonFault.getString("ResponseDesc"));
                if (jsonFault.has("Url3D"))
                    response.setUrl3D(jsonFault.getString("Url3D"));
                if (jsonFault.has("Url3DSuccess"))
                    response.setUrl3DSuccess(jsonFault.getString("Url3DSuccess"));
                if (jsonFault.has("Url3DError"))
                    response.setUrl3DError(jsonFault.getString("Url3DError"));
                return response;
            } else {
                ServiceError result = new ServiceError();
                TextFormatter.fillServiceError(jsonFault, "RefNo", result, "ResponseCode", "ResponseDesc");
                // The internal code and message are optional and stay unset when the fault detail
                // lacks them.
                if (jsonFault.has("InternalResponseCode")) {
                    result.setInternalRespCode(jsonFault.getString("InternalResponseCode"));
                }
                if (jsonFault.has("InternalResponseMessage")) {
                    result.setInternalRespDesc(jsonFault.getString("InternalResponseMessage"));
                }
                return result;
            }
        }
    }
}
