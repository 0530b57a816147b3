package lanvomex.common.activities;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.lanvomex.AppUtils;
import app.lanvomex.ui.BaseActivity;
import gujarati.panchang.calendar.R;

/**
 * A screen under the shared toolbar with its own title text and an Up button.
 */
public abstract class ScreenActivity extends BaseActivity {
    public TextView title;

    public final void setupScreen(int layoutId) {
        setContentView(layoutId);
        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        AppUtils.setTransparentStatusBar(this);
        title = findViewById(R.id.title);
    }

    /**
     * The string a title_id extra names, as the decimal digits of its resource id; "0" or no id
     * gives the fallback.
     */
    public final String titleOf(String titleId, String fallback) {
        int id = titleId == null ? 0 : Integer.parseInt(titleId);
        return id != 0 ? getString(id) : fallback;
    }

    /**
     * Shows the share button, which sends the text to an app the user picks.
     */
    public final void showShareButton(final String text) {
        View share = findViewById(R.id.share_button);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(send, getString(R.string.menu_item_share)));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
