/*
 * Wraps Glide requests that load remote images into views, plus two helpers built on drawables:
 * one recolours a rating badge, the other rasterises a drawable resource into a Maps
 * BitmapDescriptor. The ImageView loaders, apart from the tinted ones, return silently when the
 * view or URL is null. They differ only in their options: cross-fade, automatic disk caching, high
 * priority, fitCenter, a thumbnail request, original size, or the application context. The tinting
 * loaders set a colour filter on the view before the image arrives, so the filter applies to
 * whatever Glide then draws.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.svg.glide.GlideApp;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class ImageLoadHelper {

    // loads the logo image, with a request for the background image as its thumbnail
    static public void loadImageWithPlaceholder(ImageView imageView, String logo, String background) {
        if (imageView != null && logo != null) {
            // The background request runs alongside the logo and is shown until the logo is ready.
            Glide.with(imageView.getContext())
                    .load(logo)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .priority(Priority.HIGH)
                            .fitCenter())
                    .thumbnail(Glide.with(imageView.getContext()).load(background))
                    .into(imageView);
        }
    }

    static public void loadImage(ImageView imageView, String url) {
        if (imageView != null && url != null) {
            // Uses the generated GlideApp with no cross-fade and no explicit options.
            GlideApp.with(imageView.getContext())
                    .asDrawable()
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Loads the image of an item (e.g. an airline logo) whose URL holds its id in place of the
     * given placeholder text.
     */
    static public void loadImage(long id, String url, String idPlaceholder, ImageView imageView) {
        if (url != null) {
            // Every occurrence of idPlaceholder is replaced with the decimal id, so with
            // placeholder "{id}" and id 42, ".../{id}.png" becomes ".../42.png". A null imageView
            // is handled by the delegate.
            loadImage(imageView, url.replace(idPlaceholder, String.valueOf(id)));
        }
    }

    static public void loadImageAuto(ImageView imageView, String url) {
        if (imageView != null && url != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .priority(Priority.HIGH)
                            .fitCenter())
                    .into(imageView);
        }
    }

    static public void loadImageAppContext(ImageView imageView, String url) {
        if (imageView != null && url != null) {
            // Tying the request to the application context stops it being paused or cleared along
            // with the hosting Activity or Fragment.
            Glide.with(imageView.getContext().getApplicationContext())
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .priority(Priority.HIGH)
                            .fitCenter())
                    .into(imageView);
        }
    }


    static public void loadImageDefaultSize(ImageView imageView, String url) {
        if (imageView != null && url != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .priority(Priority.HIGH)
                            .override(Integer.MIN_VALUE)
                            .fitCenter())
                    .into(imageView);
        }
    }

    /**
     * Has no null checks and is not bound to a view. The drawable becomes the background only on
     * success, so a failed load leaves the current background in place.
     */
    public static void setBackgroundFromUrl(Context context, String url, final View backgroundView){
        RequestBuilder request = GlideApp.with(context)
                .asDrawable()
                .load(url);
        // A SimpleTarget built without a size asks Glide for the original size.
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                backgroundView.setBackground(drawable);
            }
        };
        request.into(target);
    }

    static public void loadImageHighPriority(ImageView imageView, String url) {
        if (imageView != null && url != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .priority(Priority.HIGH)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imageView);
        }
    }

    public static void loadTintedImage(CytavexImageView imageView, int tintColorId, String imageUrl) {
        Context context = imageView.getContext();
        // SRC_ATOP paints the tint only over the image's opaque pixels and keeps its transparency.
        // tintColorId is a colour resource resolved against this context.
        imageView.setColorFilter(ContextCompat.getColor(context, tintColorId), PorterDuff.Mode.SRC_ATOP);
        GlideApp.with(context)
                .asDrawable()
                .load(imageUrl)
                .into(imageView);
    }

    public static void loadTintedImageResized(CytavexImageView imageView, int tintColorId, String imageUrl, int resizeFactor) {
        Context context = imageView.getContext();
        imageView.setColorFilter(ContextCompat.getColor(context, tintColorId), PorterDuff.Mode.SRC_ATOP);
        GlideApp.with(context)
                .asDrawable()
                .load(imageUrl)
                .placeholder(resizeFactor)
                .into(imageView);
    }

    public static void setRatingBackgroundColor(CytavexTextView ratingTextView, String backgroundColor) {
        if (ratingTextView == null || TextFormatter.isNullOrEmpty(backgroundColor)) {
            return;
        }
        // The rounded-corner resource is set first so that getBackground returns a drawable that
        // can be recoloured. The cast relies on that resource inflating to a GradientDrawable.
        ratingTextView.setBackgroundResource(R.drawable.rating_textview_rounded_corner);
        GradientDrawable drawable = (GradientDrawable) ratingTextView.getBackground();
        if (drawable == null) {
            return;
        }
        // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else.
        drawable.setColor(Color.parseColor(backgroundColor));
    }

    public static BitmapDescriptor drawableToBitmap(Context context, int drawableRes, int reductionRate) {

        Drawable background = ContextCompat.getDrawable(context, drawableRes);
        // Size and bounds both use integer division by reductionRate, so a 96×96 drawable with
        // rate 2 draws into 48×48. A rate of 0 throws ArithmeticException. A rate larger than a
        // dimension gives 0, which createBitmap rejects.
        background.setBounds(0, 0, background.getIntrinsicWidth() / reductionRate, background.getIntrinsicHeight() / reductionRate);
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth() / reductionRate, background.getIntrinsicHeight() / reductionRate, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

}
