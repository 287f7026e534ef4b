/*
 * Subtracts one, so value 1 gives 0 and value 4 gives 3.
 */
package app;

public final class Ordinals {
    /** The zero-based ordinal of a 1-based level or result constant. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
