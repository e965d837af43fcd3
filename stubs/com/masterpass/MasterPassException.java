package com.masterpass;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: plain type the app uses.
 */
public class MasterPassException extends Exception {
}
