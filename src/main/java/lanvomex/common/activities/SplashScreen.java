/*
 * Splash screen that shows the welcome image and a custom tap-to-skip toast while a
 * SplashDelayThread, started in onCreate with this activity, runs. A touch down either starts the
 * main screen directly, when no thread is held, or wakes whatever waits on the thread object's
 * monitor. launchMainActivity opens the class held in AdInitializer.adViewClass with its
 * animations turned off. onPause interrupts and drops the thread and finishes the splash, so it is
 * never returned to.
 */
package lanvomex.common.activities;

import app.lanvomex.ui.SplashClickListener;
import app.lanvomex.ui.SplashDelayThread;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import app.lanvomex.AppLog;

import gujarati.panchang.calendar.R;

import app.lanvomex.ui.BaseActivity;
import app.core.AdInitializer;

public class SplashScreen extends BaseActivity implements View.OnTouchListener {

    /**
     * Delay in milliseconds; 3000 is three seconds.
     */
    public final int delayMillis = 3000;

    public static final int placeholder = 0;

    public SplashDelayThread splashThread;
    public ImageView splashImage;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);
        // The thread is started before the image and toast are set up and holds a reference to
        // this activity.
        splashThread = new SplashDelayThread(this);
        splashThread.start();

        splashImage = findViewById(R.id.splash_image);
        splashImage = findViewById(R.id.splash_image);
        splashImage.setImageDrawable(getDrawable(R.drawable.welcome_screen));
        splashImage.setOnClickListener(new SplashClickListener(this));
        // this splashView shows 'tap to skip' toast.
        AppLog.cancelToast();
        // Kept in AppLog.shownToast so that AppLog.cancelToast, called on touch, can dismiss it.
        AppLog.shownToast = Toast.makeText(this, R.string.toast_skip, Toast.LENGTH_SHORT);
        // Inflated with a null parent, so layout parameters on the root of toast_custom_view are
        // not applied.
        final View layout = getLayoutInflater().inflate(R.layout.toast_custom_view, null);
        AppLog.shownToast.setView(layout);
        AppLog.shownToast.show();
    }

    public void launchMainActivity() {

        Class adViewClass = AdInitializer.adViewClass;
        Intent mainIntent = new Intent(SplashScreen.this, adViewClass);
        // The no-animation flag and overridePendingTransition(0, 0) together remove the transition
        // animations when the main screen opens.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        SplashScreen.this.startActivity(mainIntent);
        this.overridePendingTransition(0, 0);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen interrupts a running thread and clears the field; finish() then
        // removes the splash, so returning from the main screen never shows it again.
        if (splashThread != null && splashThread.isAlive()) {
            splashThread.interrupt();
            splashThread = null;
        }
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * On touch down, skips the splash: wakes the delay thread or launches the main activity.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final String TAG = "SplashScreen";
        AppLog.d(TAG, "T1");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppLog.d(TAG, "T2");
            AppLog.cancelToast();
            // A null thread field leads straight to the main screen without waiting.
            if (splashThread == null) {
                launchMainActivity();
                return true;
            } else synchronized (splashThread) {
                // notifyAll must run while holding the splashThread monitor, otherwise it throws
                // IllegalMonitorStateException; it wakes any thread waiting on that object.
                splashThread.notifyAll();
            }
        }
        AppLog.d(TAG, "T3");
        // Every touch is consumed, whether or not it was a touch down.
        return true;
    }

    /**
     * On touch down, skips the splash: wakes the delay thread or launches the main activity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same steps as onTouch, applied to touches that no view has consumed.
        final String TAG = "SplashScreen";
        AppLog.d(TAG, "T1");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppLog.d(TAG, "T2");
            AppLog.cancelToast();
            if (splashThread == null) {
                launchMainActivity();
                return true;
            } else synchronized (splashThread) {
                splashThread.notifyAll();
            }
        }
        AppLog.d(TAG, "T3");
        return true;
    }

}
