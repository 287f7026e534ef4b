package s;

public final class g_2 {
    /** The zero-based ordinal of a 1-based level or result constant. */
    public static int e(int value) {
        return value - 1;
    }
}
