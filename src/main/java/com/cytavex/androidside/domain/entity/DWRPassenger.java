package com.cytavex.androidside.domain.entity;

/**
 * A passenger's picked seat as the data warehouse takes it: seat number, gender and passenger
 * type.
 */
public class DWRPassenger {
    public Boolean gender;
    public Integer seat;
    public Integer type;
}
