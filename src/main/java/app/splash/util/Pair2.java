/*
 * Mutable holder that bundles two results, which may be of different types, so they can be passed
 * as one value.
 */
package app.splash.util;

public class Pair2<FirstResponse, SecondResponse> {

    public FirstResponse firstResponse;
    public SecondResponse secondResponse;

    public Pair2(FirstResponse firstResponse, SecondResponse secondResponse) {
        this.firstResponse = firstResponse;
        this.secondResponse = secondResponse;
    }
}
