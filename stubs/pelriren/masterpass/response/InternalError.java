package pelriren.masterpass.response;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: an error raised on the phone before or after the call.
 */
public class InternalError {
    public String errorCode;
    public String errorDesc;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
