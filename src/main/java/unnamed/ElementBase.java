package unnamed;

/** CameraX's CameraInfo as ScreenElement extends it: the lens facing ImageSupport reads. */
public interface ElementBase {
    int lensFacing();
}
