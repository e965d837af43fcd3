package com.cytavex.androidside.domain.model;

import pelriren.masterpass.results.DeleteCardResult;

/**
 * Reply of the Masterpass DeleteCard call.
 */
public class MasterpassDeleteCardResponse extends MasterpassResponse {
    public DeleteCardResult deleteCardResult;
}
