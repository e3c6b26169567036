package common.util.helper.format;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date and number formats shared by the modules.
 * <ul>
 * <li>The date formats are the API's datetime format (the one request timestamps use), to parse
 * the datetimes the server sends and to format the ones sent to it. Each call gives a new
 * instance, so callers may use it on any thread.</li>
 * <li>The number parsers read an amount string leniently: thousands separators are ignored, a
 * fraction is cut off, and an empty or unreadable string gives 0.</li>
 * </ul>
 */
public class FormatHelper {

    public static SimpleDateFormat getDateFormat(Context context) {
        return new SimpleDateFormat(TimeStampGetter.TIMESTAMP_DATE_FORMAT.toPattern(), Locale.US);
    }

    public static SimpleDateFormat getFormat(Context context) {
        return getDateFormat(context);
    }

    public static SimpleDateFormat getResponseDateFormat(Context context) {
        return getDateFormat(context);
    }

    public static int toInt(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }
        String value = number.trim().replace(",", "");
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException ignore) {
                return 0;
            }
        }
    }

    public static int parseInt(String number) {
        return toInt(number);
    }

    public static int parse(String number) {
        return toInt(number);
    }

    public static int parseAmount(String number) {
        return toInt(number);
    }

    public static int parseNumber(String number) {
        return toInt(number);
    }

    /**
     * The amount's value, read for its sign: negative, zero or positive.
     */
    public static int sign(String number) {
        return toInt(number);
    }
}
