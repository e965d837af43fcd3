/*
 * A name with a map of text parameters keyed by text.
 */
package com.cytavex.androidside.domain.entity;

import java.util.Map;

public class Parameters {
    public String name;
    public Map<String, String> parameters;
}
