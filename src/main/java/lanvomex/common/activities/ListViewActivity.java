package lanvomex.common.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Calendar;

import app.core.AdInitializer;
import app.lanvomex.ui.BaseActivity;
import app.lanvomex.ui2.CalendarListFragment;
import gujarati.panchang.calendar.R;

/**
 * A section's feed list (CalendarListFragment over the section's url), or, for a drawer link that
 * names no section, the linked page itself. Festivals are listed for the current month.
 */
public class ListViewActivity extends ScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.layout.activity_screen);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String section = extras.getString("section");
        String url = extras.getString("url");
        title.setText(titleOf(extras.getString("title_id"), extras.getString("user_choice", "")));
        if (section == null || "leftdrawermenu".equals(section)) {
            WebView page = new WebView(this);
            ((ViewGroup) findViewById(R.id.container)).addView(page);
            if (url != null) {
                page.loadUrl(url);
            }
        } else if (savedInstanceState == null) {
            Calendar today = Calendar.getInstance();
            Bundle args = new Bundle();
            args.putString("section", section);
            args.putString("url", url);
            args.putInt("selected_month", today.get(Calendar.MONTH) + 1);
            args.putInt("selected_year", today.get(Calendar.YEAR));
            CalendarListFragment fragment = new CalendarListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        if (BaseActivity.shouldShowAd("banner") && AdInitializer.adProvider instanceof callbacks.AdProvider) {
            View banner = ((callbacks.AdProvider) AdInitializer.adProvider).createBannerView();
            ((ViewGroup) findViewById(R.id.banner)).addView(banner);
        }
    }
}
