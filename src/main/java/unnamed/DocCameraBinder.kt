/*
 * Sets up a back-camera session for document capture with three use cases: a preview, a still
 * capture aimed at 3264x2448, and an analysis stream aimed at 960x720. The analysis stream is
 * wired to a DocumentCameraAnalyzer that receives almost all of this class's shared atomics and
 * Compose states. The three use cases are grouped under a 3:4 viewport and bound to the lifecycle
 * owner after any earlier binding is cleared. The bound camera, its model, the capture use case
 * and the provider are then published through state4, cameraRef, state7 and state23. Any failure
 * is logged and reported as text in state9.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.MediaActionSound
import android.util.Log
import android.util.Rational
import android.util.Size
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState as qw1
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref.IntRef as fg2
import kotlin.jvm.internal.Ref.LongRef as gg2
import kotlin.jvm.internal.Ref.ObjectRef as hg2
import stubs.AspectRatioStrategy
import stubs.AtomicVersionCounter
import stubs.Camera
import stubs.Camera2CameraInfo
import stubs.Camera2ImplConfig
import stubs.CameraSelector
import stubs.ImageAnalysis
import stubs.ImageAnalysisConfig
import stubs.ImageCaptureConfig
import stubs.ImageOutputConfig
import stubs.OptionsBundle
import stubs.Preview
import stubs.PreviewConfig
import stubs.ProcessCameraProvider
import stubs.ResolutionSelector
import stubs.ResolutionStrategy
import stubs.UseCaseBuilder
import stubs.UseCaseGroup
import stubs.ViewPort
import unnamed.CameraModel as cm1

/**
 * The caller creates and owns every field. Most fields are only passed on to the analyzer, so the
 * analyzer and the caller share one instance of each atomic and state.
 */
