/*
 * Date range of an alert, with both ends kept as strings.
 */
package com.cytavex.androidside.domain.entity;

public class AlertPeriod {
    public String fromDate;
    public String toDate;
}
