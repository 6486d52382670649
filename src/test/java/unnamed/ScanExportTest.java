/*
 * Encodes a two-colour 300×150 image to JPEG together with a metadata map, then reads the bytes
 * back through ExifInterface. The reread shows which entries land in their own standard EXIF tags,
 * which are folded into UserComment, and that the resolution fields are filled in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.exifinterface.media.ExifInterface;
import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saving a scan: the JPEG with its EXIF fields. */
@RunWith(RobolectricTestRunner.class)
public class ScanExportTest {
    /**
     * The left half (columns 0–149) is opaque red and the right half is opaque blue. i % 300 gives
     * the column because each row is 300 pixels wide.
     */
    private static IntImage image() {
        IntImage image = new IntImage(300, 150);
        for (int i = 0; i < image.pixels.length; i++) {
            image.pixels[i] = (i % 300) < 150 ? 0xFFFF0000 : 0xFF0000FF;
        }
        return image;
    }

    /**
     * LinkedHashMap keeps insertion order, and the UserComment check relies on it: dpi is put
     * first and finder last, so the comment must start with the one and end with the other.
     */
    private static Map<String, String> metadata() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Software", "Swoo Scanner - document");
        map.put("Model", "Pixel 9");
        map.put("Swoo:dpi", "150");
        map.put("Swoo:finder", "aligner");
        return map;
    }

    @Test
    public void jpegCarriesTheMetadataInExif() throws Exception {
        byte[] jpeg = ImageExportUtils.encodeJpegWithExif(image(), 150, metadata());
        ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
        assertEquals("Swoo Scanner - document", exif.getAttribute(ExifInterface.TAG_SOFTWARE));
        assertEquals("Pixel 9", exif.getAttribute(ExifInterface.TAG_MODEL));
        // the other keys go into UserComment as key=value lines (EXIF reads the line break back as '?')
        String comment = exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
        assertTrue(comment, comment.startsWith("Swoo:dpi=150") && comment.endsWith("Swoo:finder=aligner"));
        // The 150 passed to encodeJpegWithExif comes back as XResolution, and ResolutionUnit 2
        // means inches in EXIF.
        assertEquals(150.0, exif.getAttributeDouble(ExifInterface.TAG_X_RESOLUTION, 0), 0.0);
        assertEquals("2", exif.getAttribute(ExifInterface.TAG_RESOLUTION_UNIT));
    }
}
