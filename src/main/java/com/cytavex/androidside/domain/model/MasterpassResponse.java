package com.cytavex.androidside.domain.model;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;

/**
 * Reply of a Masterpass wallet call: a further step to take (serviceResult), a service error or an error raised on the phone.
 */
public class MasterpassResponse {
    public ServiceResult serviceResult;
    public ServiceError serviceError;
    public InternalError internalError;
}
