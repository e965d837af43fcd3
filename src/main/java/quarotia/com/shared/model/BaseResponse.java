package quarotia.com.shared.model;

/**
 * The answer of one server call: whether it succeeded, the server's error code and message, and
 * the data read from it (the caller casts it to the model it asked for).
 */
public class BaseResponse {

    private boolean successful;
    private int errorCode;
    private String message;
    private Object data;

    public BaseResponse() {
    }

    public BaseResponse(boolean successful, int errorCode, String message, Object data) {
        this.successful = successful;
        this.errorCode = errorCode;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
