/*
 * Fills destination rows of an image by bilinearly sampling a source pixel grid, then uses each
 * sampled channel value as an index into a weight table that scales the matching background
 * channel. applyRange handles the half-open row range [obj, obj1), so callers can split the image
 * into row bands. Source rows are computed per destination row; source columns and their
 * horizontal fractions come from the precomputed xIndices, yIndices and fractions arrays, indexed
 * by destination column. Fractions are fixed point in 1/256 steps. Every output pixel is written
 * fully opaque, with red, green and blue packed from the three scaled channels.
 */
package unnamed;

public final class BilinearResampler implements PairFunction {
    public final int levels;
    public final int width;
    public final int height;
    public final int[] xIndices;
    public final int[] yIndices;
    public final int[] fractions;
    public final int[] sourcePixels;
    public final IntImage sourceImage;
    public final int[] weights;
    public final IntImage destinationImage;

    public BilinearResampler(int levels, int width, int height, int[] xIndices, int[] yIndices, int[] fractions, int[] sourcePixels, IntImage sourceImage, int[] weights, IntImage destinationImage) {
        this.levels = levels;
        this.width = width;
        this.height = height;
        this.xIndices = xIndices;
        this.yIndices = yIndices;
        this.fractions = fractions;
        this.sourcePixels = sourcePixels;
        this.sourceImage = sourceImage;
        this.weights = weights;
        this.destinationImage = destinationImage;
    }

    @Override
    public final Object applyRange(Object obj, Object obj1) {
        // obj is the first row to process (inclusive) and obj1 the stop row (exclusive); equal
        // values process nothing.
        int y2 = (Integer) obj;
        int endRow = (Integer) obj1;
        for (; y2 < endRow; y2++) {
            // A destination row maps to a quarter of its index in source rows. For example, y2 = 6
            // gives y = 1.5, so lower_y = 1, upper_y = 2 and fraction_y = 128.
            double y = y2 / 4.0;
            // upper_y starts at the last valid source row and moves down to lower_y + 1 only when
            // that row exists, so the bottom row interpolates with itself instead of reading past
            // the grid.
            int upper_y = this.levels - 1;
            int x = 0;
            int lower_y = ContinuationUtils.clamp((int) y, 0, upper_y);
            int next_y = lower_y + 1;
            if (next_y <= upper_y) {
                upper_y = next_y;
            }
            // The vertical weight is the fractional part scaled to 0..256 and clamped. fraction_y
            // and rest_y always sum to 256.
            int fraction_y = ContinuationUtils.clamp((int) ((y - lower_y) * 256.0), 0, 256);
            int rest_y = 256 - fraction_y;
            int stride = this.width;
            // The width field serves as the source row stride.
            int start_source_index = lower_y * stride;
            int end_source_index = upper_y * stride;
            int columns = this.height;
            // The height field serves as the number of destination columns per row and as the
            // destination stride.
            int destination_index = y2 * columns;
            for (; x < columns; x++) {
                // The lower source column comes from xIndices and the upper one from yIndices,
                // both indexed by destination column.
                int lower_x = this.xIndices[x];
                int upper_x = this.yIndices[x];
                int fraction_x = this.fractions[x];
                int rest_x = 256 - fraction_x;
                int[] pixels = this.sourcePixels;
                int prevPixels = pixels[start_source_index + lower_x];
                int nextPixels = pixels[start_source_index + upper_x];
                int prevNextPixels = pixels[lower_x + end_source_index];
                int nextPrevPixels = pixels[upper_x + end_source_index];
                int[] background = this.sourceImage.pixels;
                int pixelIndex = destination_index + x;
                // The background pixel is read from sourceImage at the same index the result is
                // written to in destinationImage.
                int backgroundPixels = background[pixelIndex];
                // This value is 0xFF000000: opaque alpha with empty color bits, into which the
                // three channels are ORed.
                int newColor = -16777216;
                // Interpolate each color channel and scale the background channel by the looked-up weight
                for (int l = 16; l >= 0; l -= 8) {
                    // The horizontal and vertical weights multiply to a 65536 scale, so >> 16
                    // brings the blend back to 0..255 to index weights. The weight times the
                    // background channel, plus 128 and shifted right by 8, divides by 256 rounding
                    // to nearest. For example, weight 256 and background 200 give (51200 + 128) >>
                    // 8 = 200.
                    int channel = ((backgroundPixels >>> l & 0xff) * this.weights[(((nextPrevPixels >>> l & 0xff) * fraction_x + (prevNextPixels >>> l & 0xff) * rest_x) * fraction_y
                            + ((nextPixels >>> l & 0xff) * fraction_x + (prevPixels >>> l & 0xff) * rest_x) * rest_y) >> 16] + 128) >> 8;
                    // Products above 255 saturate at 255 instead of spilling into the next
                    // channel's bits.
                    int clamped = 255;
                    if (channel <= 255) {
                        clamped = channel;
                    }
                    newColor |= clamped << l;
                }
                this.destinationImage.pixels[pixelIndex] = newColor;
            }
        }
        return UnitValue.INSTANCE;
    }
}
