/*
 * Carries a client token and reference number for a loan bank list call and converts the JSON
 * reply into either a list result or an error. parseResponse reads the success body and the fault
 * detail up front. It builds the result when RefNo is usable and otherwise fills a ServiceError
 * from the fault detail. Unlike the other requests here, it has no Token-based branch.
 */
package app.cards;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DigitalLoanListResult;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import app.util.TextFormatter;

public class DigitalLoanListRequest {
    @SerializedName("client_token")
    public String clientToken;

    @SerializedName("referenceNo")
    public String referenceNo;

    public DigitalLoanListRequest(String clientToken, String referenceNo) {
        this.clientToken = clientToken;
        this.referenceNo = referenceNo;
    }

    public Object parseResponse(String strResponse) throws JSONException {
        JSONObject jsonObj = new JSONObject(strResponse);

        JSONObject jsonResult = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Response", "Result");
        JSONObject jsonTransactionBody = jsonResult.getJSONObject("TransactionBody");
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Fault", "Detail");
        JSONObject jsonServiceFaultDetail = jsonFault.getJSONObject("ServiceFaultDetail");

        // A JSON null or empty RefNo counts as missing here.
        if (jsonTransactionBody.has("RefNo") && !jsonTransactionBody.isNull("RefNo")
                && !jsonTransactionBody.getString("RefNo").equals("")) {
            DigitalLoanListResult result = new DigitalLoanListResult();


            result.setRefNo(jsonTransactionBody.getString("RefNo"));
            // On success, ListItems must be an object holding a BankList array; a missing key
            // throws JSONException from getJSONObject or getJSONArray.
            JSONObject jsonListItems = jsonTransactionBody.getJSONObject("ListItems");
            JSONArray jsonBankList = jsonListItems.getJSONArray("BankList");
            Gson gson = new GsonBuilder().create();
            ArrayList<BankItem> bankItems = new ArrayList<>();
            // Each array entry is re-serialized to text and mapped by Gson into a BankItem,
            // keeping array order; an empty BankList yields an empty list, not null.
            for (int i = 0; i < jsonBankList.length(); i++) {
                BankItem bankItem = gson.fromJson(jsonBankList.getJSONObject(i).toString(), BankItem.class);
                bankItems.add(bankItem);
            }
            result.setBanks(bankItems);

            return result;
        }

        // Reached whenever RefNo is absent, JSON null or empty; the internal code and message are
        // copied only when present.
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
