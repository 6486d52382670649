package unnamed

import android.view.Surface
import kotlinx.coroutines.CoroutineScope

// The names SurfaceRenderer.kt (camera-viewfinder's surface session: it wraps the request's
// Surface and runs the session block) uses. The camera here is the stand-in (stubs), whose
// SurfaceRequest carries frames and no Surface, so the session never starts; the session block
// itself is not in the program.

/** The pipeline that owns the renderer (a marker). */
interface PipelineHost

/** The output a renderer draws into, once set (a marker). */
interface PipelineCoroutine

/** CameraX's SurfaceRequest.surface as the renderer asks it: the stand-in provides no Surface. */
fun stubs.SurfaceRequest.surface(): Surface? = null

/** Told when the session's surface is released (kind, request). */
class RequestCallback(@JvmField val kind: Int, @JvmField val request: stubs.SurfaceRequest)

/** The request's Surface held for one session (closed when the session ends). */
class OutputSurface(@JvmField val surface: Surface, @JvmField val host: PipelineHost, @JvmField val onClose: RequestCallback) : AutoCloseable {
    var closed = false
        private set

    override fun close() {
        closed = true
    }
}

/** The session block (kind 7): not in the program. */
fun PipelineLambda(
    @Suppress("UNUSED_PARAMETER") output: PipelineCoroutine,
    @Suppress("UNUSED_PARAMETER") holder: OutputSurface,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit =
    { throw IllegalStateException("PipelineLambda kind $kind: the surface session block is not in the program") }
