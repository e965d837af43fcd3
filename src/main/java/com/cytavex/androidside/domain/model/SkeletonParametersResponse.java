/*
 * One name and value pair, both strings, from a parameters reply.
 */
package com.cytavex.androidside.domain.model;

public class SkeletonParametersResponse {
    public String name;
    public String value;
}
