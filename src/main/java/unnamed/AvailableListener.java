package unnamed;

/** The image-available listener of a CameraX output config (the smallest join: a marker). */
public interface AvailableListener {
}
