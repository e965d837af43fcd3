package pelriren.masterpass.results;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: result of deleting a card.
 */
public class DeleteCardResult {
    public String refNo;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }
}
