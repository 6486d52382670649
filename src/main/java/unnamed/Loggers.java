package unnamed;

/** The logger ScreenElement.setLogger sets, for every element (a static). */
public final class Loggers {
    public static Tuple2 logger;

    private Loggers() {
    }
}
