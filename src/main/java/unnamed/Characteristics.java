package unnamed;

/** What a CameraSession reports about its camera. */
public interface Characteristics {
}
