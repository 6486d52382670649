package unnamed;

/** CameraX's use-case type (the smallest join: only the value the resolver tests). */
public enum UseCaseType {
    UNDEFINED
}
