package stubs;

/**
 * Stand-in for CameraX's ImageOutputConfig: w = the resolution-selector option; v = validateConfig,
 * which refuses a resolution option that is not a ResolutionSelector.
 */
public final class ImageOutputConfig {
    public static final CameraX.Option w = new CameraX.Option("camerax.core.imageOutput.resolutionSelector");

    public static void v(Object config) {
        OptionsBundle options = config instanceof PreviewConfig ? ((PreviewConfig) config).options
                : config instanceof ImageAnalysisConfig ? ((ImageAnalysisConfig) config).options : null;
        if (options == null) throw new IllegalArgumentException("not an image output config: " + config);
        Object selector = options.get(w);
        if (selector != null && !(selector instanceof ResolutionSelector)) {
            throw new IllegalArgumentException("resolution selector expected, got " + selector);
        }
    }
}
