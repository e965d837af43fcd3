/*
 * Request body for changing a value of a given ValueType from oldValue to newValue, with newValue
 * sent under the JSON key "theNewValue". parseResponse decides the outcome from the fault detail
 * alone, without consulting the transaction body's RefNo. A Token that is non-empty and not the
 * text "null" yields a ServiceResponse with reference, token, codes and any 3D URLs present.
 * Anything else yields a ServiceError.
 */
package app.cards;

import app.util.TextFormatter;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.util.ValueType;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ValueChangeRequest {
    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("oldValue")
    public String oldValue;
    @SerializedName("theNewValue")
    public String newValue;
    @SerializedName("valueType")
    public String valueType;
    @SerializedName("referenceNo")
    public String referenceNo;

    public ValueChangeRequest(String token, String msisdn, String oldValue, String newValue, ValueType valueType, String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.oldValue = oldValue;
        this.newValue = newValue;
        // The enum's name is stored as text, so valueType must not be null.
        this.valueType = valueType.name();
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String xml) throws JSONException {
        JSONObject jobject = new JSONObject(xml);

        TextFormatter.getNestedObject(jobject, "Data","Body","Response","Result").getJSONObject("TransactionBody");
        // Each level is fetched with getJSONObject, so a missing Data, Body, Fault, Detail or
        // ServiceFaultDetail throws JSONException.
        JSONObject errBody = jobject.getJSONObject("Data").getJSONObject("Body").getJSONObject("Fault")
                .getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        // A Token equal to the literal string "null" is treated the same as a missing or empty
        // one.
        if (errBody.has("Token") && !errBody.getString("Token").equals("null") && !errBody.getString("Token").equals("")) {
            ServiceResponse response = new ServiceResponse();
            // RefNo, ResponseCode and ResponseDesc are required here; getString throws
            // JSONException if any is missing.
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
            return response;
        } else {
            // Error body;
            ServiceError error = new ServiceError();
            TextFormatter.fillServiceError(errBody, "RefNo", error, "ResponseCode", "ResponseDesc");
            if (errBody.has("InternalResponseCode"))
                error.setInternalRespCode(errBody.getString("InternalResponseCode"));
            if (errBody.has("InternalResponseMessage"))
                error.setInternalRespDesc(errBody.getString("InternalResponseMessage"));
            return error;
        }
    }

}
