// Stand-in for Glide's RequestBuilder (R8 members: g = diskCacheStrategy, u = skipMemoryCache, p = override, F = load, B/C = into): holds one load's options and hands it to Glide.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.concurrent.Executor;

public final class RequestBuilder<T> {
    private final Glide glide;
    private final Context context;
    private final boolean asBitmap;
    private Object model;
    int width = Integer.MIN_VALUE;
    int height = Integer.MIN_VALUE;
    t2.l_2 diskCache;
    boolean skipMemoryCache;

    RequestBuilder(Glide glide, Context context, boolean asBitmap) {
        this.glide = glide;
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> g(t2.l_2 strategy) {
        diskCache = strategy;
        return this;
    }

    public RequestBuilder<T> u() {
        skipMemoryCache = true;
        return this;
    }

    public RequestBuilder<T> p(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestBuilder<T> F(Object model) {
        this.model = model;
        return this;
    }

    // Failure leaves the view as it is.
    public void B(ImageView view) {
        // Unlike Glide's into(ImageView), which asserts it is on the main thread, rejects a null
        // view and returns the view target, this checks neither and returns nothing.
        glide.start(view, context, model, this, n3.e_2.a, bmp -> {
            if (bmp == null) return;
            if (asBitmap) view.setImageBitmap(bmp);
            else view.setImageDrawable(new BitmapDrawable(view.getResources(), bmp));
        });
    }

    public void C(k3.c_2<T> target, RequestBuilder<?> options, Executor callbackExecutor) {
        glide.start(target, context, model, options, callbackExecutor, bmp -> {
            if (bmp == null) target.h(null);
            else target.c(asBitmap ? bmp : new BitmapDrawable(context.getResources(), bmp));
        });
    }
}
