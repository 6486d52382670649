/*
 * Renders the pipeline into the surface of a SurfaceRequest. It returns without work when no
 * output pipeline is set or the request has no surface. The OutputSurface wrapper is closed by use
 * once the pipeline run finishes.
 */
package unnamed

import android.view.Surface
import stubs.SurfaceRequest

class SurfaceRenderer(val host: PipelineHost) {
    var outputSurface: PipelineCoroutine? = null

    suspend fun renderFrame(ImageUtils: SurfaceRequest) {
        val  activeSurface = outputSurface ?: return
        val  targetSurface = ImageUtils.surface().let { it as Surface? } ?: return
        OutputSurface(targetSurface, host, RequestCallback(11, ImageUtils)).use { holder ->
            CoroutineActive.runInScope(PipelineLambda(activeSurface, holder, null, 7))
        }
    }
}
