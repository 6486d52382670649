/*
 * Tests PngChunks.addPhysAndTextChunks on a 3 x 2 PNG written by ImageIO. The first test walks the
 * output chunk by chunk from just past the 8-byte signature. It checks each chunk's CRC32 over
 * type and data, reads the pHYs density and the iTXt payload, and requires pHYs, iTXt and IEND to
 * come last. The other tests check that input which is not a PNG, or which lacks IEND, comes back
 * as the same array, and that a 100-character keyword is cut to 79.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import javax.imageio.ImageIO;
import org.junit.Test;

public class PngChunksTest {
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void insertsDpiAndTextChunksBeforeIend() throws Exception {
        byte[] original = png();
        Map<String, String> text = new LinkedHashMap<>();
        text.put("Software", "swoo");
        byte[] result = PngChunks.addPhysAndTextChunks(original, 300, text);

        // every chunk carries a valid CRC, and pHYs and iTXt sit just before IEND
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.position(8);
        StringBuilder types = new StringBuilder();
        int pixelsPerMeter = 0;
        String itxt = null;
        // Each chunk is a 4-byte length, a 4-byte type, the data and a 4-byte CRC over type and
        // data, so 12 bytes is the smallest possible chunk.
        while (buffer.remaining() >= 12) {
            int length = buffer.getInt();
            byte[] typeAndData = new byte[4 + length];
            buffer.get(typeAndData);
            CRC32 crc = new CRC32();
            crc.update(typeAndData);
            assertEquals((int) crc.getValue(), buffer.getInt());
            String type = new String(typeAndData, 0, 4, StandardCharsets.US_ASCII);
            types.append(type).append(' ');
            if (type.equals("pHYs")) {
                // pHYs data is the x and y pixels per unit followed by a unit byte;
                // typeAndData[12] is that byte, and 1 means metres.
                pixelsPerMeter = ByteBuffer.wrap(typeAndData, 4, 8).getInt();
                assertEquals(1, typeAndData[12]);
            } else if (type.equals("iTXt")) {
                itxt = new String(typeAndData, 4, length, StandardCharsets.UTF_8);
            }
        }
        // 300 dpi is 300 / 0.0254 = 11811.02 pixels per metre, stored as 11811.
        assertEquals(11811, pixelsPerMeter);
        // iTXt holds the keyword and a NUL, a compression flag of 0, a compression method of 0,
        // then an empty language tag and an empty translated keyword, each ending in NUL, then the
        // text. That makes five zero bytes between Software and swoo.
        assertEquals("Software\0\0\0\0\0swoo", itxt);
        assertEquals(true, types.toString().endsWith("pHYs iTXt IEND "));
        // the image still decodes
        assertEquals(3, ImageIO.read(new ByteArrayInputStream(result)).getWidth());
    }

    @Test
    public void leavesOtherBytesAlone() throws Exception {
        byte[] notPng = "not a png at all".getBytes(StandardCharsets.US_ASCII);
        // Bytes that do not start with the PNG signature are returned as the same array, not a
        // copy.
        assertSame(notPng, PngChunks.addPhysAndTextChunks(notPng, 300, Map.of()));
        // 33 bytes is the 8-byte signature plus the 25-byte IHDR chunk (4 length, 4 type, 13 data,
        // 4 CRC), so this input has no IEND and must come back unchanged.
        byte[] noIend = java.util.Arrays.copyOf(png(), 33);
        assertSame(noIend, PngChunks.addPhysAndTextChunks(noIend, 300, Map.of()));
    }

    @Test
    public void cutsLongKeywords() throws Exception {
        byte[] result = PngChunks.addPhysAndTextChunks(png(), 72, Map.of("k".repeat(100), "v"));
        String all = new String(result, StandardCharsets.ISO_8859_1);
        // PNG keywords hold at most 79 bytes, so the 100 k's are cut to 79 and followed by the NUL
        // separator.
        assertEquals(true, all.contains("iTXt" + "k".repeat(79) + "\0"));
        assertEquals(false, all.contains("k".repeat(80)));
        // At 72 dpi the density is 72 / 0.0254 = 2834.6, and the bytes 0, 0, 11, 18 read as 11 ×
        // 256 + 18 = 2834, so the fraction is dropped rather than rounded.
        assertArrayEquals(new byte[] {0, 0, 11, 18}, java.util.Arrays.copyOfRange(result, all.indexOf("pHYs") + 4, all.indexOf("pHYs") + 8));
    }
}
