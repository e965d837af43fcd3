package pelriren.masterpass.results;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: result of the account check; accountStatus is a string of 0/1 flags.
 */
public class CheckMasterPassResult {
    public String refNo;
    public String accountStatus;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }
}
