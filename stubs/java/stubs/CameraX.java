package stubs;

/**
 * Stand-in for CameraX (androidx.camera), which can't be had here: this file and its neighbours
 * carry CameraX's names (ProcessCameraProvider, Preview, ImageAnalysis, Camera, UseCaseGroup,
 * ViewPort, CameraSelector, ...; AtomicVersionCounter = ImageCapture, UseCaseBuilder = the use-case
 * builders), fed by {@link CameraDevice}. This class holds the option keys and the frame pump
 * that runs while use cases are bound.
 */
public final class CameraX {
    private CameraX() {}

    /** Milliseconds between two frames of the stand-in (20 frames a second). */
    public static volatile long framePeriodMs = 50;

    /** An option key of a use-case config. */
    public static final class Option {
        public final String name;

        public Option(String name) { this.name = name; }

        @Override
        public String toString() { return name; }
    }
}
