package unnamed;

/** CameraX's use-case type (only the value the resolver tests). */
public enum UseCaseType {
    UNDEFINED
}
