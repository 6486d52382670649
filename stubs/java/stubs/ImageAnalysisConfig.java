package stubs;

/**
 * Stand-in for CameraX's ImageAnalysisConfig; V = the backpressure strategy option
 * (0 = keep only the latest frame).
 */
public final class ImageAnalysisConfig {
    public static final CameraX.Option V = new CameraX.Option("camerax.core.imageAnalysis.backpressureStrategy");
    public final OptionsBundle options;

    public ImageAnalysisConfig(OptionsBundle options) { this.options = options; }
}
