package unnamed;

/** The default configuration DefaultConfigHolder exposes (one shared instance). */
public final class DefaultSettings {
    public static final DefaultSettings DEFAULT = new DefaultSettings();

    private DefaultSettings() {
    }
}
