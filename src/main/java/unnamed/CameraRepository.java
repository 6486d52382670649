package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** CameraX's CameraRepository: its cameras by id, and the deinit future while they are released. */
public class CameraRepository {
    public final Object lock = new Object();
    public final Map<String, PendingCamera> cameras = new LinkedHashMap<>();
    public final Set<PendingCamera> pendingCameras = new HashSet<>();
    public ListenableFuture deinitFuture;
    public CallbackToFutureAdapter.Completer deinitCompleter;
}
