package unnamed;

/** The image-available listener of a CameraX output config (a marker). */
public interface AvailableListener {
}
