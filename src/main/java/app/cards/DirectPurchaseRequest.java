/*
 * Carries card, amount and order data for a direct purchase, serialized under their SerializedName
 * keys, and interprets the service's JSON reply. parseResponse fetches the success body and the
 * fault detail first. It returns a DirectPurchaseResult when RefNo is usable, a ServiceResponse
 * when the fault detail holds a usable Token, and a ServiceError otherwise. A card UniqueId, when
 * sent, is carried on whichever of the three objects is returned.
 */
package app.cards;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DirectPurchaseResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import app.util.TextFormatter;

public class DirectPurchaseRequest {
    @SerializedName("token")
    public String token;

    @SerializedName("rtaPan")
    public String rtaPan;

    @SerializedName("expiryDate")
    public String expiryDate;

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

    @SerializedName("cardHolderName")
    public String cardHolderName;

    @SerializedName("additionalParams")
    public HashMap<String, Object> additionalParams;

    @SerializedName("installmentCount")
    public Integer installmentCount;

    @SerializedName("rewardName")
    public String rewardName;

    @SerializedName("rewardValue")
    public String rewardValue;

    /**
     * Argument order differs from field order: installmentCount, rewardName and rewardValue come
     * before macroMerchantId, and additionalParams is last. installmentCount is a boxed Integer
     * and may be null.
     */
    public DirectPurchaseRequest(String token, String rtaPan, String expiryDate, String amount, String orderNo, String referenceNo, String cvc, String cardHolderName, Integer installmentCount, String rewardName, String rewardValue, String macroMerchantId, HashMap<String, Object> additionalParams) {
        this.token = token;
        this.rtaPan = rtaPan;
        this.expiryDate = expiryDate;
        this.amount = amount;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.macroMerchantId = macroMerchantId;
        this.cvc = cvc;
        this.cardHolderName = cardHolderName;
        this.additionalParams = additionalParams;

        this.installmentCount = installmentCount;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
    }

    /**
     * TransactionBody and ServiceFaultDetail must both exist, because getJSONObject throws
     * JSONException for a missing key before any branch runs.
     */
    public Object parseResponse(String strResponse) throws JSONException {
        JSONObject jsonObj = new JSONObject(strResponse);

        JSONObject jsonResult = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Response", "Result");
        JSONObject jsonTransactionBody = jsonResult.getJSONObject("TransactionBody");
        JSONObject jsonFault = TextFormatter.getNestedObject(jsonObj, "Data", "Body", "Fault", "Detail");
        JSONObject jsonServiceFaultDetail = jsonFault.getJSONObject("ServiceFaultDetail");

        // A RefNo whose text is "null" or empty counts as missing. Example: RefNo "" with fault
        // Token "t1" returns a ServiceResponse.
        if (jsonTransactionBody.has("RefNo")
                && !jsonTransactionBody.getString("RefNo").equals("null")
                && !jsonTransactionBody.getString("RefNo").equals("")) {
            DirectPurchaseResult result = new DirectPurchaseResult();
            // Only this success path sets the result flag. Token is read with getString, so a
            // success body without Token throws JSONException.
            result.setResult(true);
            result.setRefNo(jsonTransactionBody.getString("RefNo"));
            result.setToken(jsonTransactionBody.getString("Token"));

            if (jsonTransactionBody.has("UniqueId")) {
                result.setCardUniqueId(jsonTransactionBody.getString("UniqueId"));
            }

            return result;
        }

        // The same "null"/empty rule applies to Token. RefNo, ResponseCode and ResponseDesc must
        // then be present, while the 3D URLs and UniqueId are optional.
        if (jsonServiceFaultDetail.has("Token")
                && !jsonServiceFaultDetail.getString("Token").equals("null")
                && !jsonServiceFaultDetail.getString("Token").equals("")) {
            ServiceResponse response = new ServiceResponse();
            response.setRefNo(jsonServiceFaultDetail.getString("RefNo"));
            response.setToken(jsonServiceFaultDetail.getString("Token"));
            response.setResponseCode(jsonServiceFaultDetail.getString("ResponseCode"));
            response.setResponseDesc(jsonServiceFaultDetail.getString("ResponseDesc"));

            if (jsonServiceFaultDetail.has("Url3D")) {
                response.setUrl3D(jsonServiceFaultDetail.getString("Url3D"));
            }

            if (jsonServiceFaultDetail.has("Url3DSuccess")) {
                response.setUrl3DSuccess(jsonServiceFaultDetail.getString("Url3DSuccess"));
            }

            if (jsonServiceFaultDetail.has("Url3DError")) {
                response.setUrl3DError(jsonServiceFaultDetail.getString("Url3DError"));
            }

            if (jsonServiceFaultDetail.has("UniqueId")) {
                response.setCardUniqueId(jsonServiceFaultDetail.getString("UniqueId"));
            }

            return response;
        }

        // Fallback when neither branch matched; the internal code, message and UniqueId are each
        // copied only when present.
        ServiceError error = new ServiceError();
        TextFormatter.fillServiceError(jsonServiceFaultDetail, "RefNo", error, "ResponseCode", "ResponseDesc");
        if (jsonServiceFaultDetail.has("InternalResponseCode")) {
            error.setInternalRespCode(jsonServiceFaultDetail.getString("InternalResponseCode"));
        }
        if (jsonServiceFaultDetail.has("InternalResponseMessage")) {
            error.setInternalRespDesc(jsonServiceFaultDetail.getString("InternalResponseMessage"));
        }
        if (jsonServiceFaultDetail.has("UniqueId")) {
            error.setCardUniqueId(jsonServiceFaultDetail.getString("UniqueId"));
        }

        return error;
    }
}
