/*
 * Shows the reminders fragment inside the shared screen layout and turns the screen's button into
 * a link to the month calendar.
 */
package lanvomex.common.activities;

import android.os.Bundle;
import android.widget.Button;

import app.lanvomex.ui.DindarshikaClickListener;
import app.lanvomex.ui2.AllRemindersFragment;
import gujarati.panchang.calendar.R;

/**
 * Every reminder from today on (AllRemindersFragment), with a button to the month calendar.
 */
public class AllRemindersActivity extends ScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.layout.activity_screen);
        title.setText(R.string.reminder);
        Button calendarButton = findViewById(R.id.screen_button);
        calendarButton.setText(R.string.dindarshika);
        calendarButton.setVisibility(Button.VISIBLE);
        calendarButton.setOnClickListener(new DindarshikaClickListener(this));
        // After recreation the fragment manager restores the fragment itself. Replacing it again
        // would throw away the restored fragment and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new AllRemindersFragment()).commit();
        }
    }
}
