/*
 * Empty request body for the currency list; it has no fields.
 */
package com.cytavex.androidside.domain.model;

public class CurrenciesRequest {
}
