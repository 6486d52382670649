/*
 * Takes the still's outcome and passes it on: a JPEG goes to processCapture, and any failure goes
 * to onError. The frame is always closed before its bytes are used. Both exits work on the same
 * busy and processing flags that CaptureRunnable set. The Any-typed states it holds are cast to
 * their real types only at the processCapture call.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stubs.ImageFrame
import stubs.TorchSource

/**
 * What happens to a still once the camera delivers it: its JPEG is taken, the shot's live
 * detection becomes the tracked page, and processCapture runs on the screen's scope (corner vote,
 * warp, animations, log, hand-over). A failed still clears processing and busy.
 */
@Suppress("UNCHECKED_CAST")
class CaptureTask(
    private val shutterRequested: AtomicBoolean,
    private val busy: AtomicBoolean,
    private val photoRecord: CursorState,
    private val manualShutter: Boolean,
    private val session: TorchSource,
    private val scope: CoroutineScope,
    private val processing: MutableState<Any?>,
    private val captureMarker: MutableState<Any?>,
    private val unusedState: MutableState<Any?>,
    private val preview: MutableState<Any?>,
    private val mode: DocumentType,
    private val handler: ActionHandler,
    private val cornerSources: List<Any>,
    private val currentCamera: AtomicReference<Any>,
    private val revealProgress: MutableState<Any?>,
    private val overlayAlpha: MutableState<Any?>,
    private val sweepPhase: MutableState<Any?>,
    private val pulse: MutableState<Any?>,
    private val context: Context,
    private val slideProgress: MutableState<Any?>,
    private val viewSize: FloatArray,
    private val liveTrack: MutableState<Any?>,
    private val cutoutEngine: Any?,
    private val detector: Callback,
    private val overlayCorners: MutableState<Any?>,
    private val frozenCorners: MutableState<Any?>,
    private val flashAlpha: MutableState<Any?>,
    private val processor: Any?,
    private val outputMode: DocumentType,
    private val finalCorners: MutableState<Any?>,
    private val resultImage: MutableState<Any?>,
    private val zoom: MutableState<Any?>,
) {
    fun onCaptured(image: ImageFrame) {
        // A try with only finally: the frame is closed even if jpeg() throws, and that exception
        // still propagates to the caller.
        val jpeg = try {
            image.jpeg()
        } finally {
            image.close()
        }
        // A missing JPEG takes the same path as a failed still, so processing and busy are both
        // reset.
        if (jpeg == null) {
            onError(IllegalStateException("the still has no JPEG"))
            return
        }
        val shutterAt = photoRecord.capturedAt
        // Time from shutter to delivery, on the wall clock. For example, capturedAt 1000 and now
        // 1250 give 250 ms. This holds only if capturedAt was read from System.currentTimeMillis.
        val shutterMs = System.currentTimeMillis() - shutterAt
        val snapshot = photoRecord.snapshot
        // Set before processCapture is launched, so it sees this shot's detection through
        // liveTrack. With no snapshot it sets null, and no earlier track is kept.
        liveTrack.value = if (snapshot != null) TrackedPage.of(snapshot) else null
        scope.launch {
            // currentCamera is read once here for the camera argument and also passed whole, so
            // processCapture can read it again later.
            processCapture(
                shutterRequested, jpeg, mode, manualShutter, currentCamera.get() as CameraModel?, shutterMs,
                shutterAt, busy, handler, scope, cornerSources as List<DetectorEntry>,
                currentCamera as AtomicReference<CameraModel?>,
                revealProgress as MutableState<Float>, overlayAlpha as MutableState<Float>,
                sweepPhase as MutableState<Float>, pulse as MutableState<Float>, context,
                slideProgress as MutableState<Float>, viewSize, liveTrack as MutableState<TrackedPage?>,
                preview as MutableState<ImageBitmap?>, captureMarker, cutoutEngine as CutoutEngine,
                processing as MutableState<Boolean>, detector, overlayCorners as MutableState<List<Offset>>,
                frozenCorners as MutableState<List<Offset>>, flashAlpha as MutableState<Float>,
                processor as ScanProcessor, outputMode, finalCorners as MutableState<List<Offset>>,
                resultImage as MutableState<ImageBitmap?>, zoom as MutableState<Float>,
            )
        }
    }

    fun onError(error: Exception) {
        Log.w("DocCamera", "still capture failed", error)
        // Leaves captureQuad and liveTrack as they are; only the two flags are reset, the same
        // ones CaptureRunnable clears when nothing is bound.
        processing.value = false
        busy.set(false)
    }
}
