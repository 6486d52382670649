package stubs;

/**
 * Stand-in for CameraX's ImageAnalysisConfig; V = the backpressure strategy option
 * (0 = keep only the latest frame).
 */
public final class rb1 {
    public static final CameraX.Option V = new CameraX.Option("camerax.core.imageAnalysis.backpressureStrategy");
    public final f32 options;

    public rb1(f32 options) { this.options = options; }
}
