/*
 * Declares one shared config option whose key string and RequestConfigurator type identify the
 * capture request configurator setting.
 */
package unnamed;

public abstract class CaptureRequestKeys {
    public static final ConfigOption captureRequestConfigurator;

    static {
        captureRequestConfigurator = new ConfigOption("camerax.core.appConfig.captureRequestConfigurator", RequestConfigurator.class, null);
    }
}
