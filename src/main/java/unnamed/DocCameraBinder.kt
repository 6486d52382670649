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
import stubs.AtomicVersionCounter
import stubs.c10
import stubs.ec1
import stubs.f32
import stubs.lf3
import stubs.na1
import stubs.nb1
import stubs.nb2
import stubs.ob2
import stubs.p91
import stubs.rb1
import stubs.sh2
import stubs.th2
import stubs.ue0
import stubs.ur
import stubs.vr
import stubs.wv
import stubs.zb1
import stubs.zr
import unnamed.CameraModel as cm1

/**
 * Holds the shared camera and UI state that bind() hands to the DocumentAnalyzer it builds.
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
    /**
     * Any Throwable from building or binding is logged and reported through state9, not rethrown,
     * so callers never see the failure directly.
     */
    suspend fun bind(scope: CoroutineScope) {
        try {
            val provider = ue0.q(context)
            val previewBuilder = ur(5)
            val frameCallback = PreviewFrameCallback(zoomRatioRef, isBound)
            previewBuilder.V.y(vr.Z, frameCallback)
            val previewConfig = ob2(f32.f(previewBuilder.V))
            ec1.v(previewConfig)
            val preview = nb2(previewConfig)
            preview.s = nb2.z
            preview.H(PreviewSurfaceProvider(previewState))
            val photoBuilder = ur(4)

            photoBuilder.V.y(zb1.V, 2)
            val sizeFallback = p91.X
            val stillSize = sh2(sizeFallback, th2(3, Size(3264, 2448)))
            val photoOptions = photoBuilder.V
            val resolutionOption = ec1.w
            photoOptions.y(resolutionOption, stillSize)
            val photo = photoBuilder.b()
            val analysisBuilder = ur(3)

            analysisBuilder.V.y(rb1.V, 0)
            val analysisSize = sh2(sizeFallback, th2(3, Size(960, 720)))
            analysisBuilder.V.y(resolutionOption, analysisSize)
            val analysisConfig = rb1(f32.f(analysisBuilder.V))
            ec1.v(analysisConfig)
            val analysis = nb1(analysisConfig)
            val profile = DetectorConfig()

            val state = DocStateMachine()
            state.status = DocState.Searching
            val groupRequest = Classifier()

            groupRequest.idle = false
            val rotationInfo = gg2()

            val rotationInfoCopy = gg2()
            val rotationInfoCopy2 = gg2()
            val stateHolder = hg2<Any?>()

            stateHolder.element = ""
            val stateHolder2 = hg2<Any?>()
            val stateHolder3 = fg2()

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
                // If an element is already pending, its callback and executor are replaced under
                // its own lock, so it never holds one without the other.
                val pending = analysis.s
                if (pending != null) {
                    val wrapped = CallbackDispatcher(6, boundElement)
                    synchronized(pending.n0) {
                        pending.U = wrapped
                        pending.a0 = executorService
                    }
                }
                // Runs only the first time an analyzer is attached; a later re-attach skips it.
                if (analysis.u == null) {
                    analysis.e = 1
                    analysis.s()
                }
                // Executor and analyzer are assigned together inside analysis.r, so anything
                // holding that lock sees a matching pair.
                analysis.t = executorService
                analysis.u = boundElement
            }
            val collectorGroup = lf3()

            // 3:4 is the portrait form of the 4:3 sizes requested above.
            val aspectRatio = Rational(3, 4)

            val previewRotation = preview.m()

            val cameraConfig = na1(0)

            cameraConfig.U = 1
            cameraConfig.W = aspectRatio

            cameraConfig.V = previewRotation

            collectorGroup.a = cameraConfig

            // Preview, still capture and analysis are bound together as one group.
            collectorGroup.b.add(preview)
            collectorGroup.b.add(photo)
            collectorGroup.b.add(analysis)
            val cameraGroup = collectorGroup.a()
            provider.a.g()
            state4.value = provider.a(viewModel, wv.c, cameraGroup)
            // A failed cast or null bind result leaves cameraRef set to null, never to a stale
            // camera.
            val camera = state4.value as zr?
            cameraRef.set(if (camera != null) c10.B(camera) else null)
            // The capture use case and provider are published only after binding succeeds; on
            // failure they keep their previous values.
            state7.value = photo
            state23.value = provider
        } catch (t: Throwable) {
            Log.e("DocCamera", "camera bind failed", t)
            state9.value = "Camera unavailable: ${t.message}"
        }
    }
}
