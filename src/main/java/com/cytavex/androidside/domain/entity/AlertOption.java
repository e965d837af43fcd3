/*
 * Contact details an alert is sent to: an email address and a phone number.
 */
package com.cytavex.androidside.domain.entity;

public class AlertOption {
    public String email;
    public String phone;
}
