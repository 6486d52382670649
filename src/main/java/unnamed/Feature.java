package unnamed;

/** A CameraX group-able feature (the smallest join: a marker). */
public interface Feature {
}
