/*
 * The constructor does all the work. It reads strings through the context from
 * BaseApplication.getAppContext() and writes the results into LibConfig's static fields, where the
 * rest of the library reads them. Creating a second instance just overwrites the same fields.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.internal.ads.pl;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import app.core.BaseApplication;
import config.LibConfig;

/**
 * Fills LibConfig with the library defaults: the Gujarati month and weekday names, the tithi names
 * from the app's tithi_n strings, and the default database, exit-ad and shop links.
 */
public final class PanchangSetup {
    public PanchangSetup() {
        Context context = BaseApplication.getAppContext();
        Resources resources = context.getResources();
        DateFormatSymbols symbols = new DateFormatSymbols(new Locale("gu"));
        // Keeps only the first 12 month names, because getMonths can return a thirteenth, empty
        // entry.
        String[] months = Arrays.copyOf(symbols.getMonths(), 12);
        String[] pages = new String[15];
        // pages holds 15 names: October, November and December first (indices 9 to 11), then
        // January to December again. For example, pages[0] is October's name and pages[3] is
        // January's.
        System.arraycopy(months, 9, pages, 0, 3);
        System.arraycopy(months, 0, pages, 3, 12);
        LibConfig.imageUrls = pages;
        // getWeekdays fills indices 1 to 7, Sunday first, and leaves index 0 empty. The range 1 to
        // 8 therefore gives exactly the seven names.
        LibConfig.feedUrls = Arrays.copyOfRange(symbols.getWeekdays(), 1, 8);
        String[] titles = new String[16];
        for (int i = 0; i < 16; i++) {
            // Slots 0 to 14 take tithi_1 to tithi_15, and the sixteenth slot takes tithi_30, so
            // titles[15] is tithi_30's text. If a name is absent, getIdentifier returns 0 and
            // getString then throws.
            int tithi = i < 15 ? i + 1 : 30;
            titles[i] = resources.getString(resources.getIdentifier("tithi_" + tithi, "string", context.getPackageName()));
        }
        LibConfig.titles = titles;
        LibConfig.dbUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Lanvomex%2FDatabase%2Fpanchang_info_db?alt=media";
        LibConfig.defaultExitImageUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Lanvomex%2FExitAd%2Fexit_ad.png?alt=media";
        LibConfig.defaultExitClickUrl = "https://YOUR_WEBSITE_HOST/";
        LibConfig.buyCopyUrl = "https://YOUR_WEBSITE_HOST/buy-print-copy";
        LibConfig.nativeAds = new pl[0];
        LibConfig.interstitialAds = new pl[0];
    }
}
