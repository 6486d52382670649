package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.Unit;

/**
 * Kind 12: takes a photo with the camera app: a file in the cache, shared through the app's
 * FileProvider, is remembered in pendingCapture and handed to the TakePicture launcher.
 */
public final class ItemAction implements Action {
    public final Context context;
    public final ActivityResultLauncher launcher;
    public final MutableState pendingCapture;
    public final int kind;

    public ItemAction(Context context, ActivityResultLauncher launcher, MutableState pendingCapture, int kind) {
        this.context = context;
        this.launcher = launcher;
        this.pendingCapture = pendingCapture;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        File dir = new File(context.getCacheDir(), "captures");
        dir.mkdirs();
        File file = new File(dir, "capture-" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        pendingCapture.setValue(file);
        launcher.launch(uri);
        return Unit.INSTANCE;
    }
}
