/*
 * Renders a parsed SVG into a PictureDrawable, the step that follows SvgDecoder.
 */
package app.svg.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Converts a parsed SVG into an {@link android.graphics.drawable.PictureDrawable}.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        SVG svg = toTranscode.get();

        // The Options argument is not read; the SVG is recorded once into a Picture that the
        // drawable replays when drawn.
        Picture picture = svg.renderToPicture();

        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
