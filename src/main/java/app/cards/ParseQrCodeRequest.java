/*
 * Carries token, msisdn and referenceNo for a QR-code parse call, with Gson writing each field
 * under its SerializedName. parseResponse turns the JSON reply into either a ParseQrCodeResult or
 * a ServiceError. It reads both TransactionBody, under Data.Body.Response.Result, and
 * ServiceFaultDetail, under Data.Body.Fault.Detail, before choosing. getJSONObject throws
 * JSONException when either object is absent, even on a successful reply.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;
import app.util.TextFormatter;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ParseQrCodeResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseQrCodeRequest {

    public ParseQrCodeRequest(String token, String msisdn, String referenceNo) {
        this.token = token;
        this.msisdn = msisdn;
        this.referenceNo = referenceNo;
    }

    @SerializedName("token")
    public String token;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("referenceNo")
    public String referenceNo;

    public Object parseResponse(String response) throws JSONException {
        JSONObject resultData = new JSONObject(response);
        JSONObject jsonObject = TextFormatter.getNestedObject(resultData,"Data","Body","Response","Result");
        JSONObject transactionBody = jsonObject.getJSONObject("TransactionBody");

        jsonObject = TextFormatter.getNestedObject(resultData,"Data","Body","Fault","Detail");
        JSONObject serviceFaultDetail = jsonObject.getJSONObject("ServiceFaultDetail");

        // Only a missing, JSON null or empty RefNo counts as absent here. A RefNo string
        // reading "null" still takes the success branch.
        if (!transactionBody.isNull("RefNo") && !transactionBody.getString("RefNo").equals("")) {

            // All five fields are required on success; getString throws JSONException if any is
            // missing.
            ParseQrCodeResult amountInfo = new ParseQrCodeResult();
            amountInfo.setRefNo(transactionBody.getString("RefNo"));
            amountInfo.setAccountStatus(transactionBody.getString("AccountStatus"));
            amountInfo.setAmount(transactionBody.getString("Amount"));
            amountInfo.setOrderNo(transactionBody.getString("OrderNo"));
            amountInfo.setInstallmentCount(transactionBody.getString("InstallmentCount"));

            return amountInfo;
        } else {

            // TextFormatter fills RefNo, ResponseCode and ResponseDesc. The internal code and
            // message are copied only when present.
            ServiceError error = new ServiceError();
            TextFormatter.fillServiceError(serviceFaultDetail,"RefNo",error,"ResponseCode","ResponseDesc");

            if (serviceFaultDetail.has("InternalResponseCode")) {
                error.setInternalRespCode(serviceFaultDetail.getString("InternalResponseCode"));
            }
            if (serviceFaultDetail.has("InternalResponseMessage")) {
                error.setInternalRespDesc(serviceFaultDetail.getString("InternalResponseMessage"));
            }
            return error;
        }
    }
}
