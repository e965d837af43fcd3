/*
 * The generated payment token with its session and user strings.
 */
package com.cytavex.androidside.domain.model;

public class GeneratePaymentTokenResponseData {
    public String token;
    public String session;
    public String user;
}
