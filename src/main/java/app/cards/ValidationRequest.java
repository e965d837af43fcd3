/*
 * Request body carrying a validation code, its validation reference number and the transaction
 * reference number, with JSON keys given by Gson's @SerializedName. parseResponse maps the JSON
 * reply to one of three results. A ValidateTransactionResult is returned when the transaction body
 * has a non-empty RefNo. A ServiceResponse is returned when it does not but the fault detail
 * carries a non-empty Token, and a ServiceError is returned otherwise.
 */
package app.cards;

import app.util.TextFormatter;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ValidateTransactionResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidationRequest {
    @SerializedName("validationCode")
    public String validationCode;
    @SerializedName("validationRefNo")
    public String validationRefNo;
    @SerializedName("referenceNo")
    public String referenceNo;


    public ValidationRequest(String validationCode, String validationRefNo, String referenceNo) {
        this.validationCode = validationCode;
        this.validationRefNo = validationRefNo;
        this.referenceNo = referenceNo;
    }

    /**
     * Both the transaction body and the fault detail are fetched first, so each must be present or
     * JSONException is thrown before any branch is chosen.
     */
    public Object parseResponse(String xml) throws JSONException {
        JSONObject jsonObject;
        JSONObject jobject = new JSONObject(xml);
        jsonObject = TextFormatter.getNestedObject(jobject, "Data","Body","Response","Result").getJSONObject("TransactionBody");
        JSONObject errBody = TextFormatter.getNestedObject(jobject, "Data","Body","Fault","Detail").getJSONObject("ServiceFaultDetail");
        if (!jsonObject.has("RefNo") || jsonObject.getString("RefNo").equals("")) {
            // This branch needs RefNo, Token, ResponseCode and ResponseDesc in the fault detail,
            // since getString throws on a missing key. The three 3D URLs and CardUniqueId are
            // copied only when present.
            if (errBody.has("Token") && !errBody.getString("Token").equals("")) {
                ServiceResponse response = new ServiceResponse();
                response.setRefNo(errBody.getString("RefNo")); // RefNo
                response.setToken(errBody.getString("Token")); // Token
                response.setResponseCode(errBody.getString("ResponseCode")); // ResponseCode
                response.setResponseDesc(errBody.getString("ResponseDesc")); // ResponseDesc
                if (errBody.has("Url3D")) {
                    response.setUrl3D(errBody.getString("Url3D"));
                }
                if (errBody.has("Url3DSuccess")) {
                    response.setUrl3DSuccess(errBody.getString("Url3DSuccess"));
                }
                if (errBody.has("Url3DError")) {
                    response.setUrl3DError(errBody.getString("Url3DError"));
                }
                if (errBody.has("CardUniqueId")) {
                    response.setCardUniqueId(errBody.getString("CardUniqueId"));
                }

                return response;
            } else {
                // Error body;
                ServiceError error = new ServiceError();

                // The error path copies the internal code, internal message and CardUniqueId only
                // when each is present.
                TextFormatter.fillServiceError(errBody, "RefNo", error, "ResponseCode", "ResponseDesc");
                if (errBody.has("InternalResponseCode")) {
                    error.setInternalRespCode(errBody.getString("InternalResponseCode"));
                }
                if (errBody.has("InternalResponseMessage")) {
                    error.setInternalRespDesc(errBody.getString("InternalResponseMessage"));
                }
                if (errBody.has("CardUniqueId")) {
                    error.setCardUniqueId(errBody.getString("CardUniqueId"));
                }
                return error;
            }
        }
        // Success requires Token alongside RefNo in the transaction body; CardUniqueId is
        // optional.
        ValidateTransactionResult response = new ValidateTransactionResult();
        response.setRefNo(jsonObject.getString("RefNo")); // RefNo
        response.setToken(jsonObject.getString("Token")); // Token
        if (jsonObject.has("CardUniqueId")) {
            response.setCardUniqueId(jsonObject.getString("CardUniqueId"));
        }
        return response;
    }
}
