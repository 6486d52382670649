package unnamed;

/** The camera's resume-mode setting ModeSwitchCoroutine's mode 2 writes under its lock. */
public final class ResumeModeSettings {
    public final Object lock = new Object();
    public boolean activeResumeMode;
}
