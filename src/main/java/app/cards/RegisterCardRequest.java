/*
 * Carries the body of a card registration call and turns its JSON reply into one of three objects.
 * The constructor takes eight caller values and sets the other twelve fields to fixed values.
 * parseResponse returns a RegisterCardResult when the success body has a non-empty RefNo. Failing
 * that, it returns a ServiceResponse with optional Url3D links when the fault Token is non-empty,
 * and otherwise a ServiceError. The caller picks among them with instanceof.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RegisterCardResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;

public class RegisterCardRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("rtaPan")
    public String rtaPan;
    @SerializedName("expiryDate")
    public String expiryDate;
    @SerializedName("accountAliasName")
    public String accountAliasName;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("cvc")
    public String cvc;
    @SerializedName("clientIp")
    public String clientIp; //""
    @SerializedName("actionType")
    public String actionType; //A
    @SerializedName("mobileAccountConfig")
    public String mobileAccountConfig; //MWA
    @SerializedName("identityVerificationFlag")
    public String identityVerificationFlag; //Y
    @SerializedName("timeZone")
    public String timeZone; //+01
    @SerializedName("uiChannelType")
    public String uiChannelType; //6
    @SerializedName("eActionType")
    public String eActionType; //A
    @SerializedName("cardTypeFlag")
    public String cardTypeFlag; //05
    @SerializedName("defaultAccount")
    public String defaultAccount; //Y
    @SerializedName("cpinFlag")
    public String cpinFlag; //Y
    @SerializedName("mmrpConfig")
    public String mmrpConfig; //110010
    @SerializedName("delinkReason")
    public String delinkReason; //""
    @SerializedName("cardHolderName")
    public String cardHolderName;



    /**
     * cardHolderName comes before cvc in the parameter list although the fields are declared the
     * other way round. Positional string arguments must follow the parameter order.
     */
    public RegisterCardRequest(String token, String msisdn, String rtaPan, String expiryDate, String accountAliasName,
                               String referenceNo, String cardHolderName, String cvc) {
        this.token = token;
        this.msisdn = msisdn;
        this.rtaPan = rtaPan;
        this.expiryDate = expiryDate;
        this.accountAliasName = accountAliasName;
        this.referenceNo = referenceNo;
        this.cvc = cvc;
        // The twelve fixed values do not depend on the arguments. The fields are public and not
        // final, so a caller may change them after construction.
        this.clientIp = "";
        this.actionType ="A";
        this.mobileAccountConfig = "MWA";
        this.identityVerificationFlag ="Y";
        // The zone is fixed text and does not follow the device's time zone.
        this.timeZone = "+01";
        this.uiChannelType = "6";
        this.eActionType ="A";
        this.cardTypeFlag ="05";
        this.defaultAccount ="Y";
        this.cpinFlag ="Y";
        this.mmrpConfig ="110010";
        this.delinkReason ="";
        this.cardHolderName = cardHolderName;
    }

    public Object parseResponse(String jsonResponse) throws JSONException {
        JSONObject jsonBody = new JSONObject(jsonResponse);

        // Both lookups happen before branching, and getJSONObject throws JSONException when
        // TransactionBody or ServiceFaultDetail is missing.
        JSONObject jsonSuccess = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Response", "Result")
                .getJSONObject("TransactionBody");
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Fault", "Detail")
                .getJSONObject("ServiceFaultDetail");
        // Only an empty RefNo is rejected; a JSON null read as the text "null" still counts as
        // success.
        if (jsonSuccess.has("RefNo") && !jsonSuccess.getString("RefNo").equals("")) {
            RegisterCardResult result = new RegisterCardResult();
            // The result flag is set only here. Token is read with getString, so a success body
            // without it throws.
            result.setResult(true);
            result.setRefNo(jsonSuccess.getString("RefNo"));
            result.setToken(jsonSuccess.getString("Token"));
            return result;
        } else {
            // Any non-empty Token text, "null" included, selects the ServiceResponse branch over
            // ServiceError.
            if (jsonFault.has("Token") && !jsonFault.getString("Token").equals("")) {
                ServiceResponse response = new ServiceResponse();

                response.setRefNo(jsonFault.getString("RefNo"));
                response.setToken(jsonFault.getString("Token"));
                // RefNo, Token, ResponseCode and ResponseDesc must all be present or getString
                // throws; the Url3D fields are copied only when present.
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

                // The internal response code and message are added only when the fault detail
                // carries them.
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
