package app.lanvomex.ui;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.lanvomex.PrefUtils;
import app.lanvomex.ui2.CreateReminderFragment;
import app.lanvomex.ui2.LanvomexInfoFragment;
import gujarati.panchang.calendar.R;
import lanvomex.common.activities.LanvomexInfo2Activity;

/**
 * Switches the lanvomex info screen between the day's panchang and its reminder form, both for
 * the date the screen saved as selected_date, selected_month and selected_year.
 */
public final class BottomNavListener implements BottomNavigationView.b_2 {
    public final LanvomexInfo2Activity activity;

    public BottomNavListener(LanvomexInfo2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(MenuItem item) {
        LanvomexInfo2Activity activity = this.activity;
        if (item.getItemId() == R.id.navigation_reminders) {
            activity.showFragment(new CreateReminderFragment());
        } else {
            activity.showFragment(LanvomexInfoFragment.newInstance(PrefUtils.getInt2(activity, "selected_date"),
                    PrefUtils.getInt2(activity, "selected_month"), PrefUtils.getInt2(activity, "selected_year")));
        }
        return true;
    }
}
