package stubs;

/**
 * Stand-in for CameraX's ImageAnalysisConfig, with the backpressure strategy option
 * (0 = keep only the latest frame).
 */
public final class ImageAnalysisConfig {
    public static final CameraX.Option OPTION_BACKPRESSURE_STRATEGY = new CameraX.Option("camerax.core.imageAnalysis.backpressureStrategy");
    public final OptionsBundle options;

    public ImageAnalysisConfig(OptionsBundle options) { this.options = options; }
}
