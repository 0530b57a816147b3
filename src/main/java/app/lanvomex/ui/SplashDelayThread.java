/*
 * Waits delayMillis on its own monitor and then calls launchMainActivity from this background
 * thread.
 */
package app.lanvomex.ui;

import lanvomex.common.activities.SplashScreen;

public final class SplashDelayThread extends Thread {
    public final SplashScreen screen;

    public SplashDelayThread(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public final void run() {
        try {
            SplashScreen splashScreen = this.screen;
            synchronized (this) {
                // A delay of 0 waits until the thread is notified, and an interrupt ends the
                // thread without launching.
                wait(splashScreen.delayMillis);
            }
            this.screen.launchMainActivity();
        } catch (InterruptedException e) {
        }
    }
}
