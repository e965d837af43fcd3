package pelriren.masterpass.results;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: the saved cards of the account.
 */
public class GetCardsResult {
    public String refNo;
    public java.util.ArrayList<pelriren.masterpass.data.MasterPassCard> cards;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public java.util.ArrayList<pelriren.masterpass.data.MasterPassCard> getCards() {
        return cards;
    }

    public void setCards(java.util.ArrayList<pelriren.masterpass.data.MasterPassCard> cards) {
        this.cards = cards;
    }
}
