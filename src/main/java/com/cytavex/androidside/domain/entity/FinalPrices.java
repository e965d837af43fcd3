package com.cytavex.androidside.domain.entity;

/** Final prices of the ticket drafts. */
public class FinalPrices {
}
