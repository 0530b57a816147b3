// Stand-in for androidx.appcompat.app.AlertController: only its AlertParams, the values a Builder collects.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertController {
    /**
     * Only these nine fields exist here; androidx's AlertParams also carries items, custom views
     * and more listeners.
     */
    public static final class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public int mIconId;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
