/*
 * Plugs the app's SvgModule into Glide. Options, component registration and the manifest-parsing
 * choice are all forwarded to the single SvgModule made in the constructor. No module classes are
 * excluded. The factory makes every request manager Glide builds a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.cytavex.androidside.util.glideutils.SvgModule;

import java.util.Collections;
import java.util.Set;

import app.svg.glide.GlideRequests;

/**
 * Glide's generated module (loaded by Glide under this name): registers the app's SvgModule and
 * makes the request managers GlideRequests, as GlideApp.with() expects.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final SvgModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new SvgModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide calls this while it builds its instance, so the module's options take effect
        // before any request runs.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no other module class is excluded when Glide gathers its modules.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide calls this factory for each lifecycle it manages, so a manager returned from this
        // Glide instance can be treated as GlideRequests.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle,
                    RequestManagerTreeNode treeNode, Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
