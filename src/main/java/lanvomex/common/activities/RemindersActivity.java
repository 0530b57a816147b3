/*
 * Hosts a CreateReminderFragment in the container under a toolbar that shows the reminder string
 * as its title and an up arrow. The layout's reminder button is hidden, and the fragment is added
 * only on a fresh start, not when the activity is restored from saved state.
 */
package lanvomex.common.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import app.lanvomex.ui2.CreateReminderFragment;

import gujarati.panchang.calendar.R;

import app.lanvomex.AppUtils;
import app.lanvomex.ui.BaseActivity;

public class RemindersActivity extends BaseActivity {
    public TextView title;
    public Button reminderButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reminder);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        AppUtils.setTransparentStatusBar(this);

        title = findViewById(R.id.title);
        reminderButton = findViewById(R.id.reminder_button);

        title.setText(R.string.reminder);
        // The reminder button in this layout is hidden on this screen and nothing else here uses
        // it.
        reminderButton.setVisibility(View.GONE);

        // After a configuration change the restored form stays, with what the user entered.
        if (savedInstanceState != null)
            return;
        CreateReminderFragment fragment = new CreateReminderFragment();
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager()
                        .beginTransaction();
        // replace leaves this form as the only fragment in the container.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow goes through the same back handling as the system back
            // button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
