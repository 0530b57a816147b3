/*
 * Retries loading after the no-connection view is tapped: it shows the progress bar, waits one
 * second on a Handler, then rechecks connectivity. If connected it reruns loadContent; otherwise
 * it shows the no-connection view again.
 */
package app.lanvomex.ui2;

import android.os.Handler;
import android.view.View;

import app.lanvomex.NetworkUtils;

public final class RetryClickListener implements View.OnClickListener {
    public final CalendarListFragment fragment;

    public RetryClickListener(CalendarListFragment calendarListFragment) {
        this.fragment = calendarListFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.progressBar.setVisibility(0);
        this.fragment.noConnectionLayout.setVisibility(8);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The result is stored on the fragment because loadContent reads connected to
                // choose between the network and the offline view.
                RetryClickListener.this.fragment.connected = NetworkUtils.isConnected(RetryClickListener.this.fragment.context);
                if (RetryClickListener.this.fragment.connected) {
                    RetryClickListener.this.fragment.loadContent();
                    return;
                }
                RetryClickListener.this.fragment.progressBar.setVisibility(8);
                RetryClickListener.this.fragment.noConnectionLayout.setVisibility(0);
            }
        }, 1000L);
    }
}
