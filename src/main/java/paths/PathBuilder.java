package paths;

import android.content.Context;
import android.util.Log;

/** String helpers for paths and error reports. */
public final class PathBuilder {
    private PathBuilder() {
    }

    /** Appends {@code middle} and {@code end} to {@code start} and returns the whole text. */
    public static String concat(StringBuilder start, String middle, String end) {
        return start.append(middle).append(end).toString();
    }

    /** Logs {@code t} under the place code {@code code}, with {@code prefix} before its message. */
    public static void logError(Throwable t, StringBuilder message, String prefix, Context context, String code) {
        Log.e(context.getClass().getSimpleName(), message.append(prefix).append(code).append(": ").append(t).toString(), t);
    }
}
