package pelriren.masterpass.results;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: result of the loan bank list.
 */
public class DigitalLoanListResult {
    public String refNo;
    public java.util.ArrayList<app.cards.BankItem> banks;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public java.util.ArrayList<app.cards.BankItem> getBanks() {
        return banks;
    }

    public void setBanks(java.util.ArrayList<app.cards.BankItem> banks) {
        this.banks = banks;
    }
}
