package unnamed.imagesupport;

/**
 * The constants ImageSupport reads under the name ColorScheme, which in package unnamed is the app's
 * theme palette: kotlinx.collections.immutable's EndOfChain (no neighbour in an ordered set) and the
 * output-config kinds of ImageSupport.createProcessor (PLAIN, EXTENDED and API 35 variants).
 */
public final class ColorScheme {
    public static final ColorScheme END_OF_CHAIN = new ColorScheme("EndOfChain");
    public static final ColorScheme PLAIN = new ColorScheme("PLAIN");
    public static final ColorScheme EXTENDED_PRIMARY = new ColorScheme("EXTENDED_PRIMARY");
    public static final ColorScheme EXTENDED_SECONDARY = new ColorScheme("EXTENDED_SECONDARY");
    public static final ColorScheme EXTENDED_API35_PRIMARY = new ColorScheme("EXTENDED_API35_PRIMARY");
    public static final ColorScheme EXTENDED_API35_SECONDARY = new ColorScheme("EXTENDED_API35_SECONDARY");

    private final String name;

    private ColorScheme(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
