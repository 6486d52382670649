package unnamed;

/** A camera's quirks, as ScreenElement.getLayout gives them (a marker). */
public interface CameraComponents {
}
