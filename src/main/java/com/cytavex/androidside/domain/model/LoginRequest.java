/*
 * Sign-in request body: either email, password and a remember-me flag, or a third-party service
 * type with its access token and the email.
 */
package com.cytavex.androidside.domain.model;

public class LoginRequest {
    public String email;
    public String password;
    public boolean rememberMe;
    public boolean isThirdParty;
    public String serviceType;
    public String accessToken;

    public LoginRequest(String email, String password, boolean rememberMe) {
        this.email = email;
        this.password = password;
        this.rememberMe = rememberMe;
    }

    /**
     * Leaves password null and rememberMe false; isThirdParty comes from the caller rather than
     * being forced true.
     */
    public LoginRequest(boolean isThirdParty, String serviceType, String accessToken, String email) {
        this.isThirdParty = isThirdParty;
        this.serviceType = serviceType;
        this.accessToken = accessToken;
        this.email = email;
    }
}
