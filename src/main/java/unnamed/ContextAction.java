package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Kind 6: saves a captured image (a scan's CaptureOutcome, JPEG bytes or a Bitmap, or a scan in the
 * format a SaveAs names) to the gallery under Pictures/Swoo (a PDF to Download/Swoo), off the main
 * thread in the screen's scope, then shows the save toast (BackgroundJob 16), which reports a failed
 * write.
 */
public final class ContextAction implements ScanHostContent.Scheduler {
    public final CoroutineScope scope;
    public final Context context;
    public final int kind;

    public ContextAction(CoroutineScope scope, Context context, int kind) {
        this.scope = scope;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object image) {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            String uri = save(image);
            return BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BackgroundJob(context, uri, null, 16));
        });
        return Unit.INSTANCE;
    }

    private String save(Object image) {
        byte[] bytes;
        // a scan saved as the review's "Save as" picked: a PDF goes to Downloads, the pictures to the gallery
        StatusType format = image instanceof SaveAs ? ((SaveAs) image).format : StatusType.Jpeg;
        String mime = format == StatusType.Pdf ? "application/pdf" : format == StatusType.Png ? "image/png" : "image/jpeg";
        // encoding and writing both fail into the save toast's failure text
        try {
            if (image instanceof Bitmap) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ((Bitmap) image).compress(Bitmap.CompressFormat.JPEG, 95, out);
                bytes = out.toByteArray();
            } else if (image instanceof byte[]) {
                bytes = (byte[]) image;
            } else if (image instanceof CaptureOutcome) {
                // a scanned capture is saved as its page with the scan's EXIF; an unscanned one as shot
                byte[] scan = ScanSaveKt.scanJpeg((CaptureOutcome) image);
                bytes = scan != null ? scan : ((CaptureOutcome) image).jpeg;
            } else if (image instanceof SaveAs) {
                bytes = ScanSaveKt.scanAs(((SaveAs) image).outcome, format, (SaveAs) image);
                if (bytes == null) {
                    return null;
                }
            } else {
                return null;
            }
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "swoo_" + System.currentTimeMillis() + "." + format.name().toLowerCase());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, format == StatusType.Pdf ? "Download/Swoo" : "Pictures/Swoo");
            }
            Uri uri = resolver.insert(format == StatusType.Pdf ? MediaStore.Downloads.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                out.write(bytes);
            }
            return uri.toString();
        } catch (Exception e) {
            Log.w("Swoo", "save failed", e);
            return null;
        }
    }
}
