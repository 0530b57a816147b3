package lanvomex.common.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.lanvomex.LanvomexFormatter;
import gujarati.panchang.calendar.R;
import images.ImageRequest;
import images.ImageLoader;

/**
 * One feed article: its title, image and HTML content, with a share button for its link.
 */
public class ListDetailsActivity extends ScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.layout.activity_details);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        title.setText(titleOf(extras.getString("title_id"), extras.getString("user_choice", "")));
        ((TextView) findViewById(R.id.detail_title)).setText(LanvomexFormatter.toSpanned(extras.getString("title", "")));
        ((TextView) findViewById(R.id.detail_content)).setText(LanvomexFormatter.toSpanned(extras.getString("content", "")));
        String imageUrl = extras.getString("image_url");
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageView image = findViewById(R.id.detail_image);
            image.setVisibility(View.VISIBLE);
            ImageRequest request = ImageLoader.get(this).load(imageUrl);
            request.placeholderResId = R.drawable.progress_animation;
            request.error(R.drawable.default_image);
            request.into(image);
        }
        String url = extras.getString("url");
        if (url != null && !url.isEmpty()) {
            showShareButton(extras.getString("title", "") + "\n" + url);
        }
    }
}
