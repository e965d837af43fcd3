package com.cytavex.androidside.domain.entity;

/**
 * The phone number a payment terminal keeps for the user.
 */
public class TerminalUserContact {
    public int terminalID;
    public String contact;

    public TerminalUserContact(int terminalID, String contact) {
        this.terminalID = terminalID;
        this.contact = contact;
    }
}
