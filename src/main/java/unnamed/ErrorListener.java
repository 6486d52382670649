package unnamed;

/** The image error listener of a CameraX output config (a marker). */
public interface ErrorListener {
}
