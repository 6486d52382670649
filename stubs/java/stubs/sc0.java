package stubs;

/**
 * Stand-in for the CameraX lambda (ImageAnalysis.setAnalyzer's {@code image -> analyzer.analyze(image)})
 * that the binder wraps the app's analyzer in; kind 6 is that adapter.
 */
public final class sc0 implements FrameAnalyzer {
    public final int kind;
    public final Object target;

    public sc0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void analyze(ImageFrame frame) {
        if (kind != 6) throw new IllegalStateException("sc0 kind " + kind);
        ((FrameAnalyzer) target).analyze(frame);
    }
}
