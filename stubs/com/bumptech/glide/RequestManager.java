// Stand-in for Glide's RequestManager (R8 members: n(Object) = load, j() = asBitmap): starts request builders for one Context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class RequestManager {
    private final Glide glide;
    private final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder<Drawable> n(Object model) {
        return new RequestBuilder<Drawable>(glide, context, false).F(model);
    }

    public RequestBuilder<Bitmap> j() {
        return new RequestBuilder<>(glide, context, true);
    }
}
