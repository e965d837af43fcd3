package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.DWRPassenger;

import java.util.List;

/**
 * The seats picked on a bus journey, sent to datawarehouse/selectseat.
 */
public class DWRSelectSeatRequest {
    public Integer journeyId;
    public List<DWRPassenger> passengers;
}
