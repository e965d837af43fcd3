/*
 * Sign-up request body with email, password and a single flag for consent to SMS and mail, all set
 * by the constructor.
 */
package com.cytavex.androidside.domain.model;

public class RegisterRequest {
    public String email;
    public String password;
    public boolean smsAndMailPermission;

    public RegisterRequest(String email, String password, boolean smsAndMailPermission) {
        this.email = email;
        this.password = password;
        this.smsAndMailPermission = smsAndMailPermission;
    }
}
