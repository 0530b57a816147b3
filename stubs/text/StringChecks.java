// Stand-in for kotlin.text.StringsKt.isBlank under a renamed name: delegates to the real StringsKt.
package text;

import kotlin.text.StringsKt;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
