package com.cytavex.androidside.util.glideutils;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;

import g.e.a.c_2;
import g.e.a.q.a;
import g.f.a.g_2;
import app.svg.glide.SvgDecoder;
import app.svg.glide.SvgDrawableTranscoder;

import java.io.InputStream;

public class SvgModule extends a {
    @Override
    public void a(Context context, c_2 glide, Registry registry) {
        SvgDrawableTranscoder transcoder = new SvgDrawableTranscoder();
        registry.transcoderRegistry.a(g_2.class, PictureDrawable.class, transcoder);
        registry.decoderRegistry.a("legacy_append", new SvgDecoder(), InputStream.class, g_2.class);
    }
}
