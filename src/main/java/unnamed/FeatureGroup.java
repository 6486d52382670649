package unnamed;

/** CameraX's resolved feature group (a marker). */
public final class FeatureGroup {
}
