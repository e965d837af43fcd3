/*
 * Holds one mutable static PicassoVersion setting, null until assigned.
 */
package app.transform;

public class VersionConfig{

	public static PicassoVersion PICASSO_VERSION;

}
