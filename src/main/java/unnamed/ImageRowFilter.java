/*
 * Filters a band of rows of a one-byte-per-pixel image into ARGB ints in target's pixel array, at
 * the same indices. invoke takes the first row (inclusive) and the end row (exclusive) and walks
 * indices startRow*width up to endRow*width. Each byte of current is compared with the byte of
 * previous at that index; differences beyond ±3 are pushed further by weight/256 and clamped to
 * 0..255. The result is written as opaque grey, or as the palette pixel's colour rescaled to the
 * new intensity. current, previous, palette.pixels and target.pixels must each hold at least
 * endRow*width entries.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageRowFilter implements Function2 {
    public final int width;
    public final byte[] current;
    public final byte[] previous;
    public final int weight;
    public final boolean grayscale;
    public final IntImage target;
    public final IntImage palette;

    public ImageRowFilter(int width, byte[] current, byte[] previous, int weight, boolean grayscale, IntImage target, IntImage palette) {

        this.width = width;
        this.current = current;
        this.previous = previous;
        this.weight = weight;
        this.grayscale = grayscale;
        this.target = target;
        this.palette = palette;
    }

    @Override
    public final Object invoke(Object startY, Object endY) {
        int startRow = (Integer) startY;
        int endRow = (Integer) endY;
        int[] destination;
        int start;
        int end;
        int value;
        int average;
        int magnitude;
        int luminance;
        int r;
        int g;
        int b;
        int row;
        destination = this.target.pixels;
        start = startRow * this.width;
        end = endRow * this.width;
        for(int i = start; i < end; ++i) {
            // Masking with 255 reads the signed bytes as 0..255.
            value = this.current[i] & 255;
            average = this.previous[i] & 255;
            magnitude = value - average;
            // amplify changes above the noise threshold by weight / 256
            if(magnitude > 3 || magnitude < -3){
                // Example: value 120 and previous 100 give magnitude 20; with weight 128, 20*128
                // >> 8 = 10, so value becomes 130. The shift rounds negatives down, so -5*128 >> 8
                // = -3, not -2.
                value = value + (magnitude * this.weight >> 8);
                value = ContinuationUtils.clamp(value, 0, 255);
            }
            if(this.grayscale){
                // -16777216 is the opaque alpha byte 0xFF000000, and value is copied into all
                // three colour bytes.
                destination[i] = -16777216 | value << 16 | value << 8 | value;
            } else {
                // rescale the palette colour to the new intensity
                luminance = CameraUiUtils.luminance(this.palette.pixels[i]);
                // A non-positive luminance falls back to an equal-channel grey through packArgb,
                // and it also avoids dividing by zero below.
                if(luminance <= 0){
                    destination[i] = CameraUiUtils.packArgb(value, value, value);
                } else {
                    // r is a scale in 1/256 units, rounded to nearest: value 150 over luminance
                    // 100 gives (38400 + 50) / 100 = 384, that is 1.5x. A palette channel of 200
                    // then gives (200*384 + 128) >> 8 = 300, which is clamped to 255.
                    r = ((value << 8) + luminance / 2) / luminance;
                    // g takes bits 16-23 of the palette pixel, b takes bits 8-15 and row takes
                    // bits 0-7, and they go to packArgb in that order.
                    g = ContinuationUtils.clamp((((this.palette.pixels[i] >>> 16 & 255) * r + 128) >> 8), 0, 255);
                    b = ContinuationUtils.clamp((((this.palette.pixels[i] >>> 8 & 255) * r + 128) >> 8), 0, 255);
                    row = ContinuationUtils.clamp((((this.palette.pixels[i] & 255) * r + 128) >> 8), 0, 255);
                    destination[i] = CameraUiUtils.packArgb(g, b, row);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
