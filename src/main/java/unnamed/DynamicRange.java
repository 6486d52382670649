/*
 * Pairs an encoding code with a bit depth and offers six shared constants built from such pairs.
 */
package unnamed;

/** Stand-in for CameraX's DynamicRange: an encoding and bit depth, with its constants. */
public final class DynamicRange {
    public static final DynamicRange SDR = new DynamicRange(1, 8);
    public static final DynamicRange HLG_10_BIT = new DynamicRange(3, 10);
    public static final DynamicRange HDR10_10_BIT = new DynamicRange(4, 10);
    public static final DynamicRange HDR10_PLUS_10_BIT = new DynamicRange(5, 10);
    public static final DynamicRange DOLBY_VISION_10_BIT = new DynamicRange(6, 10);
    /**
     * Shares encoding 6 with the 10-bit Dolby Vision constant and differs only in bit depth; with
     * no equals override, instances compare by identity, so two built from the same numbers are
     * unequal.
     */
    public static final DynamicRange DOLBY_VISION_8_BIT = new DynamicRange(6, 8);

    public final int encoding;
    public final int bitDepth;

    public DynamicRange(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
