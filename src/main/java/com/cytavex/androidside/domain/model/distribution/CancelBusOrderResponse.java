package com.cytavex.androidside.domain.model.distribution;

public class CancelBusOrderResponse {
}
