/*
 * Carries the token, rtaPan and reference number of a card-unique-id request and maps the JSON
 * reply to a CardUniqueIDResult or a ServiceError. A non-empty RefNo in the transaction body means
 * success; otherwise the fault detail fills the error.
 */
package app.cards;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CardUniqueIDResult;

import app.util.TextFormatter;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class CardUniqueIdRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("rtaPan")
    public String rtaPan;
    @SerializedName("referenceNo")
    public String referenceNo;

    public CardUniqueIdRequest (String token,String rtaPan, String referenceNo){
        this.token = token;
        this.rtaPan = rtaPan;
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
            CardUniqueIDResult res = new CardUniqueIDResult();
            res.setRefNo(transactionBody.getString("RefNo"));
            // CardUniqueId is required once RefNo is present; getString throws when it is missing.
            res.setCardUniqueId(transactionBody.getString("CardUniqueId"));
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
