package unnamed;

/** Pixel helpers for ARGB ints. */
public final class CameraUiUtils {
    private CameraUiUtils() {
    }

    /** Luma in 0..255 with the weights 77, 150 and 29 (sum 256); alpha is ignored. */
    public static int luminance(int argb) {
        return ((argb >>> 16 & 255) * 77 + (argb >>> 8 & 255) * 150 + (argb & 255) * 29) >> 8;
    }

    /** An opaque pixel from channels in 0..255. */
    public static int packArgb(int r, int g, int b) {
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    /** androidx.collection's DELETED marker of a sparse array (TaggedValueHolder). */
    public static final Object j = new Object();

    /** ContainerHelpers.binarySearch: the index of key in the first size keys, else -(insertion point) - 1. */
    public static int l(long[] keys, int size, long key) {
        int found = java.util.Arrays.binarySearch(keys, 0, size, key);
        return found;
    }
}
