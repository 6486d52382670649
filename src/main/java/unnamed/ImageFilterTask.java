/*
 * Runs one of two pixel jobs over a half-open range [start, end) of an IntImage and writes the
 * result into a shared int array. The mode is fixed by the constructor. Mode 0 treats the range as
 * colour channel indices. For each channel it pulls out an 8-bit plane, pads it by radius on every
 * side with clamped linear extrapolation, runs two blurPass passes and a 5x5 mean, then ORs the
 * plane back into output at the channel's bit shift. Mode 1 treats the range as row indices and
 * writes one luminance value per pixel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageFilterTask implements Function2<Object, Object, Object> {
    /**
     * 0 for per-channel smoothing, 1 for luminance; set only by the constructor that was called.
     */
    public final int mode;
    /**
     * In mode 0 this is the padding and blur radius; in mode 1 it holds the row width in pixels.
     */
    public final int radius;
    /**
     * Mode 0 ORs bits into this array, so each channel's 8 bits must start at zero. Mode 1
     * overwrites whole entries.
     */
    public final int[] output;
    public final IntImage source;

    /**
     * Selects luminance mode, where the second argument is the image row width rather than a
     * radius.
     */
    public ImageFilterTask(int radius, int[] output, IntImage source) {
        this.mode = 1;
        this.radius = radius;
        this.output = output;
        this.source = source;
    }

    // Mode 0 smooths the given colour channels; mode 1 converts the given rows to luminance.
    @Override
    public final Object invoke(Object start, Object end) {
        switch (this.mode) {
            case 0: {
                int channel = (Integer) start;
                int channelEnd = (Integer) end;
                for (; channel < channelEnd; channel++) {
                    // Bit offset of this channel inside a packed pixel, looked up by channel
                    // index.
                    int shift = CoroutineUtils.channelShifts[channel];
                    int width = this.source.width;
                    int height = this.source.height;
                    int size = width * height;
                    int[] plane = new int[size];
                    for (int index = 0; index < size; index++) {
                        // Unsigned shift plus mask isolates one 8-bit value (0..255) per pixel.
                        plane[index] = this.source.pixels[index] >>> shift & 0xff;
                    }
                    int margin = this.radius * 2;
                    int paddedWidth = width + margin;
                    int paddedHeight = margin + height;
                    int paddedSize = paddedWidth * paddedHeight;
                    int[] padded = new int[paddedSize];
                    // Copy each row and extend it linearly into the left and right margins.
                    for (int row = 0; row < height; row++) {
                        int rowStart = row * width;
                        // Interior rows sit radius rows down and radius columns in. For example,
                        // width 4 and radius 2 give paddedWidth 8, and row 0 starts at index 2*8+2
                        // = 18.
                        int paddedStart = (row + this.radius) * paddedWidth + this.radius;
                        for (int col = 0; col < width; col++) {
                            padded[paddedStart + col] = plane[rowStart + col];
                        }
                        // The edge slopes come from the two outermost pixels. A one-pixel-wide row
                        // gets slope 0, so its margins just repeat the pixel.
                        int leftSlope = width >= 2 ? plane[rowStart + 1] - plane[rowStart] : 0;
                        int rightSlope;
                        if (width >= 2) {
                            int rowEnd = rowStart + width;
                            rightSlope = plane[rowEnd - 1] - plane[rowEnd - 2];
                        } else {
                            rightSlope = 0;
                        }
                        int step = 1;
                        // Radius 0 leaves no margin to fill, so the loop is skipped.
                        if (1 <= this.radius) {
                            while (true) {
                                // For example, with row 10,20,30,40 and radius 2, leftSlope is 10.
                                // The left margin gets 0, and then -10, which is clamped to 0. The
                                // right margin gets 50 and 60.
                                padded[paddedStart - step] = ContinuationUtils.clamp(plane[rowStart] - leftSlope * step, 0, 255);
                                padded[paddedStart + width - 1 + step] = ContinuationUtils.clamp(rightSlope * step + plane[rowStart + width - 1], 0, 255);
                                if (step == this.radius) {
                                    break;
                                }
                                step++;
                            }
                        }
                    }
                    // Extend every column linearly into the top and bottom margins.
                    for (int col = 0; col < paddedWidth; col++) {
                        // Rows are extended first and this loop runs over the full padded width,
                        // so the corner blocks are filled from the already-extended row margins.
                        int top = padded[this.radius * paddedWidth + col];
                        int topSlope;
                        if (height >= 2) {
                            topSlope = padded[(this.radius + 1) * paddedWidth + col] - top;
                        } else {
                            topSlope = 0;
                        }
                        // Padded row index of the last image row, the base for the bottom margin.
                        int lastRow = this.radius + height - 1;
                        int bottom = padded[lastRow * paddedWidth + col];
                        int bottomSlope;
                        if (height >= 2) {
                            bottomSlope = bottom - padded[(this.radius + height - 2) * paddedWidth + col];
                        } else {
                            bottomSlope = 0;
                        }
                        if (1 <= this.radius) {
                            int step = 1;
                            while (true) {
                                padded[(this.radius - step) * paddedWidth + col] = ContinuationUtils.clamp(top - topSlope * step, 0, 255);
                                padded[(lastRow + step) * paddedWidth + col] = ContinuationUtils.clamp(bottomSlope * step + bottom, 0, 255);
                                if (step == this.radius) {
                                    break;
                                }
                                step++;
                            }
                        }
                    }
                    // Two blurPass calls over the padded plane, the first with flag true and its
                    // output fed to the second with flag false. Both keep the padded dimensions.
                    int[] blurred = CoroutineUtils.blurPass(CoroutineUtils.blurPass(padded, paddedWidth, paddedHeight, this.radius, true), paddedWidth, paddedHeight, this.radius, false);
                    // 5x5 mean over the blurred plane, clipped at the borders.
                    int[] smoothed = new int[paddedSize];
                    // Near the borders the window is cut off. A corner pixel averages only 3x3 = 9
                    // samples, and count is never zero because the centre is always inside.
                    for (int y = 0; y < paddedHeight; y++) {
                        for (int x = 0; x < paddedWidth; x++) {
                            int sum = 0;
                            int count = 0;
                            for (int dy = -2; dy < 3; dy++) {
                                int sampleY = y + dy;
                                if (sampleY >= 0 && sampleY < paddedHeight) {
                                    for (int dx = -2; dx < 3; dx++) {
                                        int sampleX = x + dx;
                                        if (sampleX >= 0 && sampleX < paddedWidth) {
                                            sum += blurred[sampleY * paddedWidth + sampleX];
                                            count++;
                                        }
                                    }
                                }
                            }
                            // Integer division truncates, so for example a sum of 1000 over 9
                            // samples gives 111.
                            smoothed[y * paddedWidth + x] = sum / count;
                        }
                    }
                    // Write the channel back into the unpadded output.
                    for (int row = 0; row < height; row++) {
                        // Only the interior is copied back, so the padding shapes the blur near
                        // the edges but is dropped afterwards.
                        int paddedStart = (row + this.radius) * paddedWidth + this.radius;
                        int rowStart = row * width;
                        for (int col = 0; col < width; col++) {
                            // Masking keeps the value to 8 bits before it is shifted into this
                            // channel's slot, leaving the other channels' bits intact.
                            this.output[rowStart + col] |= (smoothed[paddedStart + col] & 0xff) << shift;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any mode other than 0 takes this path. Start and end are row numbers.
                int firstRow = (Integer) start;
                int rowWidth = this.radius;
                // Rows [start, end) map to the flat range [start*width, end*width).
                int endIndex = ((Integer) end).intValue() * rowWidth;
                for (int index = firstRow * rowWidth; index < endIndex; index++) {
                    int pixel = this.source.pixels[index];
                    // Weighted R, G and B whose weights sum to 256, then divided by 256. For
                    // example, white gives 255*256 >> 8 = 255.
                    this.output[index] = ((((pixel >>> 16) & 255) * 77) + (((pixel >>> 8) & 255) * 150) + ((pixel & 255) * 29)) >> 8;
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Selects per-channel smoothing mode; the range passed to invoke is a range of channel
     * indices.
     */
    public ImageFilterTask(IntImage source, int radius, int[] output) {
        this.mode = 0;
        this.source = source;
        this.radius = radius;
        this.output = output;
    }
}
