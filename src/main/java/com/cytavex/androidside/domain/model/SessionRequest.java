/*
 * Session request: an int type, an untyped connection object and the application details.
 */
package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.SessionApplication;

public class SessionRequest {
    public int type;
    public Object connection;
    public SessionApplication application;
}
