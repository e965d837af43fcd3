/*
 * Holds the fields of a recipient card registration, each tied to a JSON key through Gson's
 * SerializedName. It parses the service's JSON reply into either a RecipientCardRegisterResult or
 * a ServiceError. Success is judged only by a non-empty RetrievalReferenceNo inside the result's
 * TransactionBody.
 */
package app.cards;

import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RecipientCardRegisterResult;

import com.google.gson.annotations.SerializedName;

import app.util.TextFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class RecipientCardRegisterRequest
{
    @SerializedName("version")
    public String version;

    @SerializedName("clientType")
    public String clientType;

    @SerializedName("language")
    public String language;

    @SerializedName("clientId")
    public String clientId;

    @SerializedName("dateTime")
    public String dateTime;

    @SerializedName("token")
    public String token;

    @SerializedName("referenceNo")
    public String referenceNo;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("rtaPan")
    public String rtaPan;

    @SerializedName("recipientCardAliasName")
    public String recipientCardAliasName;

    @SerializedName("fp")
    public String fp;

    /**
     * Sets five fields from the arguments and fixes language to "tur"; this constructor leaves
     * version, clientType, clientId, dateTime and fp null.
     */
    public RecipientCardRegisterRequest(String token, String msisdn, String rtaPan, String recipientAliasName, String referenceNo)
    {
        this.token = token;
        this.referenceNo = referenceNo;
        this.msisdn = msisdn;
        this.rtaPan = rtaPan;
        this.recipientCardAliasName = recipientAliasName;
        this.language = "tur";
    }

    public Object parseResponse(final String response) throws JSONException
    {
        final JSONObject json = new JSONObject(response);

        // Both the result body and the fault detail are looked up before the branch. A reply
        // missing either TransactionBody or ServiceFaultDetail throws JSONException instead of
        // returning an object.
        final JSONObject resultBody = TextFormatter.getNestedObject(json, "Data", "Body", "Response", "Result").getJSONObject("TransactionBody");
        final JSONObject fault = TextFormatter.getNestedObject(json, "Data", "Body", "Fault", "Detail").getJSONObject("ServiceFaultDetail");

        // An absent or empty RetrievalReferenceNo falls to the error branch. On success
        // CardUniqueId must also be present, or getString throws.
        if (resultBody.has("RetrievalReferenceNo") && !resultBody.getString("RetrievalReferenceNo").equals(""))
        {
            final RecipientCardRegisterResult result = new RecipientCardRegisterResult();
            result.setRetrievalReferenceNo(resultBody.getString("RetrievalReferenceNo"));
            result.setCardUniqueId(resultBody.getString("CardUniqueId"));

            return result;
        }

        else
        {
            final ServiceError error = new ServiceError();
            // Passes the fault together with the key names "RefNo", "ResponseCode" and
            // "ResponseDesc" to TextFormatter for filling the error.
            TextFormatter.fillServiceError(fault, "RefNo", error, "ResponseCode", "ResponseDesc");

            // The internal code and message are optional, so each is copied only when present and
            // a missing key never throws.
            if (fault.has("InternalResponseCode"))
                error.setInternalRespCode(fault.getString("InternalResponseCode"));

            if (fault.has("InternalResponseMessage"))
                error.setInternalRespDesc(fault.getString("InternalResponseMessage"));

            return error;
        }
    }
}
