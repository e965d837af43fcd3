/*
 * Describes an add-card request through Gson-named fields and turns the service's JSON reply into
 * a result object. parseResponse requires Data.Body.Response.Result.TransactionBody to exist, then
 * reads Data.Body.Fault.Detail.ServiceFaultDetail and decides from that alone: a usable Token
 * yields a ServiceResponse with optional 3D URLs, and anything else yields a ServiceError.
 */
package app.cards;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;

import app.util.TextFormatter;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardRequest2 {

    @SerializedName("token")
    public String token;
    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("encPan")
    public String encPan;
    @SerializedName("cvv")
    public String cvv;
    @SerializedName("referenceNo")
    public String referenceNo;

    public AddCardRequest2(String token, String msisdn, String encPan, String cvv, String referenceNo){
        this.token = token;
        this.msisdn = msisdn;
        this.encPan = encPan;
        this.cvv = cvv;
        this.referenceNo = referenceNo;
    }

    /**
     * Returns Object, so callers must branch with instanceof on ServiceResponse or ServiceError; a
     * missing key on any required path throws JSONException instead.
     */
    public Object parseResponse(String result) throws JSONException {

        JSONObject jobj = new JSONObject(result);

        // Fails when the response carries no transaction body
        TextFormatter.getNestedObject(jobj, "Data", "Body", "Response", "Result")
                .getJSONObject("TransactionBody");

        // Narrowed to Body so the Fault path below starts there; Fault.Detail.ServiceFaultDetail
        // must exist even in a reply carrying a token.
        jobj = jobj.getJSONObject("Data").getJSONObject("Body");

        JSONObject fault = jobj.getJSONObject("Fault").getJSONObject("Detail").getJSONObject("ServiceFaultDetail");

        // A Token that is absent, empty or the literal text "null" counts as no token and falls to
        // the error branch.
        if(fault.has("Token") && (!fault.getString("Token").equals("null")) && (!fault.getString("Token").equals(""))){
            ServiceResponse res = new ServiceResponse();
            // RefNo, ResponseCode and ResponseDesc are required in this branch; getString throws
            // if any is missing.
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
            // The internal code and message are optional and stay unset when absent.
            if(fault.has("InternalResponseCode"))
                err.setInternalRespCode(fault.getString("InternalResponseCode"));
            if(fault.has("InternalResponseMessage"))
                err.setInternalRespDesc(fault.getString("InternalResponseMessage"));
            return err;
        }
    }
}
