package unnamed;

/** CameraX's UseCaseConfig as the feature-group resolver reads it (a marker). */
public interface UseCaseConfig {
}
