/*
 * The ids of a client session: session id, device id and IP country.
 */
package com.cytavex.androidside.domain.entity;

public class Session {
    public String sessionId;
    public String deviceId;
    public String ipCountry;
}
