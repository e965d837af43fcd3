/*
 * Extends Glide's RequestOptions and overrides the option setters, clone, lock, autoClone and
 * apply only to narrow their return type to GlideOptions, so a chain of calls keeps this type with
 * no casts at the call site. No method adds state; each delegates and casts the object that comes
 * back, relying on the inherited methods returning this object or a clone of it.
 * GlideRequests.setRequestOptions depends on this class by copying any other RequestOptions into a
 * new GlideOptions through apply.
 */
package app.svg.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose option methods all return this type, so calls can be chained.
 */
public final class GlideOptions extends RequestOptions implements Cloneable{
    public static GlideOptions circleCropTransform3;
    public static GlideOptions centerCropTransform2;
    public static GlideOptions fitCenterTransform0;
    public static GlideOptions centerInsideTransform1;
    public static GlideOptions noTransformation4;
    public static GlideOptions noAnimation5;

    /**
     * Creates empty options; GlideRequests fills one through apply when it is handed options of
     * another class.
     */
    public GlideOptions() {
    }


    @Override
    public GlideOptions sizeMultiplier(float multiplier) {
        // The multiplier scales the target size; for example 0.5 on a 200x100 target requests
        // 100x50.
        return (GlideOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions clone() {
        // Object cloning keeps the runtime class, so the copy is still a GlideOptions and this
        // cast holds.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * Locks these options and returns this same instance.
     */
    @Override
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public GlideOptions dontTransform() {
        // Drops any transformation set earlier, such as one from centerCrop or circleCrop.
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * One value is used as both width and height, so override(100) equals override(100, 100). The call goes
     * through this class's own two-argument override, not super.
     */
    @Override
    public GlideOptions override(int size) {
        return (GlideOptions) override(size, size);
    }

    @Override
    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions decode(Class decodeClass) {
        return (GlideOptions) super.decode(decodeClass);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }


    @SuppressWarnings("unchecked")
    @Override
    public GlideOptions transform(Transformation... transformations) {
        // Raw varargs of Transformation are why unchecked warnings are suppressed; the superclass
        // combines all given transformations into one.
        return (GlideOptions) super.transform(transformations);
    }


    /**
     * The return type is GlideOptions rather than RequestOptions, so callers can chain without casting.
     */
    @Override
    public GlideOptions apply(BaseRequestOptions<?> other) {
        // GlideRequests.setRequestOptions calls this on a new GlideOptions, so options of another
        // class are merged into an instance of this class.
        return (GlideOptions) super.apply(other);
    }

    @Override
    public GlideOptions autoClone() {
        // After this, each setter works on and returns a copy and leaves this object unchanged, so
        // callers must keep the value each setter returns.
        return (GlideOptions) super.autoClone();
    }

    /**
     * Applies the transformation as required. The cast holds only if super returns a GlideOptions.
     */
    @SuppressWarnings({"unchecked", "deprecation", "WeakerAccess"})
    @Override
    public GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }


}
