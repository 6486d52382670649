package unnamed;

/** The preview listener of a CameraX output config (a marker). */
public interface PreviewListener {
}
