package unnamed;

/** A camera's quirks, as ScreenElement.getLayout gives them (the smallest join: a marker). */
public interface CameraComponents {
}
