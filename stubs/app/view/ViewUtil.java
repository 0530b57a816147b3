// Stand-in for an R8 API outline of View.setImportantForAutofill (API 26+): excludes the view and its children from autofill.
package app.view;

import android.view.View;

public final class ViewUtil {
    private ViewUtil() {
    }

    public static void disableAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
}
