/*
 * A version string and an equipment identifier, held together for a session.
 */
package com.cytavex.androidside.domain.entity;

public class SessionApplication {
    public String version;
    public String equipmentID;
}
