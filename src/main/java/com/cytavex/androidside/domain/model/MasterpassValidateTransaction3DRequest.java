/*
 * Holds the wallet web view for the 3D Secure step together with the token request data, which the
 * constructor leaves null.
 */
package com.cytavex.androidside.domain.model;

import pelriren.masterpass.attributes.MasterPassWebView;

/**
 * Runs the 3D Secure step in webView.
 */
public class MasterpassValidateTransaction3DRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public MasterPassWebView webView;

    public MasterpassValidateTransaction3DRequest(MasterPassWebView webView) {
        this.webView = webView;
    }
}
