package com.cytavex.androidside.domain.model;

/** Asks for the final prices of the ticket drafts. */
public class FinalPricesForTicketDraftsRequestData {
}
