package app.svg.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import g.e.a.j_2;
import g.e.a.k_2;
import g.e.a.p.l_2;
import g.e.a.p.q;
import g.e.a.s.g_2;

/**
 * Request manager that creates {@link GlideRequest} builders and applies {@link GlideOptions}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class GlideRequests extends k_2 {
    public GlideRequests(
            g.e.a.c_2 glide,
            l_2 lifecycle,
            q requestTracker,
            Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    // Passes the inherited fields a and b as the first and fourth constructor arguments, with this
    // object as the request manager.
    @Override
    public j_2 a(Class resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    // Options that are not already GlideOptions are copied into a new GlideOptions first.
    @Override
    public void a(g_2 toAdd) {
        if (toAdd instanceof GlideOptions) {
            super.a(toAdd);
        } else {
            super.a(new GlideOptions().a(toAdd));
        }
    }


    @Override
    public j_2 c() {
        return (GlideRequest<Drawable>) a(Drawable.class);
    }

    // The GIF and Bitmap builders also merge their decode-type options through a_5. The Drawable
    // builder from c() applies none.
    @Override
    public j_2 d() {
        return (GlideRequest<g.e.a.o.q.h.c_2>) a(g.e.a.o.q.h.c_2.class)
                .a_5(k_2.DECODE_TYPE_GIF);
    }

    @Override
    public j_2 a() {
        return (GlideRequest<Bitmap>) a(Bitmap.class)
                .a_5(k_2.DECODE_TYPE_BITMAP);
    }

    // String models always produce a Drawable request built by c().
    @Override
    public j_2 a(String model) {
        return (GlideRequest<Drawable>) c().a(model);
    }
}
