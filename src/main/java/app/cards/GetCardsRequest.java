/*
 * Carries the body of a card-list call and turns its JSON reply into either a GetCardsResult or a
 * ServiceError. Gson writes the four fields under their serialized keys. On success, each entry of
 * ListItems.ListItem is mapped onto a MasterPassCard with Gson; otherwise the fault detail fills a
 * ServiceError.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;
import pelriren.masterpass.data.MasterPassCard;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.GetCardsResult;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;

public class GetCardsRequest {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("referenceNo")
    public String referenceNo;

    @SerializedName("listType")
    public String listType;

    public GetCardsRequest(String token, String msisdn, String referenceNo, String listType) {
        this.token = token;
        this.msisdn = msisdn;
        this.referenceNo = referenceNo;
        this.listType = listType;
    }

    public Object parseResponse(String jsonResponse) throws JSONException {
        JSONObject jsonBody = new JSONObject(jsonResponse);

        JSONObject jsonSuccess = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Response", "Result")
                .getJSONObject("TransactionBody");
        // getJSONObject throws JSONException when its key is absent, so both objects must exist
        // even though only one branch reads them.
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonBody, "Data", "Body", "Fault", "Detail")
                .getJSONObject("ServiceFaultDetail");
        // Only an empty RefNo is rejected. A JSON null read through getString becomes the text
        // "null" and still counts as success.
        if (jsonSuccess.has("RefNo") && !jsonSuccess.getString("RefNo").equals("")) {
            GetCardsResult result = new GetCardsResult();
            result.setRefNo(jsonSuccess.getString("RefNo"));

            // ListItem must be a JSON array: a single card sent as a bare object makes
            // getJSONArray throw, while an empty array yields an empty list.
            JSONArray cards = jsonSuccess.getJSONObject("ListItems").getJSONArray("ListItem");
            Gson gson = new GsonBuilder().create();
            ArrayList<MasterPassCard> cardsList = new ArrayList<>();
            for(int i = 0; i < cards.length(); i++) {
                // Each entry is turned back into text and mapped by Gson, so field names follow
                // MasterPassCard's own mappings.
                cardsList.add(gson.fromJson(cards.getJSONObject(i).toString(), MasterPassCard.class));
            }
            result.setCards(cardsList);
            return result;
        } else {
            ServiceError result = new ServiceError();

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
