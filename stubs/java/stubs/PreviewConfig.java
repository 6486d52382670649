package stubs;

/** Stand-in for CameraX's PreviewConfig. */
public final class PreviewConfig {
    public final OptionsBundle options;

    public PreviewConfig(OptionsBundle options) { this.options = options; }
}
