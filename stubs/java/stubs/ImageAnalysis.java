package stubs;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ImageAnalysis use case, with the fields ImageAnalysis.setAnalyzer touches:
 * r = the analysis lock, s = the abstract analyzer that frames go through, u = the subscribed
 * analyzer, t = its executor, e = the use-case state (1 = active), s() = notifyActive. Frames are
 * kept latest-only (backpressure 0): a frame arriving while the analyzer still holds one is dropped.
 */
public final class ImageAnalysis {
    public final ImageAnalysisConfig config;
    public final Object r = new Object();
    public final AnalyzerSlot s = new AnalyzerSlot();
    public FrameAnalyzer u;
    public Executor t;
    public int e;
    volatile boolean active;
    volatile ImageFrame inFlight;

    public ImageAnalysis(ImageAnalysisConfig config) { this.config = config; }

    /** notifyActive: the use case starts receiving frames once bound. */
    public void s() { active = true; }

    ResolutionSelector selector() {
        Object sel = config.options.get(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR);
        return sel instanceof ResolutionSelector ? (ResolutionSelector) sel : null;
    }

    /** Hands a frame to the analyzer on its executor, unless the previous one is still open. */
    void offer(ImageFrame frame) {
        FrameAnalyzer analyzer;
        Executor executor;
        synchronized (s.n0) {
            analyzer = s.U;
            executor = s.a0;
        }
        ImageFrame busy = inFlight;
        if (!active || analyzer == null || executor == null || (busy != null && !busy.isClosed())) return;
        inFlight = frame;
        try {
            executor.execute(() -> analyzer.analyze(frame));
        } catch (RuntimeException rejected) {
            frame.close();
        }
    }
}
