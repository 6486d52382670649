package stubs;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ImageAnalysisAbstractAnalyzer: the analyzer (U) and its executor (a0) that
 * analysis frames go to, both guarded by n0.
 */
public final class AnalyzerSlot {
    public final Object n0 = new Object();
    public FrameAnalyzer U;
    public Executor a0;
}
