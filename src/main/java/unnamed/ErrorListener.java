package unnamed;

/** The image error listener of a CameraX output config (the smallest join: a marker). */
public interface ErrorListener {
}
