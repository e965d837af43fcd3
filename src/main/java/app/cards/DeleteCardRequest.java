/*
 * Request body for deleting a card, with JSON keys given by Gson's @SerializedName. Most fields
 * are preset, and only token, msisdn, alias name and reference number come from the constructor.
 * parseResponse reads the JSON reply, taking the TransactionBody under Data/Body/Response/Result
 * and the ServiceFaultDetail under Data/Body/Fault/Detail. It returns a DeleteCardResult holding
 * RefNo when the transaction body has a non-empty RefNo, and otherwise a ServiceError built from
 * the fault detail.
 */
package app.cards;

import app.util.TextFormatter;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DeleteCardResult;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCardRequest {
    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("accountAliasName")
    public String accountAliasName;
    @SerializedName("referenceNo")
    public String referenceNo;
    /**
     * Fields from here down hold fixed defaults sent unchanged with every delete request; only the
     * four constructor values differ between calls.
     */
    @SerializedName("clientIp")
    public String clientIp = "";
    @SerializedName("actionType")
    public String actionType = "E";
    @SerializedName("mobileAccountConfig")
    public String mobileAccountConfig = "MWA";
    @SerializedName("identityVerificationFlag")
    public String identityVerificationFlag = "Y";
    @SerializedName("timeZone")
    public String timeZone = "+01";
    @SerializedName("uiChannelType")
    public String uiChannelType =  "6";
    @SerializedName("eActionType")
    public String eActionType = "D";
    @SerializedName("rtaPan")
    public String rtaPan = "";
    @SerializedName("cardTypeFlag")
    public String cardTypeFlag = "05";
    @SerializedName("defaultAccount")
    public String defaultAccount = "Y";
    @SerializedName("cpinFlag")
    public String cpinFlag = "Y";
    @SerializedName("expiryDate")
    public String expiryDate = "";
    @SerializedName("mmrpConfig")
    public String mmrpConfig = "110010";
    @SerializedName("delinkReason")
    public String delinkReason = "manually deleted";
    @SerializedName("cardHolderName")
    public String cardHolderName = "";
    @SerializedName("cvv")
    public String cvv = "";


    public DeleteCardRequest(String token, String msisdn, String accountAliasName, String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.accountAliasName = accountAliasName;
        this.referenceNo = referenceNo;
    }

    /**
     * The input is parsed as a JSON string despite the parameter name. Both the TransactionBody
     * and the ServiceFaultDetail are fetched before any check, so getJSONObject throws
     * JSONException if either key is absent from the object TextFormatter.getNestedObject returns.
     */
    public Object parseResponse(String xml) throws JSONException {
        JSONObject jsonObject;
        JSONObject jobject = new JSONObject(xml);
        jsonObject = TextFormatter.getNestedObject(jobject, "Data","Body","Response","Result").getJSONObject("TransactionBody");
        JSONObject errBody = TextFormatter.getNestedObject(jobject, "Data","Body","Fault","Detail").getJSONObject("ServiceFaultDetail");
        // A missing or empty RefNo in the transaction body selects the error result; any non-empty
        // RefNo counts as success.
        if (!jsonObject.has("RefNo") || jsonObject.getString("RefNo").equals("")) {
            ServiceError error = new ServiceError();

            TextFormatter.fillServiceError(errBody, "RefNo", error, "ResponseCode", "ResponseDesc");
            // Internal response code and message are optional in the fault detail and are copied
            // only when present.
            if (errBody.has("InternalResponseCode")) {
                error.setInternalRespCode(errBody.getString("InternalResponseCode"));
            }
            if (errBody.has("InternalResponseMessage")) {
                error.setInternalRespDesc(errBody.getString("InternalResponseMessage"));
            }

            return error;
        }
        DeleteCardResult response = new DeleteCardResult();
        response.setRefNo(jsonObject.getString("RefNo")); // RefNo
        return response;
    }
}
