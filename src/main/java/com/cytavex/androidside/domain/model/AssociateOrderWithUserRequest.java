/*
 * An email, a phone and a ticket info string, sent to attach an order to a user.
 */
package com.cytavex.androidside.domain.model;

public class AssociateOrderWithUserRequest {
    public String email;
    public String phone;
    public String ticketInfo;

    public AssociateOrderWithUserRequest(String email, String phone, String ticketInfo) {
        this.email = email;
        this.phone = phone;
        this.ticketInfo = ticketInfo;
    }
}
