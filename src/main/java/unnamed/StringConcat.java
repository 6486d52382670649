package unnamed;

/** The string template "prefix${value}suffix" as compiled code concatenates it. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String joinAround(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }
}
