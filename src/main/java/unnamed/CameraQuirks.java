package unnamed;

/** CameraX's DeviceQuirks: the quirks of the device the app runs on (none on this host). */
public final class CameraQuirks {
    public static final QuirkSet DEFAULT = new QuirkSet();

    private CameraQuirks() {
    }

    public static QuirkSet current() {
        return DEFAULT;
    }
}
