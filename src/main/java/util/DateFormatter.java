package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Re-formats the server's created_date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") for display. A
 * value in neither form is returned as it is.
 */
public final class DateFormatter {

    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    public String formatDate(String createdAt, String pattern) {
        for (String source : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                Date date = new SimpleDateFormat(source, Locale.US).parse(createdAt);
                return new SimpleDateFormat(pattern, Locale.US).format(date);
            } catch (ParseException ignored) {
            }
        }
        return createdAt;
    }
}
