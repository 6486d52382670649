/*
 * Autofocus states a frame reports, from unknown through locked, focused or not.
 */
package unnamed;

/** CameraX's CameraCaptureMetaData.AfState. */
public enum AfMode {
    UNKNOWN,
    INACTIVE,
    SCANNING,
    PASSIVE_FOCUSED,
    PASSIVE_NOT_FOCUSED,
    LOCKED_FOCUSED,
    LOCKED_NOT_FOCUSED
}
