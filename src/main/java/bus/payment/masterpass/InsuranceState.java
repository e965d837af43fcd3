package bus.payment.masterpass;

import g.k.b.b;

/**
 * Holds the insurance check state, assigned once at construction.
 */
public class InsuranceState {
    public b<Boolean> isInsuranceCheck = new b<>();
}
