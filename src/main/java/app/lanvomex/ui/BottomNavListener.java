package app.lanvomex.ui;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import lanvomex.common.activities.LanvomexInfo2Activity;

/**
 * Holds the lanvomex info screen for bottom-navigation callbacks and declares no methods of its
 * own.
 */
public final class BottomNavListener implements BottomNavigationView.b_2 {
    public final LanvomexInfo2Activity activity;

    public BottomNavListener(LanvomexInfo2Activity activity) {
        this.activity = activity;
    }
}
