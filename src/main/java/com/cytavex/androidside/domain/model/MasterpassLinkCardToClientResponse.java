package com.cytavex.androidside.domain.model;

/**
 * Reply of the Masterpass LinkCardToClient call.
 */
public class MasterpassLinkCardToClientResponse extends MasterpassResponse {
}
