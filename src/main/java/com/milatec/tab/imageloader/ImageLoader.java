/*
 * Every public loader first checks the view with canLoad, then builds a Glide request bound to
 * that view, applies the shared placeholder rule in withPlaceholder and loads into the view. The
 * round variant also adds transformations before loading. Nothing is kept between calls.
 */
package com.milatec.tab.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Image loading through Glide. A placeholder of 0 means none; the placeholder also shows when
 * loading fails. Loads into a view whose activity is already destroyed are skipped.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadUrl2Image(String url, ImageView imageView, int placeholder) {
        if (canLoad(imageView)) {
            withPlaceholder(Glide.with(imageView).load(url), placeholder).into(imageView);
        }
    }

    /**
     * Loads the image cropped to the view, with corners rounded by {@code radius} pixels.
     */
    @SuppressWarnings("unchecked")
    public static void loadUrl2RoundImage(String url, ImageView imageView, int placeholder, int radius) {
        if (!canLoad(imageView)) {
            return;
        }
        RequestBuilder<Drawable> request = withPlaceholder(Glide.with(imageView).load(url), placeholder);
        if (radius > 0) {
            // The crop runs before the rounding, so the corners are cut on the already cropped
            // image; a radius of zero or less only crops.
            request = request.transform(new CenterCrop(), new RoundedCorners(radius));
        } else {
            request = request.transform(new CenterCrop());
        }
        request.into(imageView);
    }

    public static void loadResId2Image(int resId, ImageView imageView, int placeholder) {
        if (canLoad(imageView)) {
            withPlaceholder(Glide.with(imageView).load(resId), placeholder).into(imageView);
        }
    }

    private static RequestBuilder<Drawable> withPlaceholder(RequestBuilder<Drawable> request, int placeholder) {
        return 0 == placeholder ? request : request.placeholder(placeholder).error(placeholder);
    }

    private static boolean canLoad(ImageView imageView) {
        if (null == imageView) {
            return false;
        }
        Context context = imageView.getContext();
        // A view's context can wrap its activity, for example a theme wrapper, so base contexts
        // are unwrapped until an Activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context that never reaches an Activity, such as the application, always counts as
        // loadable; only a destroyed activity blocks the load.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
