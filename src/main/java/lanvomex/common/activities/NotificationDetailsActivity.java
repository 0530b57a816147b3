package lanvomex.common.activities;

import android.os.Bundle;
import android.widget.TextView;

import app.lanvomex.LanvomexFormatter;
import gujarati.panchang.calendar.R;

/**
 * One past notification: title, summary and content, with a share button for its text and link.
 */
public class NotificationDetailsActivity extends ScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.layout.activity_details);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        title.setText(titleOf(extras.getString("title_id"), getString(R.string.notification_history)));
        ((TextView) findViewById(R.id.detail_title)).setText(LanvomexFormatter.toSpanned(extras.getString("title", "")));
        ((TextView) findViewById(R.id.detail_summary)).setText(LanvomexFormatter.toSpanned(extras.getString("summary", "")));
        ((TextView) findViewById(R.id.detail_content)).setText(LanvomexFormatter.toSpanned(extras.getString("content", "")));
        showShareButton(extras.getString("share_text", "") + "\n" + extras.getString("share_link", ""));
    }
}
