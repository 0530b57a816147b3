/*
 * Configuration screen for one home-screen widget instance. It reads the widget id from the
 * launching Intent, closes at once when there is none, and otherwise pre-fills the text field from
 * per-widget preferences.
 */
package app.lanvomex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import gujarati.panchang.calendar.R;

public final class DateTithiWidgetConfigActivity extends BaseActivity {
    public int appWidgetId;
    public EditText textInput;

    @Override
    public final void onCreate(Bundle bundle) {
        int widgetId;
        super.onCreate(bundle);
        // Result 0 is RESULT_CANCELED, so backing out of this screen leaves the setup reported as
        // cancelled.
        setResult(0);
        setContentView(R.layout.date_tithi_widget_configure);
        this.textInput = (EditText) findViewById(R.id.appwidget_text);
        findViewById(R.id.add_button).setOnClickListener(new DateTithiWidgetAddClickListener(this));
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetId = extras.getInt("appWidgetId", 0);
        } else {
            widgetId = 0;
        }
        this.appWidgetId = widgetId;
        // Id 0 means no widget id was supplied, so the screen finishes.
        if (widgetId == 0) {
            finish();
            return;
        }
        // The field is pre-filled with the stored appwidget_ text for this id when one exists, and
        // otherwise with the default appwidget_text string.
        this.textInput.setText(getSharedPreferences("com.sanatan.lanvomex.activity.DateTithiWidget", 0).getString("appwidget_" + this.appWidgetId, (String) null) != null ? getSharedPreferences("com.sanatan.lanvomex.activity.DateTithiWidget", 0).getString("appwidget_" + this.appWidgetId, (String) null) : getString(R.string.appwidget_text));
    }
}
