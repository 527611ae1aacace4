/*
 * Static helpers for connectivity, post URLs and deadlines; deadlines come back as epoch
 * milliseconds in a String, parsed in the device's time zone.
 */
package common.app.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /** How a post title states its deadline, for example "Final 20/12/2026 19:30". */
    public static final String DEADLINE_FORMAT = "dd/MM/yyyy HH:mm";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        return info != null && info.isConnected();
    }

    /** Drops a "?query" or "#anchor", so that "?alt=json" can be added. */
    public static String formatPostUrl(String href) {
        // Everything from the first '?' or '#' is cut, so "post.html?m=1#c" becomes "post.html"; a
        // URL with neither comes back whole.
        return href.split("[?#]")[0];
    }

    /** The deadline that a title carries, as epoch milliseconds, or null when it carries none. */
    public static String parseDeadLine(String title) {
        // Only the first match is used; SimpleDateFormat is lenient by default, so a day such as
        // 31/02 rolls into the next month instead of failing.
        Matcher m = Pattern.compile("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d").matcher(title);
        try {
            return m.find() ? toMillis(m.group(), DEADLINE_FORMAT) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    /** The start of a "yyyy-MM-dd" day, as epoch milliseconds. */
    public static String dateToDeadLine(String date) throws ParseException {
        // A malformed date throws ParseException to the caller, unlike parseDeadLine, which
        // returns null.
        return toMillis(date, "yyyy-MM-dd");
    }

    private static String toMillis(String text, String format) throws ParseException {
        return String.valueOf(new SimpleDateFormat(format, Locale.US).parse(text).getTime());
    }
}
