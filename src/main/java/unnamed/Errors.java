package unnamed;

public abstract class Errors {
    /**
     * Always throws. It never returns normally.
     */
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }
}
