package unnamed;

/** The point a CameraSession's tap-to-focus aims at. */
public interface FocalPoint {
}
