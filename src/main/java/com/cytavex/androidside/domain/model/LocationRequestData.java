/*
 * Location request data: a remote flag and a list of location types, whose element type is set by
 * T.
 */
package com.cytavex.androidside.domain.model;

import java.util.List;

public class LocationRequestData<T> {
    public boolean remote;
    public List<T> types;

    public LocationRequestData(boolean remote, List<T> types) {
        this.remote = remote;
        this.types = types;
    }
}
