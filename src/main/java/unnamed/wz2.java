package unnamed;

/** Kotlin's String.equals(other, ignoreCase) under its short name. */
public final class wz2 {
    private wz2() {
    }

    public static boolean p(String first, String second, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(first, second, ignoreCase);
    }
}
