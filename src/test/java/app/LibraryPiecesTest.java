/*
 * Robolectric unit tests of assorted library classes: coroutine-context combining and key rules,
 * the suppressed-exception strategy and service lookup, ads internals, time-picker accessibility
 * and radius layout, LanvomexFormatter's text and month rules, and FontSpan's font cache. Each
 * test builds its own objects. The formatter test feeds its inputs through AdInitializer's static
 * fields, and the font test empties the static typeface cache first.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.BadParcelableException;
import android.os.Looper;
import android.os.Parcel;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.l11;
import com.google.android.gms.internal.ads.ll1;
import com.google.android.gms.internal.ads.n00;
import com.google.android.gms.internal.ads.oo0;
import com.google.android.gms.internal.ads.zk1;
import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.a_2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.coroutine.CoroutineFrame;
import app.core.AdInitializer;
import app.lanvomex.FontSpan;
import app.lanvomex.LanvomexFormatter;
import compat.errors.SuppressAwareStrategy;
import coroutines.context.ContextElement;
import coroutines.context.ContextKey;
import coroutines.context.CoroutineContext;
import coroutines.context.CoroutineContext.Element;
import coroutines.context.CoroutineContext.Key;
import coroutines.context.EmptyContext;
import coroutines.context.JobElement;
import coroutines.context.Resumable;
import gujarati.panchang.calendar.R;
import injection.ServiceBundle;
import injection.ServiceProvider;
import transport.EventSender;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * A minimal JobElement registered under JobElement.JobKey.instance, with a no-op resume and a
     * null handle. It only shows where a job lands when contexts are combined.
     */
    private static final class Job extends ContextElement implements JobElement {
        Job() { super(JobElement.JobKey.instance); }
        @Override public void resumeWith(Resumable<?> frame) { }
        @Override public kotlinx.coroutines.internal.c_2 registerHandle(CoroutineFrame frame) { return null; }
    }

    /**
     * Folds from a new list, appending each element in the order the context visits them. The
     * expected orders can then be compared as plain lists.
     */
    private static List<Object> order(CoroutineContext context) {
        return context.fold(new ArrayList<>(), (list, element) -> {
            list.add(element);
            return list;
        });
    }

    /** Job 13, coroutines.context + CoroutineFrame: newest element wins, the job stays outermost. */
    @Test
    public void coroutineContextRules() {
        // Each anonymous Key instance is a distinct key. a and a2 share keyA, so one replaces the
        // other.
        Key<Element> keyA = new CoroutineContext.Key<>() { };
        Key<Element> keyB = new CoroutineContext.Key<>() { };
        ContextElement a = new ContextElement(keyA) { };
        ContextElement a2 = new ContextElement(keyA) { };
        ContextElement b = new ContextElement(keyB) { };
        Job job = new Job();
        EmptyContext empty = EmptyContext.instance;

        assertSame(a, a.get(keyA));
        assertNull(a.get(keyB));
        // A single element removing its own key must give EmptyContext, and removing any other key
        // must give the element itself. Adding empty on either side must return the other operand
        // unchanged.
        assertSame(empty, a.minusKey(keyA));
        assertSame(a, a.minusKey(keyB));
        assertSame(a, CoroutineContext.CombineOps.plus(a, empty));
        assertSame(a, CoroutineContext.CombineOps.plus(empty, a));
        assertNull(empty.get(keyA));
        assertSame(empty, empty.minusKey(keyA));

        CoroutineContext ab = a.plus(b);
        assertEquals(Arrays.asList(a, b), order(ab));
        // Adding a2 under keyA must drop a and append a2 last, turning [a, b] into [b, a2].
        CoroutineContext replaced = CoroutineContext.CombineOps.plus(ab, a2);
        assertEquals(Arrays.asList(b, a2), order(replaced));
        assertSame(a2, replaced.get(keyA));
        // The job was added first, yet it must come last in fold order after a and b. Removing
        // JobKey must leave just [a, b].
        CoroutineContext withJob = CoroutineContext.CombineOps.plus(job.plus(a), b);
        assertEquals(Arrays.asList(a, b, job), order(withJob));
        assertEquals(Arrays.asList(a, b), order(withJob.minusKey(JobElement.JobKey.instance)));

        // topKey must follow the chain of base keys to keyA, even for nested, whose base is
        // another ContextKey. tryCast with the identity function returns b itself.
        ContextKey<Element, Element> top = new ContextKey<>(keyA, e -> e) { };
        ContextKey<Element, Element> nested = new ContextKey<>(top, e -> null) { };
        assertSame(keyA, top.topKey);
        assertSame(keyA, nested.topKey);
        assertSame(b, top.tryCast(b));
        assertThrows(NullPointerException.class, () -> new CoroutineFrame() { });
    }

    /** Job 13, SuppressAwareStrategy and ServiceProvider: suppressed exception added; get() gives the sender source. */
    @Test
    public void suppressedExceptionAndServiceProvider() {
        Throwable cause = new IllegalStateException("cause");
        Throwable extra = new RuntimeException("extra");
        // The extra throwable must end up in cause's suppressed array. A null extra must throw
        // NullPointerException, as Throwable.addSuppressed does.
        new SuppressAwareStrategy().addSuppressed(cause, extra);
        assertArrayEquals(new Throwable[]{extra}, cause.getSuppressed());
        assertThrows(NullPointerException.class, () -> new SuppressAwareStrategy().addSuppressed(cause, null));

        // get() must return the very Deferred passed as ServiceBundle's fourth argument, and must
        // throw NullPointerException when that argument is null.
        deps.Deferred<EventSender> sender = () -> new EventSender() { };
        assertSame(sender, new ServiceProvider(new ServiceBundle(null, null, null, sender)).get());
        assertThrows(NullPointerException.class, () -> new ServiceProvider(new ServiceBundle(null, null, null, null)).get());
    }

    /** Job 13, ads internals: l11 stages, ll1 per-key lists, o00 parcel round trip, oo0 JSON source. */
    @Test
    public void adsInternals() throws Exception {
        l11 stages = new l11();
        assertEquals(Arrays.asList(zk1.SIGNALS, zk1.RENDERER), Arrays.asList(stages.a, stages.b));

        ll1 lists = new ll1(new i5.e_2());
        // Each "key=value" pair is split and added. Duplicates must be kept in insertion order, so
        // k collects x, y, x.
        for (String pair : new String[]{"k=x", "k=y", "k=x", "j=z"}) lists.a(pair.split("=")[0], pair.split("=")[1]);
        assertEquals(Arrays.asList("x", "y", "x"), lists.b.get("k"));
        assertEquals(Arrays.asList("z"), lists.b.get("j"));

        // Round-trips an item with a type and one with a null type. The 99 written after each item
        // must still be readable afterwards, so createFromParcel has to consume exactly what
        // writeToParcel wrote.
        for (n00 item : new n00[]{new n00("coins", 5), new n00(null, 7)}) {
            Parcel parcel = Parcel.obtain();
            item.writeToParcel(parcel, 0);
            parcel.writeInt(99);
            parcel.setDataPosition(0);
            n00 back = n00.CREATOR.createFromParcel(parcel);
            assertEquals(item.type, back.type);
            assertEquals(item.amount, back.amount);
            assertEquals(99, parcel.readInt());
            parcel.recycle();
        }
        // Two hand-written int sequences that do not form a valid item. Both must be rejected with
        // BadParcelableException.
        for (int[] ints : new int[][]{{0x1234}, {0xFFFF4F45, 400}}) {
            Parcel bad = Parcel.obtain();
            for (int i : ints) bad.writeInt(i);
            bad.setDataPosition(0);
            assertThrows(BadParcelableException.class, () -> n00.CREATOR.createFromParcel(bad));
        }

        // c() must return p itself when p is a JSONObject, and must throw ClassCastException when
        // p is a String.
        el source = new el();
        source.p = new JSONObject("{\"ok\":true}");
        assertSame(source.p, new oo0(source).c());
        source.p = "{\"ok\":true}";
        assertThrows(ClassCastException.class, () -> new oo0(source).c());
    }

    /** Job 13, time-picker a_2, b_2, c_2 as the ClockFaceView stand-in installs them. */
    @Test
    public void clockFaceAccessibilityAndRadius() {
        // setup() brings the activity to the resumed state, so views built with it get its theme
        // and resources.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View header = new View(activity);
        // The delegate from getBridge must label the header's click action with the time_selection
        // string.
        header.setAccessibilityDelegate(new a_2(activity, R.string.time_selection).getBridge());
        AccessibilityNodeInfo.AccessibilityAction click = header.createAccessibilityNodeInfo().getActionList().stream()
                .filter(action -> action.getId() == AccessibilityNodeInfo.ACTION_CLICK).findFirst().get();
        assertEquals(activity.getString(R.string.time_selection), click.getLabel());

        ClockFaceView face = new ClockFaceView(activity);
        int hiddenRadius = face.I;
        face.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(hiddenRadius, face.I);
        activity.setContentView(face, new ViewGroup.LayoutParams(400, 400));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(400, face.getHeight());
        assertEquals(200 - face.K.w - face.R, face.I);
        assertEquals(face.I, face.K.F);
        // Item 0 must be moved up by I. The delta of 0.01 allows for float rounding.
        assertEquals(-face.I, face.N.get(0).getTranslationY(), 0.01);
        face.I = 0;
        face.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(0, face.I);

        // Clicking item 3 must mark only it as selected in column 3. It must also give it a
        // traversal-after target, which item 0 lacks.
        face.N.get(3).performClick();
        AccessibilityNodeInfo info = face.N.get(3).createAccessibilityNodeInfo();
        assertEquals(3, info.getCollectionItemInfo().getColumnIndex());
        assertTrue(info.getCollectionItemInfo().isSelected());
        assertFalse(face.N.get(2).createAccessibilityNodeInfo().getCollectionItemInfo().isSelected());
        assertNotNull(info.getTraversalAfter());
        assertNull(face.N.get(0).createAccessibilityNodeInfo().getTraversalAfter());
    }

    /** Job 13, LanvomexFormatter: local digits, tithi folding, time text and month offset. */
    @Test
    public void formatterRules() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Gujarati and Devanagari digits replace the Latin ones and the dot stays, so "12.34"
        // becomes the local digits one, two, three, four with a dot. For en and fr the text is
        // only trimmed.
        assertEquals("\u0ae7\u0ae8.\u0ae9\u0aea", LanvomexFormatter.toLocalDigits("12.34", "gu"));
        assertEquals("\u0967\u0968.\u0969\u096a", LanvomexFormatter.toLocalDigits("12.34", "hi"));
        assertEquals("12.34", LanvomexFormatter.toLocalDigits(" 12.34 ", "en"));
        assertEquals("12.34", LanvomexFormatter.toLocalDigits(" 12.34 ", "fr"));

        assertEquals(res.getString(R.string.tithi_1), LanvomexFormatter.getTithiName(1));
        // Tithi 16 folds onto tithi_1's name, while 15 and 30 keep their own.
        assertEquals(res.getString(R.string.tithi_1), LanvomexFormatter.getTithiName(16));
        assertEquals(res.getString(R.string.tithi_15), LanvomexFormatter.getTithiName(15));
        assertEquals(res.getString(R.string.tithi_30), LanvomexFormatter.getTithiName(30));

        // The text is trimmed and the colon becomes a dot. A colon with nothing before it stays,
        // so ":45" is unchanged.
        assertEquals("6.45", LanvomexFormatter.normalizeTime(" 6:45 "));
        assertEquals(":45", LanvomexFormatter.normalizeTime(":45"));

        String upto = res.getString(R.string.upto);
        String night = res.getString(R.string.full_night);
        AdInitializer.language = "gu";
        // For gu the localized time goes before "upto"; for en "upto" goes before the Latin time.
        // Lines pair up by index. Unequal line counts must give "", and full_night text is used as
        // it is, without "upto".
        assertEquals("A \u0aec.\u0aea\u0aeb " + upto, LanvomexFormatter.formatTimeRange(res, "A", "6:45"));
        assertEquals("A \u0aec.\u0aea\u0aeb " + upto + "\nB \u0aed.\u0ae7\u0ae6 " + upto,
                LanvomexFormatter.formatTimeRange(res, "A\nB", "6:45\n7:10"));
        assertEquals("", LanvomexFormatter.formatTimeRange(res, "A\nB", "6:45"));
        assertEquals("A " + night, LanvomexFormatter.formatTimeRange(res, "A", night));
        AdInitializer.language = "en";
        assertEquals("A " + upto + " 6.45", LanvomexFormatter.formatTimeRange(res, "A", "6:45"));
        assertEquals("A " + upto + " 6.45\nB " + upto + " 7.10",
                LanvomexFormatter.formatTimeRange(res, "A\nB", "6:45\n7:10"));

        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        AdInitializer.launchCount = 0;
        // With launchCount 0 the offset is the current zero-based month. The later cases must give
        // month+3, month−9 and 0; for example, in June (5) that is 8, −4 and 0.
        assertEquals(month, LanvomexFormatter.getMonthOffset());
        AdInitializer.launchCount = 3;
        AdInitializer.startYear = now.get(Calendar.YEAR);
        AdInitializer.expiryYear = now.get(Calendar.YEAR) - 1;
        assertEquals(month + 3, LanvomexFormatter.getMonthOffset());
        AdInitializer.expiryYear = now.get(Calendar.YEAR);
        assertEquals(month - 9, LanvomexFormatter.getMonthOffset());
        AdInitializer.startYear = AdInitializer.expiryYear = now.get(Calendar.YEAR) + 5;
        assertEquals(0, LanvomexFormatter.getMonthOffset());
    }

    /** Job 13, FontSpan: applyFont spans the whole text with the cached asset font of R.string.typeface_name. */
    @Test
    public void fontSpanAppliesCachedAssetFont() {
        Context context = RuntimeEnvironment.getApplication();
        String name = context.getString(R.string.typeface_name);
        // Emptying the cache makes the constructor load the font itself. The cache must then hold
        // that same Typeface under the name.
        FontSpan.typefaceCache.evictAll();
        FontSpan font = new FontSpan(context, name);
        assertSame(font.typeface, FontSpan.typefaceCache.get(name));
        SpannableString text = font.applyFont(context, "ગુજરાતી");
        FontSpan[] spans = text.getSpans(0, text.length(), FontSpan.class);
        // applyFont must return exactly one span, covering index 0 to the full length with the
        // cached typeface.
        assertEquals(1, spans.length);
        assertEquals(Arrays.asList(0, text.length()), Arrays.asList(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])));
        assertSame(font.typeface, spans[0].typeface);
        // An asset name with no font behind it must throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> new FontSpan(context, "missing.ttf"));
    }
}
