/*
 * Interface for a type that supplies an ActivityResultRegistry.
 */
package d.a.d;

import androidx.activity.result.ActivityResultRegistry;

public interface a {

    ActivityResultRegistry getActivityResultRegistry();

}
