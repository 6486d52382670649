package unnamed;

/** CameraX's UseCaseConfig as the feature-group resolver reads it (the smallest join: a marker). */
public interface UseCaseConfig {
}
