package com.cytavex.androidside.domain.model;

import pelriren.masterpass.results.GetCardsResult;

/**
 * Reply of the Masterpass GetCards call.
 */
public class MasterpassGetCardsResponse extends MasterpassResponse {
    public GetCardsResult getCardsResult;
}
