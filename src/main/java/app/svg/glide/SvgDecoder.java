/*
 * Parses a stream into an SVG for Glide; SvgDrawableTranscoder then turns the result into a
 * PictureDrawable.
 */
package app.svg.glide;

import com.caverock.androidsvg.SVGParseException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an SVG internal representation from an {@link InputStream}.
 */
@SuppressWarnings("WeakerAccess")
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height,
                                        Options options) throws IOException {
        try {
            // Width, height and options are not read; the whole stream is parsed.
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // Wrapping the parse error keeps the method within its IOException signature, with the
            // cause attached.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        // Accepts any stream; data that is not SVG fails in decode instead.
        return true;
    }
}
