package com.cytavex.androidside.domain.model;

import pelriren.masterpass.results.RegisterCardResult;

/**
 * Reply of the Masterpass RegisterCard call.
 */
public class MasterpassRegisterCardResponse extends MasterpassResponse {
    public RegisterCardResult registerCardResult;
}
