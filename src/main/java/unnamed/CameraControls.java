package unnamed;

/** The camera's controls as ModeSwitchCoroutine's mode 2 reaches them: their resume-mode settings. */
public final class CameraControls {
    public final ResumeModeSettings resumeSettings = new ResumeModeSettings();
}
