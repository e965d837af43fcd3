/*
 * Callback carrying an int action code and the BillingInformation it concerns.
 */
package g.m.a.f.l.billinginfo.listener;

import com.cytavex.androidside.domain.entity.BillingInformation;

public interface BillingInfoActionListener {
  void onBillingInfoAction(int actionType , BillingInformation billingInformation);
}
