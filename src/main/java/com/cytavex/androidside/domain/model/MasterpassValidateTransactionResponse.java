package com.cytavex.androidside.domain.model;

import pelriren.masterpass.results.ValidateTransactionResult;

/**
 * Reply of the Masterpass ValidateTransaction call.
 */
public class MasterpassValidateTransactionResponse extends MasterpassResponse {
    public ValidateTransactionResult validateTransactionResult;
}
