/*
 * Extends Animatable with a nested abstract class whose single method does nothing.
 */
package d.a0.a.a;

import android.graphics.drawable.Animatable;

public interface b extends Animatable {
    abstract class a {

        public void a() {
        }
    }
}
