package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

/**
 * Result callbacks of the main screen, by kind: 21 reads the picked image (a content Uri) and
 * hands its bytes on; 20 reads the photo the camera app wrote into the pending file; 1 passes a
 * loyalty-card capture to the screen's saver.
 */
public final class DeferredAction implements ActionHandler {
    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredAction(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object handle(Object value) {
        switch (kind) {
            case 21: {
                Context context = (Context) first;
                ActionHandler onImage = (ActionHandler) second;
                // A cancelled pick gives null and changes nothing.
                if (value != null) {
                    try (InputStream in = context.getContentResolver().openInputStream((Uri) value)) {
                        if (in != null) {
                            onImage.handle(ByteStreamsKt.readBytes(in));
                        }
                    } catch (Exception e) {
                        Log.w("Swoo", "could not read the picked image", e);
                    }
                }
                return Unit.INSTANCE;
            }
            case 20: {
                ActionHandler onImage = (ActionHandler) first;
                MutableState pending = (MutableState) second;
                File file = (File) pending.getValue();
                pending.setValue(null);
                // The camera app reports false when the user backed out; the file is then empty.
                if (Boolean.TRUE.equals(value) && file != null && file.length() > 0) {
                    onImage.handle(FilesKt.readBytes(file));
                }
                return Unit.INSTANCE;
            }
            default: {
                ((Function1) second).invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
