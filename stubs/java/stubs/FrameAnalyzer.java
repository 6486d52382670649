package stubs;

/** Stand-in for CameraX's ImageAnalysis.Analyzer: receives each analysis frame and must close it. */
public interface FrameAnalyzer {
    void analyze(ImageFrame frame);
}
