package app.svg.glide;

import com.caverock.androidsvg.SVGParseException;

import g.e.a.o.i_2;
import g.e.a.o.k_2;
import g.e.a.o.o.v;
import g.f.a.g_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an SVG internal representation from an {@link InputStream}.
 */
@SuppressWarnings("WeakerAccess")
public class SvgDecoder implements k_2<InputStream, g_2> {

    /**
     * width, height and options are not used. A parse failure is rethrown as IOException with the
     * original exception kept as the cause.
     */
    @Override
    public v<g_2> a(InputStream source, int width, int height,
                                        i_2 options) throws IOException {
        try {
            g_2 svg = g_2.a(source);
            return new g.e.a.o.q.b<>(svg);
        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    /**
     * Returns true for every stream without reading it, so a stream that is not SVG fails only
     * during decoding.
     */
    @Override
    public boolean a(InputStream source, i_2 options) {
        return true;
    }
}
