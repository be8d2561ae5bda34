package PathUtils;

import android.os.Environment;

/** Path tests on the external storage root, as the storage probes of the screens use them. */
public final class PathBuilder {
    private PathBuilder() {
    }

    /** True when the external storage root's absolute path contains {@code part}. */
    public static boolean pathContains(String part) {
        return Environment.getExternalStorageDirectory().getAbsolutePath().contains(part);
    }
}
