/*
 * Extends Glide's RequestBuilder and overrides its option, listener, thumbnail, transition, clone
 * and load methods only to return GlideRequest<TranscodeType>, so a chain of calls keeps this
 * type. GlideRequests.as builds each instance from its Glide and context with itself as the
 * manager, and its asDrawable, asGif, asBitmap and load(String) cast what comes back to
 * GlideRequest. No method adds state; each passes its arguments on and casts the result, relying
 * on the inherited methods returning this builder or a clone of it.
 */
package app.svg.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose option methods all return this type, so calls can be chained.
 */
@SuppressWarnings({"unused", "unchecked"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    // All four arguments are passed unchanged to the RequestBuilder constructor.
    public GlideRequest(Glide glide, RequestManager requestManager,
                 Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float value) {
        // For example, 0.25 on a 400x400 target asks for 100x100 pixels.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Object cloning keeps the runtime class, so the copy is still a GlideRequest with the
        // same transcode type.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Clears transformations set earlier on this builder, such as one from centerCrop.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // The fixed width and height in pixels replace the size the target would report.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    // The single size becomes both width and height, so override(64) equals override(64, 64). This goes through
    // this class's override rather than super.
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) override(size, size);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int value) {
        return (GlideRequest<TranscodeType>) super.placeholder(value);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        // Priority affects the order in which pending loads run, not what they produce.
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @Override
    public GlideRequest<TranscodeType> set(Option option, Object value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class decodeClass) {
        return (GlideRequest<TranscodeType>) super.decode(decodeClass);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation... transformations) {
        // The superclass combines the transformations; the class-level unchecked suppression
        // covers the raw varargs.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }


    // Merges the options through RequestBuilder's apply.
    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> other) {
        return (GlideRequest<TranscodeType>) super.apply(other);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions transitionOptions) {
        // Sets how the loaded resource is shown when it arrives; the raw TransitionOptions is
        // accepted with no check against TranscodeType.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener requestListener) {
        // The listener receives this request's load results and failures.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(RequestBuilder thumbnailRequest) {
        // The given builder loads as a thumbnail alongside this request; it is raw, so its
        // resource type is not checked against TranscodeType.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    // Applies the transformation as required (super passes true to the two-argument overload).
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> transform(Transformation transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    // Each model type goes through the superclass load of that type.
    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer model) {
        // Glide treats an Integer model as an Android resource id.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(String model) {
        // GlideRequests.load(String) reaches this through asDrawable(), so there TranscodeType is
        // Drawable.
        return (GlideRequest<TranscodeType>) super.load(model);
    }
}
