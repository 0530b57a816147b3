package lanvomex.common.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import app.core.AdInitializer;
import app.lanvomex.AppUtils;
import app.lanvomex.ui.BaseActivity;
import gujarati.panchang.calendar.R;

/**
 * The goodbye screen: the exit ad image (the copy FeedUpdateChecker downloaded, else the image
 * url itself) for a few seconds; a tap opens the exit ad's link. Either way the screen then closes.
 */
public class ExitActivity extends BaseActivity {
    public static final long SHOW_MILLIS = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ImageView image = findViewById(R.id.splash_image);
        String imageUrl = AdInitializer.exitAdImageUrl;
        if (imageUrl != null) {
            File saved = new File(AppUtils.getFirebaseDir(this), AppUtils.md5Hash(imageUrl));
            Glide.c(this).b(this).n(saved.exists() ? Uri.fromFile(saved) : imageUrl).B(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdInitializer.exitAdClickUrl != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdInitializer.exitAdClickUrl)));
                }
                finish();
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_MILLIS);
    }
}
