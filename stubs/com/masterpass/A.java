package com.masterpass;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: plain type the app uses.
 */
public class A extends Exception {
    public int responseCode;

    public A(String message) {
        super(message);
    }

    public A(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }
}
