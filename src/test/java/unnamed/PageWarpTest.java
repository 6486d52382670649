package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The warp that straightens a page from its four corners (UseCaseUtils with ParallelRunner). */
public class PageWarpTest {
    private static int lum(int px) {
        return (77 * ((px >>> 16) & 0xFF) + 150 * ((px >>> 8) & 0xFF) + 29 * (px & 0xFF)) >> 8;
    }

    @Test
    public void turnedPageComesOutUprightAtTheAskedSize() {
        // A 300x400 photo: dark background, a light page lying on its side (x 50..250, y 50..350)
        // whose top-left corner is at (250, 50), marked by a dark patch in that corner.
        IntImage photo = new IntImage(300, 400);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 300; x++) {
                boolean page = x >= 50 && x < 250 && y >= 50 && y < 350;
                boolean mark = page && x >= 200 && y < 110;
                photo.pixels[y * 300 + x] = !page ? 0xFF202020 : mark ? 0xFF101010 : 0xFFE8E8E8;
            }
        }
        Quad corners = new Quad(new Point(250, 50), new Point(250, 350), new Point(50, 350), new Point(50, 50));

        IntImage page = UseCaseUtils.computePerspectiveTransform(photo, corners, 300, 200);

        assertEquals(300, page.width);
        assertEquals(200, page.height);
        // The mark lands in the upright page's top-left corner; the rest of the page is light.
        assertTrue(lum(page.pixels[20 * 300 + 20]) < 40);
        assertTrue(lum(page.pixels[150 * 300 + 250]) > 200);
        assertTrue(lum(page.pixels[100 * 300 + 150]) > 200);
        assertTrue(lum(page.pixels[20 * 300 + 280]) > 200);
    }
}
