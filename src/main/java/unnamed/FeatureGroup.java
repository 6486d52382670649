package unnamed;

/** CameraX's resolved feature group (the smallest join: a marker). */
public final class FeatureGroup {
}
