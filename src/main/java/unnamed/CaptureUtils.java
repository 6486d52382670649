/*
 * Writes capture records to disk and keeps the folder that holds them bounded. buildManifest
 * builds a JSON text from a ScanSettings and an optional ScanOutcome. It uses sha256Hex for a
 * short fingerprint of the captured bytes and formatCorners for quads scaled to the frame size.
 * writeCornersPng draws the sheet of zoomed corner crops that the manifest's corners4x entry
 * describes. pruneCorpus deletes old capture folders through takeExisting, which counts only the
 * deletions that succeed. The class also holds a shared coroutine scope and three stripe colours,
 * and rotate maps a Rotation to an image rotation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class CaptureUtils {

    /**
     * Built on a SupervisorJob, so a failing child coroutine does not cancel its siblings; its
     * work runs on the IO dispatcher.
     */
    public static final CoroutineScope scope;
    /**
     * ARGB colour for the live row's stripe in writeCornersPng; colorCutout and colorDetector
     * serve the other two rows the same way.
     */
    public static final int colorLive;
    public static final int colorCutout;
    public static final int colorDetector;

    static
    {
        CompletableJob context = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        scope = CoroutineScopeKt.CoroutineScope(context.plus(Dispatchers.getIO()));
        colorLive = -65408;
        colorCutout = -16725761;
        colorDetector = -4915456;
    }

    /**
     * Returns only the first 16 hex characters, which cover the first 8 bytes of the digest; data
     * must not be null.
     */
    public static final String sha256Hex(byte[] data) throws IOException, NoSuchAlgorithmException {
        data.getClass();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        digest.getClass();
        StringBuilder builder = new StringBuilder();
        ((Appendable) builder).append((CharSequence)"");
        int count = 0;
        // Each byte becomes two lowercase hex digits with a leading zero, e.g. 10 gives 0a and -1
        // gives ff, so the 32-byte digest yields 64 characters before take.
        for (byte b : digest) {
            int lastCount = ++count;
            if (lastCount > 1) {
                ((Appendable) builder).append((CharSequence)"");
            }
            ((Appendable) builder).append((CharSequence)String.format("%02x", Arrays.copyOf(new Object[]{b}, 1)));
        }
        ((Appendable) builder).append((CharSequence)"");
        // take keeps the first 16 characters of the 64-character hex string.
        return StringsKt.take(builder.toString(), 16);
    }

    // Returns at most limit files that deleteRecursively removed, in list order.
    public static final List takeExisting(int limit, List files) {
        // A zero or negative limit deletes nothing. For example, pruneCorpus with 50 folders
        // passes 50 - 59 = -9.
        if (limit <= 0) {
            return Collections.emptyList();
        }
        ArrayList result = new ArrayList(limit);
        for (Object obj : (List<File>) files) {
            // Once the limit is reached, later files are not deleted.
            if (result.size() >= limit) {
                break;
            }
            File file = (File) obj;
            // A file whose deletion fails is not counted, so the loop moves on to later files
            // until limit successes or the end of the list. deleteRecursively can remove part of a
            // folder before it returns false.
            if (FilesKt.deleteRecursively(file)) {
                result.add(file);
            }
        }
        return result;
    }

    /**
     * Values are appended as they stand, with fixed key order. Fields taken from the outcome
     * become -1 or null when outcome is null.
     */
    public static final String buildManifest(ScanSettings settings, ScanOutcome outcome, long millis) throws IOException, NoSuchAlgorithmException {
        Object path = settings;
        long final2 = millis;
        // scan is null whenever outcome is null. The "scan" block is chosen from it later, and
        // that block reads outcome directly.
        ScanReport report = outcome != null ? outcome.report : null;
        ScanReport scan = report;
        StringBuilder builder = new StringBuilder("{\n  \"millis\": ").append(final2).append(",\n  \"capture\": \"");
        byte[] bytes = ((ScanSettings) path).bytes;
        // Missing capture bytes give an empty fingerprint string.
        builder.append(bytes != null ? sha256Hex(bytes) : "");
        builder.append("\",\n  \"device\": \"");
        builder.append(Build.MODEL);
        builder.append("\",\n  \"hardware\": \"");
        builder.append(Build.HARDWARE);
        builder.append("\",\n  \"cores\": ");
        builder.append(Runtime.getRuntime().availableProcessors());
        builder.append(",\n  \"work\": [");
        builder.append(((ScanSettings) path).width);
        builder.append(",");
        builder.append(((ScanSettings) path).height);
        builder.append("],\n  \"fxPerLongSide\": ");
        builder.append(((ScanSettings) path).ratio);
        builder.append(",\n");
        String label = ((ScanSettings) path).label;
        // The kind, shutter and gate lines are written only when their value is non-null. Each
        // ends with a comma because the corners block always follows.
        if (label != null) {
            builder.append("  \"kind\": \"");
            builder.append(label);
            builder.append("\",\n");
        }
        String tag = ((ScanSettings) path).tag;
        if (tag != null) {
            builder.append("  \"shutter\": \"");
            builder.append(tag);
            builder.append("\",\n");
        }
        String hint = ((ScanSettings) path).hint;
        if (hint != null) {
            builder.append("  \"gate\": \"");
            builder.append(hint);
            builder.append("\",\n");
        }
        builder.append("  \"corners\": {\n    \"live\": ");
        // formatCorners writes a bare null for a missing quad or a non-positive frame size, so
        // each corners entry is either a number array or null.
        builder.append(formatCorners(((ScanSettings) path).leftCrop, ((ScanSettings) path).width, ((ScanSettings) path).height));
        builder.append(",\n    \"cutout\": ");
        builder.append(formatCorners(((ScanSettings) path).rightCrop, ((ScanSettings) path).width, ((ScanSettings) path).height));
        builder.append(",\n    \"detector\": ");
        builder.append(formatCorners(((ScanSettings) path).topCrop, ((ScanSettings) path).width, ((ScanSettings) path).height));
        builder.append(",\n    \"aligner\": ");
        builder.append(formatCorners(((ScanSettings) path).bottomCrop, ((ScanSettings) path).width, ((ScanSettings) path).height));
        builder.append(",\n    \"used\": \"");
        builder.append(((ScanSettings) path).name);
        builder.append("\",\n    \"support\": ");
        // The int cast truncates toward zero at three decimals. For example, 0.98765 becomes 987
        // and then 0.987, and -0.0004 becomes 0.0.
        builder.append((int) (((ScanSettings) path).weight * 1000.0) / 1000.0);
        builder.append(",\n    \"supportEach\": { \"live\": ");
        builder.append((int) (((ScanSettings) path).threshold * 1000.0) / 1000.0);
        builder.append(", \"cutout\": ");
        builder.append((int) (((ScanSettings) path).minScore * 1000.0) / 1000.0);
        builder.append(", \"detector\": ");
        builder.append((int) (((ScanSettings) path).maxScore * 1000.0) / 1000.0);
        builder.append(", \"aligner\": ");
        builder.append((int) (((ScanSettings) path).maxArea * 1000.0) / 1000.0);
        builder.append(" }\n  },\n  \"detector\": { \"note\": \"null\", \"confidence\": null },\n  \"aligner\": { \"confidence\": ");
        builder.append(((ScanSettings) path).scale);
        builder.append(" },\n  \"timings\": { \"shutter\": ");
        builder.append(((ScanSettings) path).startTime);
        builder.append(", \"decode\": ");
        builder.append(((ScanSettings) path).endTime);
        builder.append(", \"cutout\": ");
        builder.append(((ScanSettings) path).duration);
        builder.append(", \"waited\": ");
        builder.append(((ScanSettings) path).timestamp);
        builder.append(", \"rectify\": ");
        // -1 marks a timing that was not measured. rectify supplies it for orient when outcome is
        // null.
        long rectify = -1L;
        builder.append(scan != null ? scan.millis : -1L);
        builder.append(", \"warp\": ");
        builder.append(scan != null ? scan.warpMillis : -1L);
        builder.append(", \"polarity\": ");
        builder.append(scan != null ? scan.polarityMillis : -1L);
        builder.append(", \"cutDecode\": ");
        // The cut timings come from static fields of Throwables, not from settings. They reflect
        // whatever values those fields hold when this runs.
        builder.append(Throwables.cutDecode);
        builder.append(", \"cutPrep\": ");
        builder.append(Throwables.cutPrep);
        builder.append(", \"cutInfer\": ");
        builder.append(Throwables.cutInfer);
        builder.append(", \"cutPost\": ");
        builder.append(Throwables.cutPost);
        builder.append(", \"cutQuad\": ");
        builder.append(Throwables.cutQuad);
        builder.append(", \"orient\": ");
        builder.append(outcome != null ? outcome.orientMillis : rectify);
        builder.append(", \"total\": ");
        builder.append(((ScanSettings) path).epoch);
        builder.append(" },\n  \"corners4x\": ");
        // Describes the sheet from writeCornersPng: three source rows, four corner columns, 2x
        // zoom, and a 96-pixel half window that matches its crop offset.
        StringBuilder final3 = new StringBuilder("{ \"sheet\": \"corners.png\", \"rows\": [\"live\",\"cutout\",\"detector\"], \"columns\": [\"corner0\",\"corner1\",\"corner2\",\"corner3\"], \"zoom\": 2, \"halfWindow\": 96");
        Pair[] items = new Pair[3];
        Quad liveCorners = ((ScanSettings) path).leftCrop;        items[0] = new Pair("live", liveCorners);
        Quad cutoutCorners = ((ScanSettings) path).rightCrop;        items[1] = new Pair("cutout", cutoutCorners);
        Quad detectorCorners = ((ScanSettings) path).topCrop;        items[2] = new Pair("detector", detectorCorners);
        List<Pair> pairs = (List<Pair>) ArraysKt.asList(items);
        for (Pair pair : pairs) {
            String name = (String) pair.getFirst();
            Quad corners = (Quad) pair.getSecond();
            // A missing quad is left out of this object entirely, unlike the corners block, which
            // writes null.
            if (corners != null) {
                List points = corners.points();
                // Points stay in pixel units, rounded. For example, (10.6, 3.2) becomes 11,3.
                final3.append(", \"" + name + "\": [" + CollectionsKt.joinToString(points, ",", "", "", -1, "...", (Function1<Point, String>) p -> Math.round(p.x) + "," + Math.round(p.y)) + "]");
            }
        }
        final3.append(" }");
        builder.append(final3.toString());
        builder.append(",\n  \"scan\": ");
        // Both the output size and the mode come from outcome. That object is non-null here
        // because scan was taken from outcome.report.
        if (scan == null) {
            builder.append("null\n");
        } else {
            builder.append("{ \"out\": [");
            builder.append(outcome.output.width);
            builder.append(",");
            builder.append(outcome.output.height);
            builder.append("], \"aspect\": ");
            // The aspect is truncated to four decimals. For example, 1.41428 becomes 1.4142.
            builder.append((int) (scan.aspect * 10000.0) / 10000.0);
            builder.append(", \"aspectTrusted\": ");
            builder.append(scan.aspectTrusted);
            builder.append(", \"snappedTo\": \"");
            String snapped = scan.snappedTo;
            builder.append(snapped != null ? snapped : "");
            builder.append("\", \"inverted\": ");
            builder.append(scan.inverted);
            builder.append(", \"mode\": \"");
            builder.append(outcome.mode);
            builder.append("\", \"rotation\": \"");
            builder.append(scan.autoRotation);
            builder.append("\" }\n");
        }
        return builder.append("}\n").toString();
    }

    // Trims delivered captures toward 59 folders, then any folders beyond 119.
    public static final void pruneCorpus(File corpus) {
        // listFiles returns null when corpus is not a readable directory, and then nothing is
        // pruned.
        File[] files = corpus.listFiles();
        if (files != null) {
            ArrayList folders = new ArrayList();
            for (File file : files) {
                if (file.isDirectory()) {
                    folders.add(file);
                }
            }
            // Folders are sorted ascending by their name read as a long. A name that is not a
            // number, such as "abc", sorts by its lastModified time instead.
            List sorted = CollectionsKt.sortedWith(folders, Comparator.comparingLong(f -> StringsKt.toLongOrNull(((File) f).getName()) != null ? StringsKt.toLongOrNull(((File) f).getName()) : ((File) f).lastModified()));
            ArrayList delivered = new ArrayList();
            for (Object obj : sorted) {
                File folder = (File) obj;
                // An uploaded.txt file inside a folder marks that capture as delivered.
                File marker = new File(folder, "uploaded.txt");
                if (marker.isFile()) {
                    delivered.add(obj);
                }
            }
            // The limit is the folder count above 59: with 70 folders at most 11 delivered ones
            // are picked, in sorted order, and only those deleted count.
            List partition = takeExisting(sorted.size() - 59, delivered);
            if (!partition.isEmpty()) {
                Object oldestPruned = CollectionsKt.first(partition);
                Log.i("Corpus", "pruned " + partition.size() + " delivered capture(s), oldest " + ((File) oldestPruned).getName());
            }
            // This keeps every sorted folder not deleted above, including delivered ones that were
            // not picked, still in sorted order.
            List undelivered = CollectionsKt.minus(sorted, CollectionsKt.toSet(partition));
            // If 130 folders remain, the first 11 in sorted order are deleted, whether or not they
            // are marked.
            List extremes = takeExisting(undelivered.size() - 119, undelivered);
            if (!extremes.isEmpty()) {
                Object oldestDropped = CollectionsKt.first(extremes);
                String message = "corpus at its ceiling: dropped " + extremes.size() + " capture(s) that were never sent, oldest " + ((File) oldestDropped).getName();
                Log.w("Corpus", message);
                // The same message is both logged and handed to IssueReporter.report.
                IssueReporter.report(message);
            }
        }
    }

    public static final String formatCorners(Quad frame, int width, int height) {
        // Returning the literal null also avoids dividing by a zero size.
        if (frame == null || width <= 0 || height <= 0) {
            return "null";
        }
        List points = frame.points();
        // Each coordinate is divided by the frame size and written with four decimals in
        // Locale.US, so the separator is always a dot. For example, (50, 25) in a 200x100 frame
        // gives 0.2500,0.2500. The result is one flat bracketed list.
        return CollectionsKt.joinToString(points, ",", "[", "]", -1, "...", (Function1<Point, String>) p -> String.format(Locale.US, "%.4f,%.4f", p.x / width, p.y / height));
    }

    // One 384px row per source: a 20px colour stripe, then four 2x zoomed corner panels.
    public static final void writeCornersPng(File dir, ScanSettings context) throws IOException {
        // Without a source image no file is written.
        IntImage image = context.dimensions;
        if (image == null) {
            return;
        }
        Triple[] rows = new Triple[3];
        rows[0] = new Triple("live", context.leftCrop, colorLive);
        rows[1] = new Triple("cutout", context.rightCrop, colorCutout);
        rows[2] = new Triple("detector", context.topCrop, colorDetector);
        List rows2 = ArraysKt.asList(rows);
        int rowCount = rows2.size();
        // Rows are 384 pixels tall with 4-pixel gaps between them and none after the last: 3 * 388
        // - 4 = 1160.
        int totalHeight = rowCount * 388 - 4;
        // The width is the 20-pixel stripe plus four panels that each take 388 pixels with their
        // gap: 20 + 4 * 388 = 1572. The last panel starts at 3 * 388 + 24 = 1188 and ends exactly
        // at 1572.
        int pixelCount = 1572 * totalHeight;
        int[] pixels = new int[pixelCount];
        for (int i = 0; i < pixelCount; i++) {
            // Every pixel starts at the background colour, so gaps and rows without a quad keep
            // it.
            pixels[i] = -15198180;
        }
        int k = 0;
        Iterator iterator = rows2.iterator();
        while (iterator.hasNext()) {
            int l = k + 1;
            Triple row = (Triple) iterator.next();
            Quad frame = (Quad) row.getSecond();
            int stripe = ((Number) row.getThird()).intValue();
            int start = k * 388;
            int end = Math.min(start + 384, totalHeight);
            for (int y = start; y < end; y++) {
                for (int x = 0; x < 20; x++) {
                    pixels[(y * 1572) + x] = stripe;
                }
            }
            // A null quad leaves that row's panels as background, with only the stripe drawn.
            if (frame != null) {
                List points = frame.points();
                for (int i2 = 0; i2 < 4; i2++) {
                    Point corner = (Point) points.get(i2);
                    // The window starts 96 pixels up and left of the corner. Halving x2 and y2
                    // maps 384 output pixels onto 192 source pixels, so each source pixel is
                    // doubled.
                    int left = (int) (corner.x - 96.0d);
                    int top = (int) (corner.y - 96.0d);
                    int panelLeft = (i2 * 388) + 20 + 4;
                    for (int y2 = 0; y2 < 384; y2++) {
                        // Clamping repeats the edge pixels when the window runs off the image. For
                        // example, a corner at y = 10 gives top = -86, and sy for y2 = 0 becomes
                        // 0.
                        int sy = RangesKt.coerceIn((y2 / 2) + top, 0, image.height - 1);
                        for (int x2 = 0; x2 < 384; x2++) {
                            int sx = RangesKt.coerceIn((x2 / 2) + left, 0, image.width - 1);
                            int px = panelLeft + x2;
                            // This bounds check stops a write past the sheet. With the sizes
                            // above, the panels always fit.
                            if (px < 1572 && (start + y2) < totalHeight) {
                                // Source pixels are read row-major, at index sy * width + sx.
                                pixels[((start + y2) * 1572) + px] = image.pixels[sy * image.width + sx];
                            }
                        }
                    }
                }
            }
            k = l;
        }
        File target = new File(dir, "corners.png");
        Bitmap bitmap = Bitmap.createBitmap(1572, totalHeight, Bitmap.Config.ARGB_8888);
        bitmap.getClass();
        bitmap.setPixels(pixels, 0, 1572, 0, 0, 1572, totalHeight);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytesArray;
        // On failure, closeFinally closes the stream and the original exception is rethrown; on
        // success the stream is closed after the block.
        try {
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
            bitmap.compress(compressFormat, 100, stream);
            bytesArray = stream.toByteArray();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(stream, th);
            }
        }
        stream.close();
        // Recycling frees the bitmap's pixel memory once the PNG bytes are held in the array.
        bitmap.recycle();
        bytesArray.getClass();
        // Any corners.png already in dir is overwritten.
        FilesKt.writeBytes(target, bytesArray);
    }

    public static final IntImage rotate(IntImage image, Rotation rotation) {
        // Ordinal 0 returns the same image object, not a copy. Ordinals 1 to 3 pass the listed
        // Rotation constant to QuadTracker.rotated.
        switch (rotation.ordinal()) {
            case 0:
                return image;
            case 1:
                return QuadTracker.rotated(image, Rotation.Cw270);
            case 2:
                return QuadTracker.rotated(image, Rotation.Cw180);
            case 3:
                return QuadTracker.rotated(image, Rotation.Cw90);
            default:
                // Any other ordinal is impossible for the enum and throws.
                throw new NoWhenBranchMatchedException();
        }
    }

}
