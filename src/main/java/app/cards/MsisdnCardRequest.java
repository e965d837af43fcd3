/*
 * Carries a token, phone number and reference number for a card lookup by MSISDN and maps the JSON
 * reply to a ServiceResponse or a ServiceError. parseResponse returns a ServiceResponse when the
 * fault detail holds a usable Token and a ServiceError otherwise. In both cases, the card issuer
 * name and masked PAN are copied when present.
 */
package app.cards;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import app.util.TextFormatter;

public class MsisdnCardRequest {
    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("referenceNo")
    public String referenceNo;

    public MsisdnCardRequest(String token, String msisdn, String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.referenceNo = referenceNo;
    }

    /**
     * Each getJSONObject throws JSONException on a missing key, so the reply must hold
     * TransactionBody under the Result object and every level of Data, Body, Fault, Detail and
     * ServiceFaultDetail.
     */
    public Object parseResponse(String strResponse) throws JSONException {
        JSONObject jsonObj = new JSONObject(strResponse);

        JSONObject jsonResult = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Response", "Result");
        JSONObject jsonTransactionBody = jsonResult.getJSONObject("TransactionBody");
        JSONObject jsonData = jsonObj.getJSONObject("Data");
        JSONObject jsonBody = jsonData.getJSONObject("Body");
        JSONObject jsonFault = jsonBody.getJSONObject("Fault");
        JSONObject jsonDetail = jsonFault.getJSONObject("Detail");
        JSONObject jsonServiceFaultDetail = jsonDetail.getJSONObject("ServiceFaultDetail");

        // A Token whose text is "null" or empty sends the reply to the error branch; otherwise
        // RefNo, ResponseCode and ResponseDesc must exist.
        if (jsonServiceFaultDetail.has("Token")
                && !jsonServiceFaultDetail.getString("Token").equals("null")
                && !jsonServiceFaultDetail.getString("Token").equals("")) {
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

            // The issuer name and masked PAN are optional. They are copied in this branch and
            // again in the error branch, so either return type may carry them.
            if (jsonServiceFaultDetail.has("CardIssuerName")) {
                response.setCardIssuerName(jsonServiceFaultDetail.getString("CardIssuerName"));
            }

            if (jsonServiceFaultDetail.has("MaskedPan")) {
                response.setMaskedPan(jsonServiceFaultDetail.getString("MaskedPan"));
            }

            return response;
        }

        // The internal code and message are added only when present.
        ServiceError error = new ServiceError();
        TextFormatter.fillServiceError(jsonServiceFaultDetail, "RefNo", error, "ResponseCode", "ResponseDesc");
        if (jsonServiceFaultDetail.has("InternalResponseCode")) {
            error.setInternalRespCode(jsonServiceFaultDetail.getString("InternalResponseCode"));
        }
        if (jsonServiceFaultDetail.has("InternalResponseMessage")) {
            error.setInternalRespDesc(jsonServiceFaultDetail.getString("InternalResponseMessage"));
        }

        if (jsonServiceFaultDetail.has("CardIssuerName")) {
            error.setCardIssuerName(jsonServiceFaultDetail.getString("CardIssuerName"));
        }

        if (jsonServiceFaultDetail.has("MaskedPan")) {
            error.setMaskedPan(jsonServiceFaultDetail.getString("MaskedPan"));
        }

        return error;
    }
}
