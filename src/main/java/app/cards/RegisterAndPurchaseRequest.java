package app.cards;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RegisterAndPurchaseResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;

/**
 * Request body for the register-and-purchase call. Each field is serialized under the name in its
 * annotation, and parseResponse maps the reply to one of three result types.
 */
public class RegisterAndPurchaseRequest {

    @g.j.d.y.c_2("token")
    public String token;
    @g.j.d.y.c_2("msisdn")
    public String msisdn;
    @g.j.d.y.c_2("rtaPan")
    public String rtaPan;
    @g.j.d.y.c_2("expiryDate")
    public String expiryDate;
    @g.j.d.y.c_2("amount")
    public String amount;
    @g.j.d.y.c_2("orderNo")
    public String orderNo;
    @g.j.d.y.c_2("accountAliasName")
    public String accountAliasName;
    @g.j.d.y.c_2("referenceNo")
    public String referenceNo;
    @g.j.d.y.c_2("macroMerchantId")
    public String macroMerchantId;
    @g.j.d.y.c_2("installmentCount")
    public Integer installmentCount;
    @g.j.d.y.c_2("rewardName")
    public String rewardName;
    @g.j.d.y.c_2("rewardValue")
    public String rewardValue;
    @g.j.d.y.c_2("cardHolderName")
    public String cardHolderName;
    @g.j.d.y.c_2("cvc")
    public String cvc;
    @g.j.d.y.c_2("additionalParams")
    public HashMap<String, Object> additionalParams;
    @g.j.d.y.c_2("clientIp")
    public String clientIp;
    @g.j.d.y.c_2("actionType")
    public String actionType;
    @g.j.d.y.c_2("encPassword")
    public String encPassword;
    @g.j.d.y.c_2("password")
    public String password;
    @g.j.d.y.c_2("encCPin")
    public String encCPin;
    @g.j.d.y.c_2("aav")
    public String aav;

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
        // Fields the constructor does not take are given fixed values on every instance. A caller
        // that needs other values must assign them after construction.
        this.clientIp = "";
        this.actionType = "A";
        this.encPassword = "";
        this.password = "";
        this.encCPin = "11";
        this.aav = "aav";
    }

    /**
     * Returns a RegisterAndPurchaseResult when the Result body has a non-empty RefNo. Returns a
     * ServiceResponse when only the fault carries a non-empty Token. Otherwise returns a
     * ServiceError. A malformed body throws JSONException.
     */
    public Object parseResponse(String jsonResponse) throws JSONException {
        JSONObject jsonBody = new JSONObject(jsonResponse);

        // Both objects are looked up before either is tested, so a reply lacking TransactionBody
        // or ServiceFaultDetail makes getJSONObject throw, even when the other branch alone would
        // have been enough.
        JSONObject jsonSuccess = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Response", "Result")
                .getJSONObject("TransactionBody");
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Fault", "Detail")
                .getJSONObject("ServiceFaultDetail");
        // A RefNo that is present but empty is treated as failure, not success.
        if (jsonSuccess.has("RefNo") && !jsonSuccess.getString("RefNo").equals("")) {
            RegisterAndPurchaseResult result = new RegisterAndPurchaseResult();
            result.setResult(true);
            result.setRefNo(jsonSuccess.getString("RefNo"));
            // Once RefNo is accepted, Token is required, and getString throws if it is absent.
            result.setToken(jsonSuccess.getString("Token"));
            return result;
        } else {
            // A fault that still carries a Token is returned as a ServiceResponse, not an error,
            // so the caller can continue the flow with that token.
            if (jsonFault.has("Token") && !jsonFault.getString("Token").equals("")) {
                ServiceResponse response = new ServiceResponse();

                // RefNo, ResponseCode and ResponseDesc are mandatory in this branch, while the
                // three 3D URLs are copied only when present.
                response.setRefNo(jsonFault.getString("RefNo"));
                response.setToken(jsonFault.getString("Token"));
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

                // The internal code and message are optional and stay unset when absent.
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
