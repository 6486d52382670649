package unnamed;

/** CameraX's reason a feature combination is unsupported, as UseCaseMissing is one (a marker). */
public interface MissingInfo {
}
