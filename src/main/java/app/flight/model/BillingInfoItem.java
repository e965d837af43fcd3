/*
 * Wraps one billing record with its selection flag, or carries only a placeholder text for when
 * there is no record to show.
 */
package app.flight.model;

import com.cytavex.androidside.domain.entity.BillingInformation;

public class BillingInfoItem {

    public BillingInformation billingInformation;
    public boolean isSelected;
    public String noInformationText;

    public BillingInfoItem(BillingInformation billingInformation, boolean isSelected) {
        this.billingInformation = billingInformation;
        this.isSelected = isSelected;
    }

    public BillingInfoItem(String noInformationText) {
        this.noInformationText = noInformationText;
    }
}
