package com.cytavex.androidside.domain.model;

import pelriren.masterpass.results.CheckMasterPassResult;

/**
 * Reply of the Masterpass Check call.
 */
public class MasterpassCheckResponse extends MasterpassResponse {
    public CheckMasterPassResult checkMasterPassResult;
}
