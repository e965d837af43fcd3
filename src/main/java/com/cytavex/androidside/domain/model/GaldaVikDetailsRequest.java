/*
 * Sends a single long id under "data" to ask for details.
 */
package com.cytavex.androidside.domain.model;

public class GaldaVikDetailsRequest {
    public long data;

    public GaldaVikDetailsRequest(long data) {
        this.data = data;
    }
}
