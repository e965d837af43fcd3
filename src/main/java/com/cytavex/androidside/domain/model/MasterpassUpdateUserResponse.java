package com.cytavex.androidside.domain.model;

/**
 * Reply of the Masterpass UpdateUser call.
 */
public class MasterpassUpdateUserResponse extends MasterpassResponse {
}
