package unnamed;

/** CameraX's reason a feature combination is unsupported, as UseCaseMissing is one (the smallest join: a marker). */
public interface MissingInfo {
}
