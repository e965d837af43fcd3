/*
 * Describes a recurring-payment management request with Gson-named fields and parses its JSON
 * reply into one of three results. The constructor stores each value as given, except actionType,
 * which becomes a one-letter code. parseResponse reads both TransactionBody and ServiceFaultDetail
 * first. A non-empty RefNo in the body gives a RecurringPaymentResult. Otherwise, a non-empty
 * Token in the fault gives a ServiceResponse with optional 3D URLs, and anything else gives a
 * ServiceError.
 */
package app.cards;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RecurringPaymentResult;
import pelriren.masterpass.util.ActionType;

import app.util.TextFormatter;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageRecurringPaymentRequest {
    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    /**
     * The amount travels as text; RecurringPaymentTask fills it from an int with String.valueOf.
     */
    @SerializedName("amount")
    public String amount;
    @SerializedName("listAccountName")
    public String listAccountName;
    @SerializedName("referenceNo")
    public String referenceNo;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("actionType")
    public String actionType;
    @SerializedName("productId")
    public String productId;

    public ManageRecurringPaymentRequest (String token, String msisdn, String amount, String listAccountName,
                               String referenceNo, String endDate, ActionType actionType, String productId){
        this.token = token;
        this.msisdn = msisdn;
        this.amount = amount;
        this.listAccountName = listAccountName;
        this.referenceNo = referenceNo;
        this.endDate = endDate;

        // INSERT maps to "A", UPDATE to "U" and DELETE to "D". A null actionType throws
        // NullPointerException at the switch, and any constant not listed leaves the field null.
        switch (actionType) {
            case INSERT:
                this.actionType = "A";
                break;
            case UPDATE:
                this.actionType = "U";
                break;
            case DELETE:
                this.actionType = "D";
                break;
        }

        this.productId = productId;
    }

    public Object parseResponse(String result) throws JSONException {
        JSONObject jobj = new JSONObject(result);

        // Both objects are resolved before branching, so a reply missing either path fails even
        // when the other would decide the outcome.
        JSONObject transactionBody = TextFormatter.getNestedObject(jobj, "Data", "Body", "Response", "Result")
                .getJSONObject("TransactionBody");

        JSONObject fault = TextFormatter.getNestedObject(jobj, "Data", "Body", "Fault", "Detail")
                .getJSONObject("ServiceFaultDetail");

        if(transactionBody.has("RefNo") && !transactionBody.getString("RefNo").equals("")){
            RecurringPaymentResult res = new RecurringPaymentResult();
            // Only RefNo is read on success.
            res.setRefNo(transactionBody.getString("RefNo"));
            return res;
        } else {
            // Only a missing or empty Token is rejected here; unlike the add-card parser, the text
            // "null" still yields a ServiceResponse.
            if(fault.has("Token") && !fault.getString("Token").equals("")){
                ServiceResponse res = new ServiceResponse();
                res.setRefNo(fault.getString("RefNo"));
                res.setToken(fault.getString("Token"));
                res.setResponseCode(fault.getString("ResponseCode"));
                res.setResponseDesc(fault.getString("ResponseDesc"));
                if(fault.has("Url3D"))
                    res.setUrl3D(fault.getString("Url3D"));
                if(fault.has("Url3DSuccess"))
                    res.setUrl3DSuccess(fault.getString("Url3DSuccess"));
                if(fault.has("Url3DError"))
                    res.setUrl3DError(fault.getString("Url3DError"));
                return res;

            } else {
                ServiceError err = new ServiceError();
                TextFormatter.fillServiceError(fault, "RefNo", err, "ResponseCode", "ResponseDesc");
                // The internal code and message are optional.
                if(fault.has("InternalResponseCode"))
                    err.setInternalRespCode(fault.getString("InternalResponseCode"));
                if(fault.has("InternalResponseMessage"))
                    err.setInternalRespDesc(fault.getString("InternalResponseMessage"));
                return err;
            }
        }
    }
}
