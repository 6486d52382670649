package unnamed;

/** A CameraX group-able feature (a marker). */
public interface Feature {
}
