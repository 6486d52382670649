package stubs;

/**
 * Stand-in for CameraX's ImageOutputConfig: w = the resolution-selector option; v = validateConfig,
 * which refuses a resolution option that is not a ResolutionSelector (sh2).
 */
public final class ec1 {
    public static final CameraX.Option w = new CameraX.Option("camerax.core.imageOutput.resolutionSelector");

    public static void v(Object config) {
        f32 options = config instanceof ob2 ? ((ob2) config).options
                : config instanceof rb1 ? ((rb1) config).options : null;
        if (options == null) throw new IllegalArgumentException("not an image output config: " + config);
        Object selector = options.get(w);
        if (selector != null && !(selector instanceof sh2)) {
            throw new IllegalArgumentException("resolution selector expected, got " + selector);
        }
    }
}
