package app.svg.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import g.e.a.o.i_2;
import g.e.a.o.o.v;
import g.f.a.g_2;

/**
 * Converts a parsed SVG into an {@link android.graphics.drawable.PictureDrawable}.
 */
public class SvgDrawableTranscoder implements g.e.a.o.q.i.e_2<g_2, PictureDrawable> {

    @Override
    public v<PictureDrawable> a(v<g_2> toTranscode, i_2 options) {
        g_2 svg = toTranscode.get();

        Picture picture;
        g_2.e0 rootElement = svg.rootElement;
        g_2.a viewBox = rootElement.o;
        g_2.o_2 widthLength = rootElement.r;
        // Both lengths are present and neither is a percentage. Each is converted at renderDPI and
        // rounded up, so 10.2 by 20.0 renders at 11 by 20.
        if ((widthLength != null) && (widthLength.b != g_2.c1.percent)
            &&
                ((rootElement.s != null) && (rootElement.s.b != g_2.c1.percent))) {
            float width = svg.rootElement.r.a(svg.renderDPI);
            float height = svg.rootElement.s.a(svg.renderDPI);
            picture = svg.a((int) Math.ceil(width), (int) Math.ceil(height), null);
        } else if (svg.rootElement.r != null && viewBox != null) {
            float width = svg.rootElement.r.a(svg.renderDPI);
            float height = viewBox.d * width / viewBox.c;
            picture = svg.a((int) Math.ceil(width), (int) Math.ceil(height), null);
        } else if (svg.rootElement.s != null && viewBox != null) {
            float height = svg.rootElement.s.a(svg.renderDPI);
            float width = viewBox.c * height / viewBox.d;
            picture = svg.a((int) Math.ceil(width), (int) Math.ceil(height), null);
        } else {
            // No usable size information: render at a fixed size.
            picture = svg.a(512, 512, null);
        }

        PictureDrawable drawable = new PictureDrawable(picture);
        return new g.e.a.o.q.b<>(drawable);
    }
}
