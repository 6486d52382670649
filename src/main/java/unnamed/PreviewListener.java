package unnamed;

/** The preview listener of a CameraX output config (the smallest join: a marker). */
public interface PreviewListener {
}
