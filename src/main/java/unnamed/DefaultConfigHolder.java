/*
 * Exposes the shared default settings as a constant to every implementing type.
 */
package unnamed;

public interface DefaultConfigHolder {
    DefaultSettings DEFAULT_CONFIG = DefaultSettings.DEFAULT;
}
