package com.cytavex.androidside.domain.model;

import pelriren.masterpass.results.ValidateTransaction3DResult;

/**
 * Reply of the Masterpass ValidateTransaction3D call.
 */
public class MasterpassValidateTransaction3DResponse extends MasterpassResponse {
    public ValidateTransaction3DResult validateTransaction3DResult;
}
