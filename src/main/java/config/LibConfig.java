package config;

import com.google.android.gms.internal.ads.pl;

/**
 * Library-wide defaults, filled by PanchangSetup; each language's app copies them into
 * AdInitializer, overriding what it needs first.
 */
public final class LibConfig {
    public static String dbUrl;
    public static String exitImageUrl;
    public static String exitClickUrl;
    public static String defaultExitImageUrl;
    public static String defaultExitClickUrl;
    public static String buyCopyUrl;
    public static pl[] nativeAds;
    public static pl[] interstitialAds;
    /** Month names of the calendar pages: October to December, then January to December. */
    public static String[] imageUrls;
    /** Weekday names, Sunday first. */
    public static String[] feedUrls;
    /** Tithi names 1 to 15, then 30 (amas). */
    public static String[] titles;
    public static String remoteKey;
    public static String remoteValue;
}
