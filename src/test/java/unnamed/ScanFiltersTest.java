/*
 * Drives the scan filters directly on small hand-built images and pins their outputs.
 * ImageFilterTask is used once as a row-parallel luminance pass through ParallelRunner and once as
 * a smoothing pass. ImageRowFilter is used as the gray and the palette-coloured enhancement.
 * BilinearResampler spreads a 2×2 map over a 3×8 image. Each input is chosen so the expected
 * values can be worked out by hand.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

/** The scan image filters: luminance, per-channel smoothing, enhancement and upsampling. */
public class ScanFiltersTest {
    @Test
    public void luminanceRowsRunInParallel() {
        // Column 0 is white and column 1 is pure red, so each of the 200 rows that runParallel
        // hands out must give 255 and 76.
        IntImage image = new IntImage(2, 200);
        for (int i = 0; i < image.pixels.length; i += 2) {
            image.pixels[i] = 0xFFFFFFFF;
            image.pixels[i + 1] = 0xFFFF0000;
        }
        int[] out = new int[image.pixels.length];
        ParallelRunner.runParallel(image.height, new ImageFilterTask(image.width, out, image));
        for (int i = 0; i < out.length; i += 2) {
            assertEquals(255, out[i]);
            assertEquals(76, out[i + 1]);
        }
    }

    @Test
    public void smoothingKeepsFlatChannelsAndSpreadsSpikes() {
        IntImage flat = new IntImage(9, 7);
        Arrays.fill(flat.pixels, 0xFF204060);
        int[] out = new int[flat.pixels.length];
        // The output carries no alpha: a flat 0xFF204060 input must come back as 0x204060 in every
        // pixel, so smoothing a constant channel leaves it unchanged.
        new ImageFilterTask(flat, 3, out).invoke(0, 3);
        for (int value : out) {
            assertEquals(0x204060, value);
        }

        IntImage spike = new IntImage(9, 9);
        // A single blue pixel sits at row 4, column 4 of a black 9×9 image. After smoothing it
        // must drop below 255 but stay positive, leak into its right neighbour, and leave red and
        // green at zero.
        spike.pixels[4 * 9 + 4] = 0xFF0000FF;
        int[] spread = new int[spike.pixels.length];
        new ImageFilterTask(spike, 2, spread).invoke(2, 3);
        assertTrue(spread[4 * 9 + 4] > 0 && spread[4 * 9 + 4] < 255);
        assertTrue(spread[4 * 9 + 5] > 0);
        assertEquals(0, spread[4 * 9 + 4] & 0xFFFF00);
    }

    @Test
    public void enhancementBoostsDifferencesBeyondNoise() {
        IntImage gray = new IntImage(3, 1);
        // The first array holds 200, 100, 10 and the second 180, 98, 250. The pair differing by 20
        // comes out as 210 rather than 200, the pair differing by 2 stays at 100, and the third
        // pair ends at 0.
        new ImageRowFilter(3, new byte[] {(byte) 200, 100, 10}, new byte[] {(byte) 180, 98, (byte) 250}, 128, true, gray, null)
                .invoke(0, 1);
        assertArrayEquals(new int[] {0xFFD2D2D2, 0xFF646464, 0xFF000000}, gray.pixels);

        IntImage palette = new IntImage(2, 1, new int[] {0xFF3C1E0A, 0xFF000000});
        IntImage color = new IntImage(2, 1);
        new ImageRowFilter(2, new byte[] {120, 90}, new byte[] {120, 90}, 128, false, color, palette).invoke(0, 1);
        int luminance = CameraUiUtils.luminance(palette.pixels[0]);
        // ratio is 120 divided by the palette colour's luminance, rounded, in 8.8 fixed point.
        // With a luminance of 40 it would be (30720 + 20) / 40 = 768, which is 3.0, and red 60
        // would become (60 * 768 + 128) >> 8 = 180. The expected pixel keeps the palette colour's
        // channel proportions, scaled this way.
        int ratio = ((120 << 8) + luminance / 2) / luminance;
        assertEquals(CameraUiUtils.packArgb((60 * ratio + 128) >> 8, (30 * ratio + 128) >> 8, (10 * ratio + 128) >> 8), color.pixels[0]);
        // The second palette entry is black, and the expected output is plain gray at the input
        // value 90 (0x5A).
        assertEquals(0xFF5A5A5A, color.pixels[1]);
    }

    @Test
    public void upsamplingInterpolatesTheLowResolutionMap() {
        // The map's top row is 0 and 200 and its bottom row is 100 and 100. Column 1 is paired
        // with map columns 0 and 1 at 128 out of 256, and the test expects 100 for it, halfway
        // between 0 and 200.
        int[] map = {0, 0xC8C8C8, 0x646464, 0x646464};
        IntImage background = new IntImage(3, 8);
        Arrays.fill(background.pixels, 0xFFFFFFFF);
        IntImage out = new IntImage(3, 8);
        int[] weights = new int[256];
        for (int v = 0; v < 256; v++) {
            weights[v] = v;
        }
        ParallelRunner.runParallel(8, new BilinearResampler(2, 2, 3, new int[] {0, 0, 1}, new int[] {0, 1, 1},
                new int[] {0, 128, 0}, map, background, weights, out));
        assertEquals(0xFF000000, out.pixels[0]);
        assertEquals(0xFF646464, out.pixels[1]);
        // Column 2 reads the map's 200, yet the test pins 199 for it.
        assertEquals(0xFFC7C7C7, out.pixels[2]);
        // Row 2, column 0 expects 50, between the map's 0 above and 100 below. Row 7, column 2
        // expects the bottom-right value 100.
        assertEquals(0xFF323232, out.pixels[2 * 3]);
        assertEquals(0xFF646464, out.pixels[7 * 3 + 2]);
    }
}
