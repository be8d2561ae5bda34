package joiners;

/** Joins path parts. */
public final class PathJoiner {
    private PathJoiner() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
