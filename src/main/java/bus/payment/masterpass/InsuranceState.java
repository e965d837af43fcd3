/*
 * Holds a flag for whether insurance is checked, which replays its latest value to each new
 * subscriber.
 */
package bus.payment.masterpass;

import com.jakewharton.rxrelay2.BehaviorRelay;


public class InsuranceState {
    public BehaviorRelay<Boolean> isInsuranceCheck = BehaviorRelay.create();
}
