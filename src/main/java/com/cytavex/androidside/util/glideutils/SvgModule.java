/*
 * Registers with Glide a decoder from input streams to SVG objects and a transcoder from SVG
 * objects to PictureDrawable, so Glide can load SVG sources into drawables.
 */
package com.cytavex.androidside.util.glideutils;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;
import app.svg.glide.SvgDecoder;
import app.svg.glide.SvgDrawableTranscoder;

import java.io.InputStream;

public class SvgModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        SvgDrawableTranscoder transcoder = new SvgDrawableTranscoder();
        registry.register(SVG.class, PictureDrawable.class, transcoder);
        // append puts this decoder after Glide's existing InputStream decoders rather than ahead
        // of them.
        registry.append(InputStream.class, SVG.class, new SvgDecoder());
    }
}
