package com.cytavex.androidside.domain.model;

import pelriren.masterpass.results.ResendOtpResult;

/**
 * Reply of the Masterpass ResendOtp call.
 */
public class MasterpassResendOtpResponse extends MasterpassResponse {
    public ResendOtpResult resendOtpResult;
}
