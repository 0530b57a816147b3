/*
 * A text span that both measures and draws with a typeface loaded from assets/fonts, sharing
 * loaded typefaces through a static cache keyed by file name so each font is loaded once.
 */
package app.lanvomex;

import android.text.style.MetricAffectingSpan;

public final class FontSpan
	extends MetricAffectingSpan
{
    /* An <code>LruCache</code> for previously loaded typefaces. */
    public static final android.util.LruCache<String, android.graphics.Typeface>
    typefaceCache = new android.util.LruCache<String, android.graphics.Typeface>(1024);
 
    public final android.graphics.Typeface typeface;
	public final String fontName;
 
    /**
     * Load the {@link android.graphics.Typeface} from the assets' fonts folder, reusing a cached one.
     */
    public FontSpan(final android.content.Context ctx, final String typefaceName) {
		super();
		this.fontName = typefaceName;

		// createFromAsset throws if the file is missing, and nothing is cached in that case.
		android.graphics.Typeface tf = FontSpan.typefaceCache.get(typefaceName);
        if (tf == null) {
            tf = android.graphics.Typeface.createFromAsset(ctx.getApplicationContext()
                                                                .getAssets(),
														   String.format("fonts/%s", typefaceName)
														   );
 
            // Cache the loaded Typeface
            FontSpan.typefaceCache.put(typefaceName, tf);
        }
        this.typeface = tf;
    }

	/**
	 * Wraps the whole text in a fresh span for the same font, whose typeface then comes from the
	 * cache.
	 */
	public final android.text.SpannableString applyFont(final android.content.Context context, final String text) {
		android.text.SpannableString s = new android.text.SpannableString(text);
        s.setSpan(new FontSpan(context, fontName), 0, s.length(),
       		android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return s;
	}
 
    @Override public final void updateDrawState(final android.text.TextPaint ds) {
		ds.setTypeface(this.typeface);
		ds.setFlags(ds.getFlags() | android.graphics.Paint.SUBPIXEL_TEXT_FLAG);
	}

	/**
	 * Setting the typeface here as well as in updateDrawState keeps measured widths in line with
	 * drawn text; OR-ing keeps the paint's other flags.
	 */
	@Override public final void updateMeasureState(final android.text.TextPaint paint) {
		paint.setTypeface(this.typeface);
		paint.setFlags(paint.getFlags() | android.graphics.Paint.SUBPIXEL_TEXT_FLAG);
	}
 
}
