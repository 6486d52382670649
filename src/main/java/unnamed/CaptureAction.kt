/*
 * Turns a shutter tap into one capture run: invoke claims the shared busy flag, builds a
 * CaptureRunnable from the screen's state, atomics and executors, and runs it at once on the
 * calling thread. Every constructor argument except filters is handed on to that runnable, so the
 * screen and this action work on the same state objects. The handler wrapping is fixed at
 * construction, before any tap.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.MediaActionSound
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * The manual shutter of the scanner screen: takes a photo of what the camera sees now, through the
 * same capture the analyzer's auto-capture runs (CaptureRunnable), on the newest live detection.
 * A tap while a capture is running does nothing; without a target type the output keeps the live one. [filters] (the screen's filter switch) is not
 * part of the capture.
 */
class CaptureAction(
    private val overlay: ResultHolder,
    private val shutterRequested: AtomicBoolean,
    private val busy: AtomicBoolean,
    private val scope: CoroutineScope,
    private val photoState: MutableState<Any?>,
    private val cameraState: MutableState<Any?>,
    private val processing: MutableState<Any?>,
    private val captureMarker: MutableState<Any?>,
    private val unusedState: MutableState<Any?>,
    @Suppress("unused") private val filters: MutableState<Any?>,
    private val mainExecutor: Executor,
    private val lastFocusTime: AtomicLong,
    private val focusState: AtomicReference<FocusState2>,
    private val grabPreview: AtomicBoolean,
    private val audioManager: AudioManager?,
    private val shutterSound: MediaActionSound,
    private val saveExecutor: ExecutorService,
    private val preview: MutableState<Any?>,
    private val mode: DocumentType,
    private val onCapture: Function1<Any?, Any?>,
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
    private val outputMode: DocumentType?,
    private val finalCorners: MutableState<Any?>,
    private val resultImage: MutableState<Any?>,
    private val zoom: MutableState<Any?>,
) : Action {
    // When onCapture already is an ActionHandler it is used as is; otherwise each value is
    // forwarded through a lambda, so the runnable always receives an ActionHandler.
    private val handler = onCapture as? ActionHandler ?: ActionHandler { onCapture(it) }

    override fun invoke(): Any {
        // The compare-and-set lets only one of two near-simultaneous taps through; this method
        // never clears the flag, so later taps stay ignored until something else resets it.
        if (busy.compareAndSet(false, true)) {
            // run() is called directly, not submitted to an executor. With outputMode null and
            // mode IdCard, IdCard is passed both as the scan mode and as the output type.
            CaptureRunnable(
                null, mutableStateOf(null), overlay, shutterRequested, busy, scope, photoState, cameraState, processing,
                captureMarker, unusedState, mainExecutor, lastFocusTime, focusState, grabPreview, audioManager, shutterSound,
                saveExecutor, preview, mode, handler, cornerSources, currentCamera, revealProgress, overlayAlpha, sweepPhase,
                pulse, context, slideProgress, viewSize, liveTrack, cutoutEngine, detector, overlayCorners, frozenCorners,
                flashAlpha, processor, outputMode ?: mode, finalCorners, resultImage, zoom,
            ).run()
        }
        // Unit comes back whether or not a capture started, so the caller cannot tell a skipped
        // tap from a taken one.
        return Unit
    }
}
