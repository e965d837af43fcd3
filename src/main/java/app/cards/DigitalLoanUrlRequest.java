/*
 * Carries the fields for a loan URL call, serialized under their SerializedName keys, and maps the
 * JSON reply onto a URL result, a redirect-style response or an error. parseResponse fetches the
 * success body and the fault detail before branching. It checks for a usable RefNo first and a
 * usable Token in the fault detail second, and otherwise falls back to a ServiceError. The caller
 * decides what to do by checking the runtime type of the returned Object.
 */
package app.cards;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DigitalLoanUrlResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import app.util.TextFormatter;

public class DigitalLoanUrlRequest {
    @SerializedName("client_token")
    public String clientToken;

    @SerializedName("referenceNo")
    public String referenceNo;

    @SerializedName("amount")
    public String amount;

    @SerializedName("orderNo")
    public String orderNo;

    @SerializedName("campaignCode")
    public String campaignCode;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("basketInfo")
    public String basketInfo;

    @SerializedName("macroMerchantId")
    public String macroMerchantId;

    @SerializedName("bankIca")
    public String bankIca;

    @SerializedName("loanBankIca")
    public String loanBankIca;

    @SerializedName("additionalParams")
    public HashMap<String, Object> additionalParams;

    @SerializedName("sendSms")
    public String sendSms;

    @SerializedName("language")
    public String language;

    /**
     * Argument order differs from field order: bankIca and loanBankIca come right after
     * clientToken, and additionalParams comes before macroMerchantId, so positional callers must
     * follow this signature.
     */
    public DigitalLoanUrlRequest(String clientToken, String bankIca, String loanBankIca, String referenceNo, String amount, String orderNo, String campaignCode, String msisdn, String basketInfo, HashMap<String, Object> additionalParams, String macroMerchantId, String sendSms, String language) {
        this.clientToken = clientToken;
        this.referenceNo = referenceNo;
        this.amount = amount;
        this.orderNo = orderNo;
        this.campaignCode = campaignCode;
        this.msisdn = msisdn;
        this.basketInfo = basketInfo;
        this.macroMerchantId = macroMerchantId;
        this.bankIca = bankIca;
        this.loanBankIca = loanBankIca;
        this.additionalParams = additionalParams;
        this.sendSms = sendSms;
        this.language = language;
    }

    /**
     * Both TransactionBody and ServiceFaultDetail are required, because getJSONObject throws
     * JSONException when either is absent, even if only one branch will be used.
     */
    public Object parseResponse(String strResponse) throws JSONException {
        JSONObject jsonObj = new JSONObject(strResponse);

        JSONObject jsonResult = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Response", "Result");
        JSONObject jsonTransactionBody = jsonResult.getJSONObject("TransactionBody");
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Fault", "Detail");
        JSONObject jsonServiceFaultDetail = jsonFault.getJSONObject("ServiceFaultDetail");

        // A JSON null or empty RefNo is treated as missing; the text "null" is accepted.
        if (jsonTransactionBody.has("RefNo") && !jsonTransactionBody.isNull("RefNo")
                && !jsonTransactionBody.getString("RefNo").equals("")) {
            DigitalLoanUrlResult result = new DigitalLoanUrlResult();

            result.setRefNo(jsonTransactionBody.getString("RefNo"));
            // UrlLoan must be a JSON object, and its whole serialized text, not a single field, is
            // stored as the URL; for example an object {"a":1} is stored as that string.
            JSONObject jsonUrl = jsonTransactionBody.getJSONObject("UrlLoan");
            result.setUrl(jsonUrl.toString());

            return result;
        }

        // Here a Token whose text is "null" counts as missing, as does an empty one, so such a
        // fault detail drops to the error branch.
        if (jsonServiceFaultDetail.has("Token")
                && !jsonServiceFaultDetail.getString("Token").equals("null")
                && !jsonServiceFaultDetail.getString("Token").equals("")) {
            ServiceResponse response = new ServiceResponse();
            response.setRefNo(jsonServiceFaultDetail.getString("RefNo"));
            response.setToken(jsonServiceFaultDetail.getString("Token"));
            response.setResponseCode(jsonServiceFaultDetail.getString("ResponseCode"));
            response.setResponseDesc(jsonServiceFaultDetail.getString("ResponseDesc"));

            // The three loan URLs are optional and copied only when their keys exist, while RefNo,
            // ResponseCode and ResponseDesc above are mandatory.
            if (jsonServiceFaultDetail.has("UrlLoan")) {
                response.setUrlLoan(jsonServiceFaultDetail.getString("UrlLoan"));
            }

            if (jsonServiceFaultDetail.has("UrlLoanSuccess")) {
                response.setUrlLoanSuccess(jsonServiceFaultDetail.getString("UrlLoanSuccess"));
            }

            if (jsonServiceFaultDetail.has("UrlLoanError")) {
                response.setUrlLoanError(jsonServiceFaultDetail.getString("UrlLoanError"));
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

        return error;
    }
}
