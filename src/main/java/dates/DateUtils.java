package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtils {
    /**
     * Turns an unpadded "y-m-d" date, such as "2024-3-7", into the reminder table's "yyyy-MM-dd"
     * form ("2024-03-07"). Text that is not such a date gives "".
     */
    public static String formatDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return format.format(format.parse(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }
}
