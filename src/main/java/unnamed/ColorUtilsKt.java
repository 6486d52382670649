package unnamed;

/** The detector's input under the name DocumentDetector calls it by. */
public final class ColorUtilsKt {
    private ColorUtilsKt() {}

    /** The letterboxed 3x256x256 RGB planes of the image (ComposeUtils.computeColorTable). */
    public static float[] toModelInput(IntImage image) {
        return ComposeUtils.computeColorTable(image);
    }
}
