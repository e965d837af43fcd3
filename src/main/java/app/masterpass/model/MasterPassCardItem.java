/*
 * Holds one row for a MasterPass card list: either a wrapped card with its selection flag, or a
 * plain info text line.
 */
package app.masterpass.model;

import pelriren.masterpass.data.MasterPassCard;

public class MasterPassCardItem {
    public MasterPassCard card;
    public boolean isSelected;
    public String infoText;

    public MasterPassCardItem() {
    }

    public MasterPassCardItem(MasterPassCard card) {
        this.card = card;
    }

    public MasterPassCardItem(String infoText) {
        this.infoText = infoText;
    }
}
