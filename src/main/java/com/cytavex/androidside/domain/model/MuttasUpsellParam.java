package com.cytavex.androidside.domain.model;

/**
 * The Muttas transfer choices of a purchase, as JSON text.
 */
public class MuttasUpsellParam {
    public String muttasParam;
}
