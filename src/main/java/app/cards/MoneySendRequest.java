package app.cards;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.MoneySendResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.lib.json.annotations.JsonName;
import app.util.TextFormatter;

/**
 * Money send request. parseResponse returns MoneySendResult, ServiceResponse or ServiceError,
 * checked in that order.
 */
public class MoneySendRequest {
    @JsonName("token")
    public String token;

    @JsonName("msisdn")
    public String msisdn;

    @JsonName("moneySendType")
    public String moneySendType;

    @JsonName("senderAliasName")
    public String senderAliasName;

    @JsonName("recipientAliasName")
    public String recipientAliasName;

    @JsonName("amount")
    public String amount;

    @JsonName("orderNo")
    public String orderNo;

    @JsonName("referenceNo")
    public String referenceNo;

    @JsonName("macroMerchantId")
    public String macroMerchantId;

    @JsonName("cvc")
    public String cvc;

    @JsonName("additionalParams")
    public HashMap<String, Object> additionalParams;

    @JsonName("installmentCount")
    public Integer installmentCount;

    @JsonName("rewardName")
    public String rewardName;

    @JsonName("rewardValue")
    public String rewardValue;

    @JsonName("userId")
    public String userId;

    @JsonName("password")
    public String password;

    @JsonName("encPassword")
    public String encPassword;

    @JsonName("sendSmsMerchant")
    public String sendSmsMerchant;

    @JsonName("clientIp")
    public String clientIp;

    @JsonName("encCPin")
    public String encCPin;

    @JsonName("aav")
    public String aav;

    /**
     * Parameters follow field order up to rewardValue; the remaining fields are never taken from
     * callers.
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

        // Fixed defaults: userId, password, encPassword and clientIp are empty, sendSmsMerchant is
        // "Y", and encCPin and aav are constants. To send other values, assign the public fields
        // after construction.
        this.userId = "";
        this.password = "";
        this.encPassword = "";
        this.sendSmsMerchant = "Y";
        this.clientIp = "";
        this.encCPin = "11";
        this.aav = "aav";
    }

    public Object parseResponse(String strResponse) throws JSONException {
        JSONObject jsonObj = new JSONObject(strResponse);

        JSONObject jsonResult = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Response", "Result");
        JSONObject jsonTransactionBody = jsonResult.getJSONObject("TransactionBody");
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Fault", "Detail");
        JSONObject jsonServiceFaultDetail = jsonFault.getJSONObject("ServiceFaultDetail");

        // A RefNo that is empty or the text "null" means no success result, and checking moves on
        // to the fault detail.
        if (jsonTransactionBody.has("RefNo") && !jsonTransactionBody.getString("RefNo").equals("null") && !jsonTransactionBody.getString("RefNo").equals("")) {
            MoneySendResult result = new MoneySendResult();

            result.setRefNo(jsonTransactionBody.getString("RefNo"));
            // Token is read without a has() check, so a success body lacking it throws
            // JSONException.
            result.setToken(jsonTransactionBody.getString("Token"));

            return result;
        }

        // A fault Token that is empty or the text "null" sends the reply to the ServiceError path.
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

        // Code and description come from ResponseCode and ResponseDesc; the internal code and
        // message are added only when present.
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
