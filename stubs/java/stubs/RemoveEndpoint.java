package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Stand-in for the server-side background removal (https://api.example/remove), which can't be
 * had here. POST a picture (PNG or JPEG bytes) to /remove; the answer is a PNG of the same size in
 * which the background is transparent. The background is found for real: its colour is the median
 * of the picture's border pixels, and every pixel connected to the border whose colour lies within
 * a tolerance of it (flood fill from the edges) becomes transparent; the rest stays opaque.
 */
public final class RemoveEndpoint implements HttpHandler {
    /** Largest per-channel distance from the background colour that still counts as background. */
    static final int TOLERANCE = 48;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
            if (picture == null) {
                byte[] message = "not a picture".getBytes();
                exchange.sendResponseHeaders(415, message.length);
                exchange.getResponseBody().write(message);
                return;
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(removeBackground(picture), "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        }
    }

    static BufferedImage removeBackground(BufferedImage picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] argb = picture.getRGB(0, 0, w, h, null, 0, w);
        int background = borderMedian(argb, w, h);
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            queue.add(x);
            queue.add((h - 1) * w + x);
        }
        for (int y = 0; y < h; y++) {
            queue.add(y * w);
            queue.add(y * w + w - 1);
        }
        while (!queue.isEmpty()) {
            int i = queue.poll();
            if (seen[i] || !near(argb[i], background)) {
                continue;
            }
            seen[i] = true;
            argb[i] &= 0x00FFFFFF;
            int x = i % w;
            int y = i / w;
            if (x > 0) queue.add(i - 1);
            if (x < w - 1) queue.add(i + 1);
            if (y > 0) queue.add(i - w);
            if (y < h - 1) queue.add(i + w);
        }
        for (int i = 0; i < argb.length; i++) {
            if (!seen[i]) {
                argb[i] |= 0xFF000000;
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, argb, 0, w);
        return out;
    }

    private static int borderMedian(int[] argb, int w, int h) {
        int n = 2 * w + 2 * Math.max(0, h - 2);
        int[][] channels = new int[3][n];
        int k = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (y == 0 || y == h - 1 || x == 0 || x == w - 1) {
                    int p = argb[y * w + x];
                    channels[0][k] = (p >> 16) & 255;
                    channels[1][k] = (p >> 8) & 255;
                    channels[2][k] = p & 255;
                    k++;
                }
            }
        }
        int median = 0;
        for (int c = 0; c < 3; c++) {
            int[] values = Arrays.copyOf(channels[c], k);
            Arrays.sort(values);
            median = (median << 8) | values[k / 2];
        }
        return median;
    }

    private static boolean near(int p, int q) {
        return Math.abs(((p >> 16) & 255) - ((q >> 16) & 255)) <= TOLERANCE
                && Math.abs(((p >> 8) & 255) - ((q >> 8) & 255)) <= TOLERANCE
                && Math.abs((p & 255) - (q & 255)) <= TOLERANCE;
    }
}
