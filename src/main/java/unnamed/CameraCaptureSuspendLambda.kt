/*
 * Runs one photo capture and hands its saving off to a background executor. run first optionally
 * passes the current focus state to FocusControl.runFocus, then sets shutterBusy, plays the
 * shutter sound and stamps photoRecord with the capture time. It then bundles the shared flags,
 * the record and every setting state into a CaptureTask, wraps that with the I/O executor in a
 * ListHolder, and submits it to imageSaver on saveExecutor. The task gets the same AtomicBoolean
 * and record objects this class holds, so anything it changes on them is seen by other holders of
 * those references.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.MediaActionSound
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import stubs.AtomicVersionCounter
import stubs.TorchSource
import androidx.compose.runtime.MutableState as AnimationState

class CameraCaptureSuspendLambda(
    private val skipFocus: Boolean,
    private val session: TorchSource,
    private val ioExecutor: Executor,
    private val lastShotTime: AtomicLong,
    private val focusStateRef: AtomicReference<FocusState2>,
    private val shutterBusy: AtomicBoolean,
    private val audioManager: AudioManager?,
    private val shutterSound: MediaActionSound,
    private val photoRecord: CursorState,
    private val imageSaver: AtomicVersionCounter,
    private val saveExecutor: ExecutorService,
    private val cancelled: AtomicBoolean,
    private val scope: CoroutineScope,
    private val settingsA: AnimationState<Any?>,
    private val settingsB: AnimationState<Any?>,
    private val settingsC: AnimationState<Any?>,
    private val settingsD: AnimationState<Any?>,
    private val sequencer: DocumentType,
    private val fileWriter: ActionHandler,
    private val resultListeners: List<Any>,
    private val errorRef: AtomicReference<Any>,
    private val zoomState: AnimationState<Any?>,
    private val exposureState: AnimationState<Any?>,
    private val flashState: AnimationState<Any?>,
    private val focusState: AnimationState<Any?>,
    private val context: Context,
    private val orientationState: AnimationState<Any?>,
    private val matrix: FloatArray,
    private val sensorState: AnimationState<Any?>,
    private val cameraConfig: Any?,
    private val metadataWriter: Callback,
    private val histogramState: AnimationState<Any?>,
    private val noiseState: AnimationState<Any?>,
    private val whiteBalanceState: AnimationState<Any?>,
    private val mode: CameraConfig,
    private val sequencer2: DocumentType,
    private val lensState: AnimationState<Any?>,
    private val extraA: AnimationState<Any?>,
    private val extraB: AnimationState<Any?>
) {
    // The steps run in a fixed order: focus, busy flag, sound, timestamp, then save. The task is
    // built only after the record carries its timestamp.
    suspend fun run() {
        if (!skipFocus) {
            // The focus state is read once, here. A change to focusStateRef after this point does
            // not reach the focus call.
            val focused = focusStateRef.get() == FocusState2.Focused
            FocusControl.runFocus(session, ioExecutor, lastShotTime, focused)
        }

        // The busy flag is set before the task is built. The task receives this same AtomicBoolean
        // instance.
        shutterBusy.set(true)

        // Play the shutter sound only in normal ringer mode
        val ringerMode = audioManager?.ringerMode
        // 2 is AudioManager.RINGER_MODE_NORMAL, so silent and vibrate modes skip the sound.
        if (ringerMode == 2) {
            // 0 is MediaActionSound.SHUTTER_CLICK.
            shutterSound.play(0)
        }

        val timestamp = System.currentTimeMillis()
        // The time is written into the shared record before it is handed to CaptureTask, so the
        // saved capture carries this time.
        photoRecord.capturedAt = timestamp

        val throwException = CaptureTask(
            cancelled,
            shutterBusy,
            photoRecord,
            skipFocus,
            session,
            scope,
            settingsA,
            settingsB,
            settingsC,
            settingsD,
            sequencer,
            fileWriter,
            resultListeners,
            errorRef,
            zoomState,
            exposureState,
            flashState,
            focusState,
            context,
            orientationState,
            matrix,
            sensorState,
            cameraConfig,
            metadataWriter,
            histogramState,
            noiseState,
            whiteBalanceState,
            mode,
            sequencer2,
            lensState,
            extraA,
            extraB
        )

        // The capture task is wrapped together with ioExecutor. Only the wrapper is submitted, not
        // the bare task.
        val task = ListHolder(ioExecutor, throwException, 4)
        imageSaver.submit(saveExecutor, task)
    }
}
