// Stand-in for Picasso's RequestCreator (renamed images.ImageRequest): placeholder at once, the image or the error drawable later; the view is tagged with its URL so a recycled row never gets a stale image.
package images;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class ImageRequest {
    private final ImageLoader loader;
    private final String url;
    private int errorResId;
    public int placeholderResId;

    ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public ImageRequest error(int resId) {
        errorResId = resId;
        return this;
    }

    public void into(ImageView view) {
        String key = url == null ? null : url.trim();
        view.setTag(key);
        if (key == null || key.isEmpty()) {
            showFallback(view);
            return;
        }
        Bitmap cached = loader.memory.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholderResId != 0) view.setImageResource(placeholderResId);
        else view.setImageDrawable(null);
        Handler main = new Handler(Looper.getMainLooper());
        loader.pool.execute(() -> {
            Bitmap bmp;
            try {
                bmp = loader.fetch(key);
            } catch (Exception | OutOfMemoryError e) {
                bmp = null;
            }
            if (bmp != null) loader.memory.put(key, bmp);
            Bitmap result = bmp;
            main.post(() -> {
                if (!key.equals(view.getTag())) return;
                if (result != null) view.setImageBitmap(result);
                else showFallback(view);
            });
        });
    }

    private void showFallback(ImageView view) {
        if (errorResId != 0) view.setImageResource(errorResId);
        else if (placeholderResId != 0) view.setImageResource(placeholderResId);
        else view.setImageDrawable(null);
    }
}
