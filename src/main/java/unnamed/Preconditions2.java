/*
 * Static helpers that throw IllegalArgumentException or IllegalStateException with the given
 * message and never return. The Void-typed pair can stand where a value is expected, such as after
 * return.
 */
package unnamed;

public abstract class Preconditions2 {

    public static final void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static final void throwIllegalState(String msg) {
        throw new IllegalStateException(msg);
    }

    public static final Void throwIllegalArgumentTyped(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static final Void throwIllegalStateTyped(String msg) {
        throw new IllegalStateException(msg);
    }
}
