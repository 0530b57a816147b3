// Stand-in for an R8 API outline of HtmlCompat.fromHtml (API 24+ path): b(html) = Html.fromHtml(html, FROM_HTML_MODE_LEGACY).
package com.google.android.gms.internal.ads;

import android.text.Html;
import android.text.Spanned;

public final class mh1 {
    private mh1() {
    }

    public static Spanned b(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
