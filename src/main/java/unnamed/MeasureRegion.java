package unnamed;

/** The metering region of a CameraSession's tap-to-focus. */
public interface MeasureRegion {
}
