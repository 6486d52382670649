/*
 * Rasterises each page: nativeStartPage gives a native canvas over a white bitmap of the page's
 * size, and nativeWriteTo builds the whole PDF in memory. Each page becomes three objects: the
 * page, its content stream and a Flate-compressed RGB image. The real PdfDocument keeps drawing as
 * vectors; here text and shapes become pixels, one per point.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's PDF writer (the native side of android.graphics.pdf.PdfDocument), which
 * Robolectric's native runtime doesn't have: each page's canvas draws into a white bitmap of the page's
 * size in points, and writeTo writes a PDF whose pages show those bitmaps as RGB images. Needs native
 * graphics (@GraphicsMode NATIVE); tests that save a PDF name it in @Config(shadows = ...).
 */
@Implements(PdfDocument.class)
public final class PdfDocumentShadow {
    private static final Map<Long, List<Bitmap>> documents = new HashMap<>();
    private static long nextDocument = 1;

    @Implementation
    protected long nativeCreateDocument() {
        synchronized (documents) {
            documents.put(nextDocument, new ArrayList<>());
            return nextDocument++;
        }
    }

    /** The page's canvas: a native raster canvas over a new white bitmap, which the document keeps. */
    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        synchronized (documents) {
            documents.get(document).add(page);
        }
        try {
            Method initRaster = Canvas.class.getDeclaredMethod("nInitRaster", long.class);
            initRaster.setAccessible(true);
            return (long) initRaster.invoke(null, page.getNativeInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no native canvas", e);
        }
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<Bitmap> pages;
        synchronized (documents) {
            pages = new ArrayList<>(documents.get(document));
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        offsets.add(pdf.size());
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        offsets.add(pdf.size());
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>\nendobj\n");
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            int w = page.getWidth();
            int h = page.getHeight();
            int object = 3 + 3 * i;
            offsets.add(pdf.size());
            write(pdf, object + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + (object + 2) + " 0 R >> >> /Contents " + (object + 1) + " 0 R >>\nendobj\n");
            String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q\n";
            offsets.add(pdf.size());
            write(pdf, (object + 1) + " 0 obj\n<< /Length " + draw.length() + " >>\nstream\n" + draw + "endstream\nendobj\n");
            int[] argb = new int[w * h];
            page.getPixels(argb, 0, w, 0, 0, w, h);
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(rgb)) {
                for (int c : argb) {
                    deflate.write(c >> 16);
                    deflate.write(c >> 8);
                    deflate.write(c);
                }
            }
            offsets.add(pdf.size());
            write(pdf, (object + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >>\nstream\n");
            rgb.writeTo(pdf);
            write(pdf, "\nendstream\nendobj\n");
        }
        int xref = pdf.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        write(pdf, table + "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    @Implementation
    protected void nativeClose(long document) {
        synchronized (documents) {
            documents.remove(document);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
