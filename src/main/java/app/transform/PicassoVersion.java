/*
 * Lists three choices, read through VersionConfig.PICASSO_VERSION.
 */
package app.transform;

public enum PicassoVersion{Picasso252,Picasso271828,None}
