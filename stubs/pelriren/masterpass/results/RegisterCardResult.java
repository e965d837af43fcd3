package pelriren.masterpass.results;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: result of registering a card.
 */
public class RegisterCardResult {
    public String refNo;
    public String token;
    public boolean result;
    public pelriren.masterpass.data.Card card;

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

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public pelriren.masterpass.data.Card getCard() {
        return card;
    }

    public void setCard(pelriren.masterpass.data.Card card) {
        this.card = card;
    }
}
