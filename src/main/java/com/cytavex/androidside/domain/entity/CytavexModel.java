package com.cytavex.androidside.domain.entity;

/**
 * Base of the server models that the hotel booking and coupon answers extend.
 */
public class CytavexModel {
}
