/*
 * Carries the data for a money send call, serialized under the SerializedName keys, and maps the
 * JSON reply to a MoneySendResult, a ServiceResponse or a ServiceError. The constructor takes
 * fourteen values and fixes the other seven fields itself; all fields are public, so they can be
 * changed before serialization. parseResponse reads the success body and the fault detail first.
 * It then tests for a usable RefNo, then a usable Token, and otherwise falls back to the error.
 */
package app.cards;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.MoneySendResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import app.util.TextFormatter;

public class MoneySendRequest {
    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("moneySendType")
    public String moneySendType;

    @SerializedName("senderAliasName")
    public String senderAliasName;

    @SerializedName("recipientAliasName")
    public String recipientAliasName;

    @SerializedName("amount")
    public String amount;

    @SerializedName("orderNo")
    public String orderNo;

    @SerializedName("referenceNo")
    public String referenceNo;

    @SerializedName("macroMerchantId")
    public String macroMerchantId;

    @SerializedName("cvc")
    public String cvc;

    @SerializedName("additionalParams")
    public HashMap<String, Object> additionalParams;

    @SerializedName("installmentCount")
    public Integer installmentCount;

    @SerializedName("rewardName")
    public String rewardName;

    @SerializedName("rewardValue")
    public String rewardValue;

    @SerializedName("userId")
    public String userId;

    @SerializedName("password")
    public String password;

    @SerializedName("encPassword")
    public String encPassword;

    @SerializedName("sendSmsMerchant")
    public String sendSmsMerchant;

    @SerializedName("clientIp")
    public String clientIp;

    @SerializedName("encCPin")
    public String encCPin;

    @SerializedName("aav")
    public String aav;

    /**
     * Here additionalParams comes before installmentCount and the reward fields, and
     * installmentCount is a boxed Integer that may be null.
     */
    public MoneySendRequest(String token, String msisdn, String moneySendType, String senderAliasName, String recipientAliasName, String amount, String orderNo, String referenceNo, String macroMerchantId, String cvc, HashMap<String, Object> additionalParams, Integer installmentCount, String rewardName, String rewardValue) {
        this.token = token;
        this.msisdn = msisdn;
        this.moneySendType = moneySendType;
        this.senderAliasName = senderAliasName;
        this.recipientAliasName = recipientAliasName;
        this.amount = amount;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.macroMerchantId = macroMerchantId;
        this.cvc = cvc;
        this.additionalParams = additionalParams;
        this.installmentCount = installmentCount;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;

        // These seven fields are not constructor arguments; each starts from the fixed value
        // below, and userId, password, encPassword and clientIp start empty.
        this.userId = "";
        this.password = "";
        this.encPassword = "";
        this.sendSmsMerchant = "Y";
        this.clientIp = "";
        this.encCPin = "11";
        this.aav = "aav";
    }

    /**
     * getJSONObject throws JSONException when TransactionBody or ServiceFaultDetail is missing, so
     * both must be in every reply.
     */
    public Object parseResponse(String strResponse) throws JSONException {
        JSONObject jsonObj = new JSONObject(strResponse);

        JSONObject jsonResult = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Response", "Result");
        JSONObject jsonTransactionBody = jsonResult.getJSONObject("TransactionBody");
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Fault", "Detail");
        JSONObject jsonServiceFaultDetail = jsonFault.getJSONObject("ServiceFaultDetail");

        // A RefNo whose text is "null" or empty falls through. Example: RefNo "R1" with Token "T1"
        // returns a MoneySendResult holding both.
        if (jsonTransactionBody.has("RefNo") && !jsonTransactionBody.getString("RefNo").equals("null") && !jsonTransactionBody.getString("RefNo").equals("")) {
            MoneySendResult result = new MoneySendResult();

            result.setRefNo(jsonTransactionBody.getString("RefNo"));
            // Token is read with getString, so a success body lacking it throws JSONException
            // rather than returning a partial result.
            result.setToken(jsonTransactionBody.getString("Token"));

            return result;
        }

        // Requires a Token that is neither "null" nor empty. RefNo, ResponseCode and ResponseDesc
        // are mandatory here, and the 3D URLs are optional.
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

            return response;
        }

        // The internal code and message are copied only when present.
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
