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
    private val settingsA: AnimationState,
    private val settingsB: AnimationState,
    private val settingsC: AnimationState,
    private val settingsD: AnimationState,
    private val sequencer: DocumentType,
    private val fileWriter: ActionHandler,
    private val resultListeners: List<Any>,
    private val errorRef: AtomicReference<Any>,
    private val zoomState: AnimationState,
    private val exposureState: AnimationState,
    private val flashState: AnimationState,
    private val focusState: AnimationState,
    private val context: Context,
    private val orientationState: AnimationState,
    private val matrix: FloatArray,
    private val sensorState: AnimationState,
    private val cameraConfig: ImageSaver,
    private val metadataWriter: Callback,
    private val histogramState: AnimationState,
    private val noiseState: AnimationState,
    private val whiteBalanceState: AnimationState,
    private val mode: CameraConfig,
    private val sequencer2: DocumentType,
    private val lensState: AnimationState,
    private val extraA: AnimationState,
    private val extraB: AnimationState
) {
    // Runs in order: optional focus, mark shutter busy, shutter sound, record capture time, then
    // submit the save task.
    suspend fun run() {
        // Focusing is skipped entirely when skipFocus is set. Otherwise it is told whether the
        // focus state is already Focused.
        if (!skipFocus) {
            val focused = focusStateRef.get() == FocusState2.Focused
            FocusControl.runFocus(session, ioExecutor, lastShotTime, focused)
        }

        // Set before the capture task is built, and the task receives this same flag.
        shutterBusy.set(true)

        // Play the shutter sound only in normal ringer mode
        val ringerMode = audioManager?.ringerMode
        // A null audioManager yields a null ringer mode, so no sound plays. 2 is
        // AudioManager.RINGER_MODE_NORMAL.
        if (ringerMode == 2) {
            // 0 is MediaActionSound.SHUTTER_CLICK.
            shutterSound.play(0)
        }

        val timestamp = System.currentTimeMillis()
        // Stored on photoRecord before the task is created, so the task, which receives
        // photoRecord, sees this capture time.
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

        // The capture task is wrapped with ioExecutor and kind 4, then handed to imageSaver for
        // saveExecutor. Submission is the last step in run.
        val task = ListHolder(ioExecutor, throwException, 4)
        imageSaver.submit(saveExecutor, task)
    }
}
