package pelriren.masterpass.results;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: result of completing a registration.
 */
public class CompleteRegisterResult {
    public String refNo;
    public String token;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
