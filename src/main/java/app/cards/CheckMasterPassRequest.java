/*
 * Carries the token, userId and reference number of a MasterPass account check and maps the JSON
 * reply to a CheckMasterPassResult or a ServiceError. A non-empty RefNo in the transaction body
 * means success; otherwise the fault detail fills the error.
 */
package app.cards;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CheckMasterPassResult;

import app.util.TextFormatter;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMasterPassRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("userId")
    public String userId;
    @SerializedName("referenceNo")
    public String referenceNo;


    public CheckMasterPassRequest (String token,String userId, String referenceNo){
        this.token = token;
        this.userId = userId;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String result) throws JSONException {
        JSONObject jobj = new JSONObject(result);

        // Both TransactionBody and ServiceFaultDetail are looked up before deciding, so a reply
        // lacking either one fails here, whichever branch would apply.
        JSONObject transactionBody = TextFormatter.getNestedObject(jobj, "Data", "Body", "Response", "Result")
                .getJSONObject("TransactionBody");

        JSONObject fault = TextFormatter.getNestedObject(jobj, "Data", "Body", "Fault", "Detail")
                .getJSONObject("ServiceFaultDetail");

        if(transactionBody.has("RefNo") && !transactionBody.getString("RefNo").equals("")){
            CheckMasterPassResult res = new CheckMasterPassResult();

            res.setRefNo(transactionBody.getString("RefNo"));
            // AccountStatus is required once RefNo is present; getString throws when it is
            // missing.
            res.setAccountStatus(transactionBody.getString("AccountStatus"));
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
