package pelriren.masterpass.response;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: a reply that asks for a further step (one-time password, 3D Secure).
 */
public class ServiceResult {
    public String refNo;
    public String responseCode;
    public String responseDesc;
    public String token;
    public String cardUniqueId;
    public String maskedPan;
    public String cardIssuerName;
    public String url3D;
    public String url3DSuccess;
    public String url3DError;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCardUniqueId() {
        return cardUniqueId;
    }

    public void setCardUniqueId(String cardUniqueId) {
        this.cardUniqueId = cardUniqueId;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getCardIssuerName() {
        return cardIssuerName;
    }

    public void setCardIssuerName(String cardIssuerName) {
        this.cardIssuerName = cardIssuerName;
    }

    public String getUrl3D() {
        return url3D;
    }

    public void setUrl3D(String url3D) {
        this.url3D = url3D;
    }

    public String getUrl3DSuccess() {
        return url3DSuccess;
    }

    public void setUrl3DSuccess(String url3DSuccess) {
        this.url3DSuccess = url3DSuccess;
    }

    public String getUrl3DError() {
        return url3DError;
    }

    public void setUrl3DError(String url3DError) {
        this.url3DError = url3DError;
    }
}
