/*
 * Runs once per fired page and reads the camera, still use case and overlay state when it runs,
 * not when it is built. It changes the screen's flags first and only then starts the shutter
 * coroutine, so the UI already shows the shot as in progress when that coroutine begins. It shares
 * busy and processing with the coroutine it launches. Only the early return clears busy here.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.MediaActionSound
import androidx.compose.runtime.MutableState
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stubs.AtomicVersionCounter
import stubs.TorchSource

/**
 * The auto-capture the analyzer posts to the main thread when a held page fires: freezes the
 * overlay on the fired quad, marks the screen as capturing, asks for a fresh preview frame, and
 * launches the shutter coroutine (CameraCaptureSuspendLambda) with the bound camera and still use
 * case. Without a bound camera or still use case the shot is dropped and busy is cleared.
 */
class CaptureRunnable(
    private val captured: ResultSnapshot?,
    private val captureQuad: MutableState<Any?>,
    private val overlay: ResultHolder,
    private val shutterRequested: AtomicBoolean,
    private val busy: AtomicBoolean,
    private val scope: CoroutineScope,
    private val photoState: MutableState<Any?>,
    private val cameraState: MutableState<Any?>,
    private val processing: MutableState<Any?>,
    private val captureMarker: MutableState<Any?>,
    private val unusedState: MutableState<Any?>,
    private val mainExecutor: Executor,
    private val lastFocusTime: AtomicLong,
    private val focusState: AtomicReference<FocusState2>,
    private val grabPreview: AtomicBoolean,
    private val audioManager: AudioManager?,
    private val shutterSound: MediaActionSound,
    private val saveExecutor: ExecutorService,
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
) : Runnable {
    override fun run() {
        // A null camera or still use case means nothing is bound yet, and the shot cannot be
        // taken.
        val camera = cameraState.value as TorchSource?
        val photo = photoState.value as AtomicVersionCounter?
        val shot = captured ?: overlay.current
        // Only the camera and the still use case stop the shot; a missing snapshot does not.
        if (camera == null || photo == null) {
            // Clearing busy here keeps the busy flag from staying set while no capture is running.
            busy.set(false)
            return
        }
        // With no snapshot this stores null, so no quad is frozen.
        captureQuad.value = shot?.quad
        processing.value = true
        grabPreview.set(true)
        // CursorState wraps the chosen snapshot so it travels with the shutter coroutine. Every
        // other state is passed straight through.
        val lambda = CameraCaptureSuspendLambda(
            false, camera, mainExecutor, lastFocusTime, focusState, busy, audioManager, shutterSound,
            CursorState(shot), photo, saveExecutor, shutterRequested, scope,
            processing, captureMarker, unusedState, preview, mode, handler, cornerSources, currentCamera,
            revealProgress, overlayAlpha, sweepPhase, pulse, context, slideProgress, viewSize, liveTrack,
            cutoutEngine, detector, overlayCorners, frozenCorners, flashAlpha, processor as CameraConfig, outputMode,
            finalCorners, resultImage, zoom,
        )
        // The launch returns at once; run does not wait for the shot, and busy stays set until the
        // coroutine's path clears it.
        scope.launch { lambda.run() }
    }
}
