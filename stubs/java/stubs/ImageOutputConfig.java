package stubs;

/**
 * Stand-in for CameraX's ImageOutputConfig: the resolution-selector option, and validateConfig,
 * which refuses a resolution option that is not a ResolutionSelector.
 */
public final class ImageOutputConfig {
    public static final CameraX.Option OPTION_RESOLUTION_SELECTOR = new CameraX.Option("camerax.core.imageOutput.resolutionSelector");

    public static void validateConfig(Object config) {
        OptionsBundle options = config instanceof PreviewConfig ? ((PreviewConfig) config).options
                : config instanceof ImageAnalysisConfig ? ((ImageAnalysisConfig) config).options : null;
        if (options == null) throw new IllegalArgumentException("not an image output config: " + config);
        Object selector = options.get(OPTION_RESOLUTION_SELECTOR);
        if (selector != null && !(selector instanceof ResolutionSelector)) {
            throw new IllegalArgumentException("resolution selector expected, got " + selector);
        }
    }
}
