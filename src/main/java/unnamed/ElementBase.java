package unnamed;

/** CameraX's CameraInfo as ScreenElement extends it: the lens facing ImageSupport reads (the smallest join). */
public interface ElementBase {
    int lensFacing();
}