class DocCameraBinder(
    val context: Context,
    val executorService: ExecutorService,
    val viewModel: LifecycleOwner,
    val cameraRef: AtomicReference<cm1?>,
    val zoomRatioRef: AtomicLong,
    val isBound: AtomicBoolean,
    val previewState: qw1<Any?>,
    val isCapturing: AtomicBoolean,
    val isRecording: AtomicBoolean,
    val resultHolder: ResultHolder,
    val mainExecutor: Executor,
    val startTime: AtomicLong,
    val endTime: AtomicLong,
    val lastFrame: AtomicReference<Any?>,
    val label: qw1<Any?>,
    val result: qw1<Any?>,
    val state4: qw1<Any?>,
    val state5: qw1<Any?>,
    val state6: qw1<Any?>,
    val scope: CoroutineScope,
    val state7: qw1<Any?>,
    val state8: qw1<Any?>,
    val state9: qw1<Any?>,
    val state10: qw1<Any?>,
    val audioManager: AudioManager,
    val shutterSound: MediaActionSound,
    val analysisExecutor: ExecutorService,
    val docType: DocumentType,
    val actionHandler: ActionHandler,
    val surfaceList: List<Any?>,
    val state11: qw1<Any?>,
    val state12: qw1<Any?>,
    val state13: qw1<Any?>,
    val state14: qw1<Any?>,
    val state15: qw1<Any?>,
    val fileArray: FloatArray,
    val state16: qw1<Any?>,
    val imageSaver: Any?,
    val callback: Callback,
    val state17: qw1<Any?>,
    val state18: qw1<Any?>,
    val state19: qw1<Any?>,
    val cameraSelector: CameraConfig,
    val docType2: DocumentType,
    val state20: qw1<Any?>,
    val state21: qw1<Any?>,
    val state22: qw1<Any?>,
    val state23: qw1<Any?>,
) {
    // Any Throwable, including one from binding, ends in the catch block, so callers learn of
    // failure only through state9. The scope parameter and the scope field both reach the
    // analyzer, in different argument positions, and they need not be the same scope.
    suspend fun bind(scope: CoroutineScope) {
        try {
            val provider = ProcessCameraProvider.getInstance(context)
            val previewBuilder = UseCaseBuilder(5)
            val frameCallback = PreviewFrameCallback(zoomRatioRef, isBound)
            // PreviewFrameCallback gets the same zoomRatioRef and isBound that the analyzer
            // receives, so the preview session and the analyzer see one set of values.
            previewBuilder.V.y(Camera2ImplConfig.SESSION_CAPTURE_CALLBACK_OPTION, frameCallback)
            val previewConfig = PreviewConfig(OptionsBundle.from(previewBuilder.V))
            ImageOutputConfig.validateConfig(previewConfig)
            val preview = Preview(previewConfig)
            preview.surfaceProviderExecutor = Preview.DEFAULT_SURFACE_PROVIDER_EXECUTOR
            preview.H(PreviewSurfaceProvider(previewState))
            val photoBuilder = UseCaseBuilder(4)

            photoBuilder.V.y(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, 2)
            val sizeFallback = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
            // Both targets share the 4:3 fallback and are themselves 4:3 (3264/2448 = 960/720 ≈
            // 1.333). Analysis frames therefore keep the photo's framing at 1/3.4 of its size on
            // each side (3264/960 = 3.4).
            val stillSize = ResolutionSelector(sizeFallback, ResolutionStrategy(3, Size(3264, 2448)))
            val photoOptions = photoBuilder.V
            val resolutionOption = ImageOutputConfig.OPTION_RESOLUTION_SELECTOR
            photoOptions.y(resolutionOption, stillSize)
            // Unlike the preview and analysis configs, the photo use case comes straight from the
            // builder's b(), with no separate config or validateConfig step here.
            val photo = photoBuilder.b()
            val analysisBuilder = UseCaseBuilder(3)

            analysisBuilder.V.y(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0)
            val analysisSize = ResolutionSelector(sizeFallback, ResolutionStrategy(3, Size(960, 720)))
            analysisBuilder.V.y(resolutionOption, analysisSize)
            val analysisConfig = ImageAnalysisConfig(OptionsBundle.from(analysisBuilder.V))
            ImageOutputConfig.validateConfig(analysisConfig)
            val analysis = ImageAnalysis(analysisConfig)
            val profile = DetectorConfig()

            // The state machine starts in Searching and the classifier starts not idle. The
            // analyzer receives both before its first frame.
            val state = DocStateMachine()
            state.status = DocState.Searching
            val groupRequest = Classifier()

            groupRequest.idle = false
            // These Ref cells are created fresh on each bind and shared only with the analyzer, so
            // values it stores in them persist from one frame to the next. stateHolder starts
            // non-null and stateHolder2 starts null.
            val rotationInfo = gg2()

            val rotationInfoCopy = gg2()
            val rotationInfoCopy2 = gg2()
            val stateHolder = hg2<Any?>()

            stateHolder.element = ""
            val stateHolder2 = hg2<Any?>()
            val stateHolder3 = fg2()

            // The arguments are positional and many share the type qw1<Any?>. Swapping two of them
            // would still compile but would wire the wrong state, so the order must match the
            // constructor.
            val boundElement = DocumentCameraAnalyzer(
                isCapturing,
                scope,
                isRecording,
                rotationInfoCopy,
                profile,
                stateHolder2,
                stateHolder3,
                state,
                stateHolder,
                rotationInfoCopy2,
                zoomRatioRef,
                isBound,
                resultHolder,
                groupRequest,
                rotationInfo,
                cameraRef,
                mainExecutor,
                startTime,
                endTime,
                lastFrame,
                label,
                result,
                state4,
                state5,
                state6,
                this.scope,
                state7,
                state8,
                state9,
                state10,
                audioManager,
                shutterSound,
                analysisExecutor,
                docType,
                actionHandler,
                surfaceList,
                state11,
                state12,
                state13,
                state14,
                context,
                state15,
                fileArray,
                state16,
                imageSaver,
                callback,
                state17,
                state18,
                state19,
                cameraSelector,
                docType2,
                state20,
                state21,
                state22,
            )
            // Attach the analyzer and its executor to the analysis use case.
            synchronized(analysis.r) {
                // The lock order is analysis.r first, then pending.n0. Any other code that takes
                // both locks must follow the same order.
                val pending = analysis.s
                if (pending != null) {
                    val wrapped = CallbackDispatcher(6, boundElement)
                    synchronized(pending.n0) {
                        pending.U = wrapped
                        pending.a0 = executorService
                    }
                }
                // u is read here, before the line below overwrites it, so this branch runs only
                // when no analyzer had been attached yet. Swapping the order would skip it.
                if (analysis.u == null) {
                    analysis.e = 1
                    analysis.s()
                }
                analysis.t = executorService
                analysis.u = boundElement
            }
            val collectorGroup = UseCaseGroup.Builder()

            // Rational(3, 4) is the portrait form of the 4:3 targets above.
            val aspectRatio = Rational(3, 4)

            // The viewport takes the preview's target rotation, so the shared viewport and the
            // preview agree on orientation.
            val previewRotation = preview.targetRotation

            val cameraConfig = ViewPort(0)

            cameraConfig.scaleType = 1
            cameraConfig.aspectRatio = aspectRatio

            cameraConfig.rotation = previewRotation

            collectorGroup.a = cameraConfig

            collectorGroup.b.add(preview)
            collectorGroup.b.add(photo)
            collectorGroup.b.add(analysis)
            val cameraGroup = collectorGroup.a()
            // Everything is unbound before binding, so a repeated bind starts from an empty set.
            provider.lifecycleCameraProvider.unbindAll()
            state4.value = provider.bindToLifecycle(viewModel, CameraSelector.DEFAULT_BACK_CAMERA, cameraGroup)
            // The analyzer holds cameraRef too. A null camera leaves cameraRef null rather than
            // pointing to an earlier camera's model.
            val camera = state4.value as Camera?
            cameraRef.set(if (camera != null) Camera2CameraInfo.cameraModel(camera) else null)
            // These two states change only after binding succeeds. If bind throws, they keep their
            // earlier values.
            state7.value = photo
            state23.value = provider
        } catch (t: Throwable) {
            Log.e("DocCamera", "camera bind failed", t)
            // A Throwable without a message yields the text "Camera unavailable: null".
            state9.value = "Camera unavailable: ${t.message}"
        }
    }
}
