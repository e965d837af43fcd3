package app.cards;

import app.util.TextFormatter;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DeleteCardResult;

import g.j.d.y.c_2;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCardRequest {
    @c_2("token")
    public String token;
    @c_2("msisdn")
    public String msisdn;
    @c_2("accountAliasName")
    public String accountAliasName;
    @c_2("referenceNo")
    public String referenceNo;
    @c_2("clientIp")
    public String clientIp = "";
    @c_2("actionType")
    public String actionType = "E";
    @c_2("mobileAccountConfig")
    public String mobileAccountConfig = "MWA";
    @c_2("identityVerificationFlag")
    public String identityVerificationFlag = "Y";
    @c_2("timeZone")
    public String timeZone = "+01";
    @c_2("uiChannelType")
    public String uiChannelType =  "6";
    @c_2("eActionType")
    public String eActionType = "D";
    @c_2("rtaPan")
    public String rtaPan = "";
    @c_2("cardTypeFlag")
    public String cardTypeFlag = "05";
    @c_2("defaultAccount")
    public String defaultAccount = "Y";
    @c_2("cpinFlag")
    public String cpinFlag = "Y";
    @c_2("expiryDate")
    public String expiryDate = "";
    @c_2("mmrpConfig")
    public String mmrpConfig = "110010";
    @c_2("delinkReason")
    public String delinkReason = "manually deleted";
    @c_2("cardHolderName")
    public String cardHolderName = "";
    @c_2("cvv")
    public String cvv = "";


    public DeleteCardRequest(String token, String msisdn, String accountAliasName, String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.accountAliasName = accountAliasName;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String xml) throws JSONException {
        JSONObject jsonObject;
        JSONObject jobject = new JSONObject(xml);
        jsonObject = TextFormatter.getNestedObject(jobject, "Data","Body","Response","Result").getJSONObject("TransactionBody");
        JSONObject errBody = TextFormatter.getNestedObject(jobject, "Data","Body","Fault","Detail").getJSONObject("ServiceFaultDetail");
        if (!jsonObject.has("RefNo") || jsonObject.getString("RefNo").equals("")) {
            ServiceError error = new ServiceError();

            TextFormatter.fillServiceError(errBody, "RefNo", error, "ResponseCode", "ResponseDesc");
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
