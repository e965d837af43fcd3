package app.svg.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that creates {@link GlideRequest} builders and applies {@link GlideOptions}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class GlideRequests extends RequestManager {
    public GlideRequests(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Passes the inherited fields glide and context as the first and fourth constructor arguments, with this
    // object as the request manager.
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    // Options that are not already GlideOptions are copied into a new GlideOptions first.
    @Override
    protected void setRequestOptions(RequestOptions toAdd) {
        if (toAdd instanceof GlideOptions) {
            super.setRequestOptions(toAdd);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toAdd));
        }
    }


    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    // The GIF and Bitmap builders also merge their decode-type options through apply. The Drawable
    // builder from asDrawable() applies none.
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    // String models always produce a Drawable request built by asDrawable().
    @Override
    public GlideRequest<Drawable> load(String model) {
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }
}
