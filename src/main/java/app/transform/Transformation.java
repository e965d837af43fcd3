/*
 * Interface pairing a Bitmap-to-Bitmap transform with a String key.
 */
package app.transform;

import android.graphics.Bitmap;

public interface Transformation{

	public Bitmap transform( Bitmap bitmap );

	public String key();

}
