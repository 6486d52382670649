package stubs;

/**
 * Stand-in for the CameraX use-case config names that UseCaseUtils's copy of CameraX's
 * UseCaseUtil reads (UseCase, UseCaseConfig, its capture type and stabilization modes), which
 * can't be had here (CameraX is not served). They carry the values a use case was built with.
 */
public final class CameraUseCases {
    private CameraUseCases() {}

    /** CameraX's UseCaseConfigFactory.CaptureType. */
    public enum UseCaseCaptureType { PREVIEW, IMAGE_CAPTURE, IMAGE_ANALYSIS, VIDEO_CAPTURE, STREAM_SHARING }

    /** CameraX's StabilizationMode as resolved for a session. */
    public enum StabilizationSetting {
        UNSPECIFIED, OFF, ON, PREVIEW;

        /** The enum's Kotlin companion object. */
        public static final Object Companion = new Object();
    }

    /** CameraX's UseCaseConfig: the options a use case was configured with. */
    public static class CameraUseCaseConfig {
        public static final CameraX.Option OPTION_CAPTURE_TYPE = new CameraX.Option("camerax.core.useCase.captureType");
        public final UseCaseCaptureType captureType;
        public final int previewStabilizationMode;
        public final int videoStabilizationMode;

        public CameraUseCaseConfig(UseCaseCaptureType captureType, int previewStabilizationMode, int videoStabilizationMode) {
            this.captureType = captureType;
            this.previewStabilizationMode = previewStabilizationMode;
            this.videoStabilizationMode = videoStabilizationMode;
        }

        public boolean containsOption(CameraX.Option option) {
            return option == OPTION_CAPTURE_TYPE && captureType != null;
        }

        public UseCaseCaptureType getCaptureType() { return captureType; }
        public int getPreviewStabilizationMode() { return previewStabilizationMode; }
        public int getVideoStabilizationMode() { return videoStabilizationMode; }
    }

    /** CameraX's UseCase with its current config. */
    public static class CameraUseCase {
        public final CameraUseCaseConfig currentConfig;

        public CameraUseCase(CameraUseCaseConfig currentConfig) {
            this.currentConfig = currentConfig;
        }
    }

    /** Gives the config a use case resolves to for a camera. */
    public interface ConfigResolver {
        Object resolve(CameraUseCase useCase);
    }
}
