/*
 * Loads images through Glide, bound to the given context. One method puts a drawable, with request
 * options, into an ImageView; the other loads a URL and sets it as a view's background.
 */
package com.zaldaria.androidenjoybet.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 通过Glide加载图片
 */
public class ImageLoader {
    public static void loadImage(Context context, ImageView imageView, Drawable drawable, RequestOptions options) {
        Glide.with(context).load(drawable).apply(options).into(imageView);
    }

    public static void loadBackground(Context context, String url, final View view) {
        // A SimpleTarget made without a size asks Glide for the original size. On failure nothing
        // is set, so the old background stays.
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }
}
