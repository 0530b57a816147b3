package splash;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.lanvomex.PrefUtils;

/**
 * Replaces the bundled welcome image with the current one from the images path the dashboard
 * saved; until that loads, or if it can't, the bundled image stays.
 */
public final class SplashImageLoader {
    public SplashImageLoader(ImageView imageView) {
        Context context = imageView.getContext();
        String imagesPath = PrefUtils.getString2(context, "images_URL");
        if (!imagesPath.isEmpty()) {
            Glide.c(context).b(context).n(imagesPath + "welcome_screen.png").B(imageView);
        }
    }
}
