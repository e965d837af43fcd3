/*
 * Carries the body of a call that registers a card and pays in one step, and turns its JSON reply
 * into one of three objects. The constructor copies fifteen caller values and fixes six more
 * fields. parseResponse returns a RegisterAndPurchaseResult when the success body has a non-empty
 * RefNo. Failing that, it returns a ServiceResponse with optional Url3D links when the fault
 * detail has a non-empty Token, and otherwise a ServiceError. The caller tells these apart with
 * instanceof.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RegisterAndPurchaseResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;

public class RegisterAndPurchaseRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("rtaPan")
    public String rtaPan;
    @SerializedName("expiryDate")
    public String expiryDate;
    @SerializedName("amount")
    public String amount;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("accountAliasName")
    public String accountAliasName;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("macroMerchantId")
    public String macroMerchantId;
    /**
     * A boxed Integer, so it can hold null when no instalment count is given.
     */
    @SerializedName("installmentCount")
    public Integer installmentCount;
    @SerializedName("rewardName")
    public String rewardName;
    @SerializedName("rewardValue")
    public String rewardValue;
    @SerializedName("cardHolderName")
    public String cardHolderName;
    @SerializedName("cvc")
    public String cvc;
    /**
     * The constructor stores the caller's map itself, so later changes the caller makes to that
     * map show up in this request.
     */
    @SerializedName("additionalParams")
    public HashMap<String, Object> additionalParams;
    @SerializedName("clientIp")
    public String clientIp;
    @SerializedName("actionType")
    public String actionType;
    @SerializedName("encPassword")
    public String encPassword;
    @SerializedName("password")
    public String password;
    @SerializedName("encCPin")
    public String encCPin;
    @SerializedName("aav")
    public String aav;

    /**
     * Assignments run in a different order from the parameters, but each of the fifteen parameters
     * lands in the field of the same name.
     */
    public RegisterAndPurchaseRequest(String token, String msisdn, String rtaPan, String expiryDate, String amount,
                                      String orderNo, String accountAliasName, String referenceNo, String macroMerchantId,
                                      Integer installmentCount, String rewardName, String rewardValue, String cardHolderName,
                                      String cvc, HashMap<String, Object> additionalParams) {
        this.accountAliasName = accountAliasName;
        this.amount = amount;
        this.orderNo = orderNo;
        this.cvc = cvc;
        this.referenceNo = referenceNo;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
        this.cardHolderName = cardHolderName;
        this.rtaPan = rtaPan;
        this.expiryDate = expiryDate;
        this.token = token;
        this.msisdn = msisdn;
        this.installmentCount = installmentCount;
        this.macroMerchantId = macroMerchantId;
        this.additionalParams = additionalParams;
        // These six values are the same for every instance. The fields are public and not final,
        // so a caller can overwrite them after construction.
        this.clientIp = "";
        this.actionType = "A";
        this.encPassword = "";
        this.password = "";
        this.encCPin = "11";
        this.aav = "aav";
    }

    public Object parseResponse(String jsonResponse) throws JSONException {
        JSONObject jsonBody = new JSONObject(jsonResponse);

        JSONObject jsonSuccess = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Response", "Result")
                .getJSONObject("TransactionBody");
        // Both lookups happen before branching, and getJSONObject throws JSONException when
        // TransactionBody or ServiceFaultDetail is absent.
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Fault", "Detail")
                .getJSONObject("ServiceFaultDetail");
        // Only an empty RefNo is rejected, so a JSON null, which getString returns as "null",
        // still counts as success.
        if (jsonSuccess.has("RefNo") && !jsonSuccess.getString("RefNo").equals("")) {
            RegisterAndPurchaseResult result = new RegisterAndPurchaseResult();
            // The result flag is set to true only on this path.
            result.setResult(true);
            result.setRefNo(jsonSuccess.getString("RefNo"));
            // Token is required here; a success body without it throws JSONException.
            result.setToken(jsonSuccess.getString("Token"));
            return result;
        } else {
            // Any non-empty Token text, "null" included, selects the ServiceResponse branch.
            if (jsonFault.has("Token") && !jsonFault.getString("Token").equals("")) {
                ServiceResponse response = new ServiceResponse();

                response.setRefNo(jsonFault.getString("RefNo"));
                response.setToken(jsonFault.getString("Token"));
                // RefNo, ResponseCode and ResponseDesc must be present or getString throws; the
                // Url3D fields below are copied only when present.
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

                // The internal code and message are optional and stay unset when absent.
                TextFormatter.fillServiceError(jsonFault, "RefNo", result, "ResponseCode", "ResponseDesc");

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
