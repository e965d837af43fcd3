/*
 * Cancellation-condition request: order code, partner id, email, full name, route and date
 * strings, and the CancelBusTicket in question.
 */
package com.cytavex.androidside.domain.model.distribution;

import com.cytavex.androidside.domain.entity.CancelBusTicket;

public class CancellationConditionRequest {
    public String orderCode;
    public int partnerId;
    public String email;
    public String fullName;
    public String journeyRoute;
    public String journeyDate;
    public CancelBusTicket cancelBusTicket;
}
