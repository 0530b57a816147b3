/*
 * Full-screen splash with no title bar that shows the welcome drawable and hands the image view to
 * a SplashImageLoader, keeping no reference to the loader.
 */
package lanvomex.common.activities;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import gujarati.panchang.calendar.R;

import app.lanvomex.ui.BaseActivity;
import splash.SplashImageLoader;

public class SplashActivity extends BaseActivity {
    public ImageView splashImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the window feature request
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);
        splashImage = findViewById(R.id.splash_image);
        splashImage.setImageDrawable(getResources().getDrawable(R.drawable.welcome_screen));
        new SplashImageLoader(splashImage);
    }
}
