/*
 * Runs one of four context-bound actions, chosen by the integer given at construction, and takes
 * its input through the untyped payload of handle. Action 0 works on the hosting Activity's
 * window, and 1 shares PNG bytes through a FileProvider URI. Action 2 looks up a stored corner
 * image for a JPEG in the app's corpus directory, and any other value records a correction as JSON
 * in a corrections directory. Lookup and recording both key files by the hash from
 * CaptureUtils.sha256Hex, so the same image bytes always map to the same records.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Window;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class CutoutActions implements ActionHandler {
    public final int action;
    public final Context context;

    public CutoutActions(Context context, int type) {
        this.action = type;
        this.context = context;
    }

    @Override
    public final Object handle(Object payload) {
        Unit result = Unit.INSTANCE;
        Context ctx = this.context;
        switch (this.action) {
            case 0: {
                // Only an Activity has a window. Any other context gets a null window, no flag is
                // set, and the Reaction is built with null.
                Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
                Window window;
                if (activity != null) {
                    window = activity.getWindow();
                } else {
                    window = null;
                }
                if (window != null) {
                    window.addFlags(128);
                }
                return new Reaction(10, window);
            }
            case 1: {
                byte[] byteArray = (byte[]) payload;
                // nanoTime in the name gives each share its own cache file.
                File file = new File(ctx.getCacheDir(), "share_" + System.nanoTime() + ".png");
                FileUtils.writeBytes(file, byteArray);
                // getUriForFile throws unless a provider with the package name plus .fileprovider
                // as its authority is configured.
                Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file);
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/png");
                share.putExtra("android.intent.extra.STREAM", uri);
                // Without this read grant the receiving app could not open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ctx.startActivity(Intent.createChooser(share, "Share cutout"));
                return result;
            }
            case 2: {
                byte[] jpeg = (byte[]) payload;
                Object attempt;
                try {
                    File root = new File(ctx.getExternalFilesDir(null), "corpus");
                    String hash = CaptureUtils.sha256Hex(jpeg);
                    // listFiles returns null when corpus is missing or is not a directory, and the
                    // lookup then yields null.
                    File[] runs = root.listFiles();
                    if (runs != null) {
                        ComparatorFactory comparator = new ComparatorFactory(7);
                        if (runs.length != 0) {
                            // The runs are scanned on a sorted copy in the comparator's order, and
                            // the first run.json containing the quoted hash wins.
                            runs = Arrays.copyOf(runs, runs.length);
                            if (runs.length > 1) {
                                Arrays.sort(runs, comparator);
                            }
                        }
                        File found = null;
                        for (File run : runs) {
                            File meta = new File(run, "run.json");
                            // Matching the hash with its quotes means it must appear as a whole
                            // JSON string, not inside a longer token.
                            if (meta.isFile() && TextSearch.contains(FileUtils.readText(meta), "\"" + hash + "\"", false)) {
                                found = run;
                                break;
                            }
                        }
                        if (found != null) {
                            File corners = new File(found, "corners.png");
                            // A matching run without corners.png also gives null.
                            attempt = corners.isFile() ? FileUtils.readBytes(corners) : null;
                        } else {
                            attempt = null;
                        }
                    } else {
                        attempt = null;
                    }
                } catch (Throwable th) {
                    attempt = new Failure(th);
                }
                // Any exception during the lookup becomes a Failure and is returned as null, the
                // same result as no match.
                return (byte[]) (!(attempt instanceof Failure) ? attempt : null);
            }
            default: {
                // The hash names the output file, so a later correction of the same capture writes
                // to the same path.
                CorrectionRequest request = (CorrectionRequest) payload;
                byte[] jpeg = request.bytes;
                Quad settings = request.quad;
                String was = request.correctedFrom;
                Object attempt;
                try {
                    File root = new File(ctx.getExternalFilesDir(null), "corrections");
                    root.mkdirs();
                    String hash = CaptureUtils.sha256Hex(jpeg);
                    // Points are joined as a bracketed, comma-separated list, each formatted by
                    // Transform(13). A limit of -1 means no truncation.
                    String points = CollectionsKt.joinToString(settings.points(), ",", "[", "]", -1, "...", new Transform(13));
                    // trimIndent removes the template's common leading whitespace, and one newline
                    // is added at the end.
                    FileUtils.writeText(new File(root, hash + ".json"), TextBlocks.trimIndent("\n            {\n              \"capture\": \"" + hash + "\",\n              \"millis\": " + System.currentTimeMillis() + ",\n              \"correctedFrom\": \"" + was + "\",\n              \"quad\": " + points + "\n            }\n            ") + '\n');
                    // Log.i's return value only marks success. A failure is logged as a warning
                    // below, and the method returns Unit either way.
                    attempt = Log.i("Corpus", "correction recorded for " + hash + " (was " + was + ')');
                } catch (Throwable th) {
                    attempt = new Failure(th);
                }
                Throwable logged = Results.exceptionOrNull(attempt);
                if (logged != null) {
                    Log.w("Corpus", "could not record the correction", logged);
                }
                return result;
            }
        }
    }
}
