/*
 * Order request data: PNR, email, a nullable Long phone number and a remote flag.
 */
package com.cytavex.androidside.domain.model;

public class OrderRequestData {
    public String pnr;
    public String email;
    public Long phoneNo;
    public boolean remote;
}
