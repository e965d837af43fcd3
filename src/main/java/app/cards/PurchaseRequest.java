/*
 * Builds the body of a purchase call and classifies its JSON reply. The constructor stores the
 * caller's values, sets userId, password, encPassword and clientIp to empty strings, sets
 * sendSmsMerchant to "Y", and gives encCPin and aav fixed literals. parseResponse returns one of
 * three results. A usable RefNo in TransactionBody gives a PurchaseResult. Otherwise a usable
 * Token in ServiceFaultDetail gives a ServiceResponse with follow-up URLs. Any other reply gives a
 * ServiceError.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;
import app.util.TextFormatter;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.PurchaseResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRequest {

    /**
     * additionalParams is stored by reference, so later changes by the caller appear in the
     * serialized request. installmentCount may be null.
     */
    public PurchaseRequest(String token, String msisdn, String listAccountName, String amount, String orderNo, String referenceNo, String macroMerchantId, String CVC, HashMap<String, Object> additionalParams, Integer installmentCount, String rewardName, String rewardValue) {
        super();
        this.token = token;
        this.msisdn = msisdn;
        this.listAccountName = listAccountName;
        this.amount = amount;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.macroMerchantId = macroMerchantId;
        this.cvc = CVC;
        this.additionalParams = additionalParams;
        this.installmentCount = installmentCount;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
        this.userId = "";
        this.password = "";
        this.encPassword = "";
        this.sendSmsMerchant = "Y";
        this.clientIp = "";
        this.encCPin = "11";
        this.aav = "aav";
    }

    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("listAccountName")
    public String listAccountName;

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


    public Object parseResponse(String response) throws JSONException {
        final JSONObject resultData = new JSONObject(response);
        JSONObject jsonObject = TextFormatter.getNestedObject(resultData,"Data","Body","Response","Result");
        final JSONObject transactionBody = jsonObject.getJSONObject("TransactionBody");

        jsonObject = TextFormatter.getNestedObject(resultData,"Data","Body","Fault","Detail");
        final JSONObject serviceFaultDetail = jsonObject.getJSONObject("ServiceFaultDetail");

        // Here an empty RefNo or one reading "null" both count as absent. The success check runs
        // before the fault Token is considered.
        if (transactionBody.has("RefNo")
                && !transactionBody.getString("RefNo").equals("null")
                && !transactionBody.getString("RefNo").equals("")) {

            final PurchaseResult pr = new PurchaseResult();
            pr.setRefNo(transactionBody.getString("RefNo"));
            // Token is required on success; getString throws JSONException if it is missing.
            pr.setToken(transactionBody.getString("Token"));

            return pr;

        } else if (serviceFaultDetail.has("Token")
                && !serviceFaultDetail.getString("Token").equals("null")
                && !serviceFaultDetail.getString("Token").equals("")) {

            // A fault with a usable Token is returned as a ServiceResponse rather than an error.
            // RefNo, Token, ResponseCode and ResponseDesc must all be present, while the Url3D and
            // UrlLoan fields are copied only when present.
            final ServiceResponse sr = new ServiceResponse();
            sr.setRefNo(serviceFaultDetail.getString("RefNo"));
            sr.setToken(serviceFaultDetail.getString("Token"));
            sr.setResponseCode(serviceFaultDetail.getString("ResponseCode"));
            sr.setResponseDesc(serviceFaultDetail.getString("ResponseDesc"));

            if (serviceFaultDetail.has("Url3D")) {
                sr.setUrl3D(serviceFaultDetail.getString("Url3D"));
            }

            if (serviceFaultDetail.has("Url3DSuccess")) {
                sr.setUrl3DSuccess(serviceFaultDetail.getString("Url3DSuccess"));
            }

            if (serviceFaultDetail.has("Url3DError")) {
                sr.setUrl3DError(serviceFaultDetail.getString("Url3DError"));
            }

            if (serviceFaultDetail.has("UrlLoan")) {
                sr.setUrlLoan(serviceFaultDetail.getString("UrlLoan"));
            }

            if (serviceFaultDetail.has("UrlLoanSuccess")) {
                sr.setUrlLoanSuccess(serviceFaultDetail.getString("UrlLoanSuccess"));
            }

            if (serviceFaultDetail.has("UrlLoanError")) {
                sr.setUrlLoanError(serviceFaultDetail.getString("UrlLoanError"));
            }

            return sr;

        } else {

            // Reached when neither RefNo nor Token is usable. TextFormatter fills the codes, and
            // the internal code and message are optional.
            final ServiceError se = new ServiceError();
            TextFormatter.fillServiceError(serviceFaultDetail,"RefNo",se,"ResponseCode","ResponseDesc");

            if (serviceFaultDetail.has("InternalResponseCode")) {
                se.setInternalRespCode(serviceFaultDetail.getString("InternalResponseCode"));
            }
            if (serviceFaultDetail.has("InternalResponseMessage")) {
                se.setInternalRespDesc(serviceFaultDetail.getString("InternalResponseMessage"));
            }
            return se;
        }
    }

}
