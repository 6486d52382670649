package stubs;

/** Stand-in for CameraX's PreviewConfig. */
public final class ob2 {
    public final f32 options;

    public ob2(f32 options) { this.options = options; }
}
