package unnamed;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the uploads are doing, as Compose state the screens read: the backlog pass (pending, total,
 * sent, uploading), the samples sent and failed so far with the last error, a user message and a
 * short log. UploadStats is the same holder under its other name.
 */
public class UploadStatus {
    public static final MutableState<Integer> pending = state(0);
    public static final MutableState<Integer> total = state(0);
    public static final MutableState<Integer> sent = state(0);
    public static final MutableState<Boolean> uploading = state(false);
    public static final MutableState<Integer> uploadCountState = state(0);
    public static final MutableState<Integer> failedCountState = state(0);
    public static final MutableState<Long> lastUploadMillisState = state(0L);
    public static final MutableState<String> lastError = state(null);
    /** The same state as lastError, under the name the upload code uses. */
    public static final MutableState<String> lastErrorState = lastError;
    public static final MutableState<String> message = state(null);
    /** The newest 200 log lines, oldest first. */
    public static final MutableState<List<String>> entries = state(Collections.emptyList());

    protected UploadStatus() {
    }

    private static <T> MutableState<T> state(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static int sentCount() {
        return uploadCountState.getValue();
    }

    /** sentCount under the name the upload code uses. */
    public static int uploadCount() {
        return sentCount();
    }

    public static int failedCount() {
        return failedCountState.getValue();
    }

    public static synchronized void log(String line) {
        Log.i("Upload", line);
        List<String> next = new ArrayList<>(entries.getValue());
        next.add(line);
        if (next.size() > 200) {
            next.remove(0);
        }
        entries.setValue(Collections.unmodifiableList(next));
    }

    /** A message for the user (shown on the screens) that also goes to the log. */
    public static void show(String text) {
        message.setValue(text);
        log(text);
    }

    public static synchronized void reportError(String error) {
        failedCountState.setValue(failedCountState.getValue() + 1);
        lastError.setValue(error);
        log("upload failed \u00b7 " + error);
    }
}
