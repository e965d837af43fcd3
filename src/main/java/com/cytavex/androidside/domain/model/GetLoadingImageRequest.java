/*
 * Asks for a loading image by language and a numeric product type.
 */
package com.cytavex.androidside.domain.model;

public class GetLoadingImageRequest {
    public String language;
    public int productType;
}
