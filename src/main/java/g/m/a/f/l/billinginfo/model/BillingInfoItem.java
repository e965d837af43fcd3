/*
 * Row model wrapping one BillingInformation; the no-arg constructor leaves it null, which
 * BillingInfoAdapter shows as the button row.
 */
package g.m.a.f.l.billinginfo.model;

import com.cytavex.androidside.domain.entity.BillingInformation;

public class BillingInfoItem {
    public BillingInformation billingInformation;

    public BillingInfoItem() {

    }

    public BillingInfoItem(BillingInformation billingInformation) {
        this.billingInformation = billingInformation;
    }
}
