package pelriren.masterpass.data;

import com.google.gson.annotations.SerializedName;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: a card saved in the wallet (Gson maps the service's ListItem onto it).
 */
public class MasterPassCard {
    @SerializedName("Name")
    public String name;
    @SerializedName("Value1")
    public String maskedPan;
    @SerializedName("UniqueId")
    public String uniqueId;
    @SerializedName("BankIca")
    public String bankIca;
    @SerializedName("CardStatus")
    public String cardStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getBankIca() {
        return bankIca;
    }

    public void setBankIca(String bankIca) {
        this.bankIca = bankIca;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }
}
